package com.oplus.encryption.backuprestore;

public final class R {
    private R() {
    }
}
