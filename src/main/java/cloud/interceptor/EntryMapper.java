/*
 * Maps stream elements by kind: kind 0 turns a map entry into "key=value" for calculateSign, and
 * any other kind clears a DataInfo record's sync fields and returns the record.
 */
package cloud.interceptor;

import com.oplus.encryption.db.DataInfo;

import java.util.Map;
import java.util.function.Function;

public final class EntryMapper implements Function {
    public final int kind;

    public EntryMapper(int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                Map.Entry entry = (Map.Entry) obj;
                // Both key and value are cast to String, so the entries must hold strings.
                return ((String) entry.getKey()) + '=' + ((String) entry.getValue());
            default:
                // Resets the sync state of the record
                DataInfo dataInfo = (DataInfo) obj;
                dataInfo.setStatusDirty(0);
                dataInfo.setSyncStatus(0);
                dataInfo.setSyncType(0);
                return dataInfo;
        }
    }
}
