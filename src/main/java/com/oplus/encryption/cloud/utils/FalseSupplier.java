package com.oplus.encryption.cloud.utils;

import functions.NullaryFunction;

/**
 * Always returns false, boxed to Boolean.
 */
public final class FalseSupplier implements NullaryFunction {
    @Override
    public final Object invoke() {
        return false;
    }
}
