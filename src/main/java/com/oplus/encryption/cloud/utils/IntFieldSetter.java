/*
 * Function callback that writes the int given at construction into each DataInfo's image
 * orientation and returns the same DataInfo for chaining.
 */
package com.oplus.encryption.cloud.utils;

import com.oplus.encryption.db.DataInfo;

import java.util.function.Function;

public final class IntFieldSetter implements Function {
    @Override
    public final Object apply(Object obj) {
        DataInfo dataInfo = (DataInfo) obj;
        dataInfo.setImageOrientation(this.value);
        return dataInfo;
    }

    public IntFieldSetter(int value) {
        this.value = value;
    }

    public final int value;
}
