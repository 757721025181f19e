/*
 * Declares TransferRecordEntity storage: list records by key, insert, update status and error by
 * id, delete by task id, and count all.
 */
package app.cloud.dao;

import java.util.ArrayList;

public interface TransferRecordStore {

    ArrayList<TransferRecordEntity> queryByKey(String key);

    void insertRecord(TransferRecordEntity entity);

    int updateStatusAndError(int newStatus, int newErrorCode, long id, String newErrorMsg);

    int deleteByTask(long id);

    int countAll();
}
