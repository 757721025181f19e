/*
 * Room insertion adapter that writes one PrivacyDataInfo into privacy_table. createQuery supplies
 * an INSERT OR IGNORE statement, so a row that breaks a table constraint is skipped without an
 * error. bind fills the five placeholders in column order from the record's getters.
 */
package com.oplus.encryption.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrivacyRecordInsert extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `privacy_table` (`_id`,`infoScene`,`date`,`type`,`count`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        PrivacyDataInfo privacyDataInfo = (PrivacyDataInfo) obj;
        Long recordId = privacyDataInfo.getRecordId();
        // Nullable fields are bound as SQL NULL rather than skipped, so the placeholder positions
        // stay aligned; type and count are always bound as numbers.
        if (recordId == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindLong(1, recordId);
        }
        String infoScene = privacyDataInfo.getInfoScene();
        if (infoScene == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, infoScene);
        }
        String date = privacyDataInfo.getDate();
        if (date == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, date);
        }
        sqlStatement.bindLong(4, privacyDataInfo.getType());
        sqlStatement.bindLong(5, privacyDataInfo.getCount());
    }

    public PrivacyRecordInsert(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
