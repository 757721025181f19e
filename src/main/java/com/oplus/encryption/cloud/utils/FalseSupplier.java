/*
 * Kotlin Function0 that returns false, boxed as Boolean, on every call.
 */
package com.oplus.encryption.cloud.utils;

import kotlin.jvm.functions.Function0;

public final class FalseSupplier implements Function0 {
    @Override
    public final Object invoke() {
        return false;
    }
}
