/*
 * Forwards each observed value, cast to Integer, to
 * EncryptionRepository$allFileCountObserver$2.onFileCountChanged.
 */
package com.oplus.encryption.common.repository;

import androidx.lifecycle.Observer;

public final class AllFileCountObserver implements Observer {
    @Override
    public final void onChanged(Object obj) {
        EncryptionRepository$allFileCountObserver$2.onFileCountChanged((Integer) obj);
    }
}
