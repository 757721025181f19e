package com.oplus.encryption.cloud.utils;

import com.oplus.encryption.db.DataInfo;

import java.util.function.Function;

/**
 * Sets the image orientation read from a recovered file on each record.
 */
public final class DegreeUpdater implements Function<DataInfo, DataInfo> {
    public final int degree;

    public DegreeUpdater(int degree) {
        this.degree = degree;
    }

    @Override
    public final DataInfo apply(DataInfo dataInfo) {
        dataInfo.setImageOrientation(degree);
        return dataInfo;
    }
}
