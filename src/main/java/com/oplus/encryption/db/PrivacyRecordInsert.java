package com.oplus.encryption.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import d1.g_2;

public final class PrivacyRecordInsert extends EntityInsertionAdapter {
    @Override
    public final String b() {
        return "INSERT OR IGNORE INTO `privacy_table` (`_id`,`infoScene`,`date`,`type`,`count`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void d(g_2 sqlStatement, Object obj) {
        PrivacyDataInfo privacyDataInfo = (PrivacyDataInfo) obj;
        Long recordId = privacyDataInfo.recordId;
        if (recordId == null) {
            sqlStatement.s0(1);
        } else {
            sqlStatement.P(1, recordId);
        }
        String infoScene = privacyDataInfo.infoScene;
        if (infoScene == null) {
            sqlStatement.s0(2);
        } else {
            sqlStatement.o(2, infoScene);
        }
        String date = privacyDataInfo.date;
        if (date == null) {
            sqlStatement.s0(3);
        } else {
            sqlStatement.o(3, date);
        }
        sqlStatement.P(4, privacyDataInfo.type);
        sqlStatement.P(5, privacyDataInfo.count);
    }

    public PrivacyRecordInsert(RoomDatabase roomDatabase) {
        super(roomDatabase);
    }
}
