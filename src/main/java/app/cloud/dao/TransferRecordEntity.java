/*
 * Holds one transfer record as six public, mutable fields: key, transfer type, file size,
 * transferred data, and success and failure counts. The no-argument constructor leaves recordKey
 * null and the numbers at 0, while the other constructor sets all six in parameter order. toString
 * labels recordKey as key in single quotes, for example key='a', transferType=1.
 */
package app.cloud.dao;

public final class TransferRecordEntity {

    public String recordKey;
    public int    transferType;
    public long   fileSize;
    public long   transferData;
    public int    successCount;
    public int    failCount;

    public TransferRecordEntity() {}

    public TransferRecordEntity(String recordKey, int transferType,
                                long fileSize, long transferData,
                                int successCount, int failCount) {
        this.recordKey = recordKey;
        this.transferType = transferType;
        this.fileSize = fileSize;
        this.transferData = transferData;
        this.successCount = successCount;
        this.failCount = failCount;
    }

    @Override
    public String toString() {
        return "CloudTransferRecordEntity{" +
            "key='" + recordKey + '\'' +
            ", transferType=" + transferType +
            ", fileSize=" + fileSize +
            ", transferData=" + transferData +
            ", successCount=" + successCount +
            ", failCount=" + failCount +
            '}';
    }
}
