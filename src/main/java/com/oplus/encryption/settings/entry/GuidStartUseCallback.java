/*
 * Holds the activity it was built with and serves as a StartUseDialogs.StartUseListener, declaring
 * no listener methods of its own.
 */
package com.oplus.encryption.settings.entry;

import startuse.StartUseDialogs;

/**
 * Start-use listener bound to a {@link GuidStartUseActivity}.
 */
public final class GuidStartUseCallback implements StartUseDialogs.StartUseListener {
    public final GuidStartUseActivity activity;

    public GuidStartUseCallback(GuidStartUseActivity activity) {
        this.activity = activity;
    }
}
