/*
 * Runnable that defers one of two fragment actions using a stored target and long argument,
 * choosing the action by type. Type 0 runs the file-browser click handler, and any other type
 * opens a search result.
 */
package com.oplus.encryption.main.fragment;

import browser.FolderItem;
import com.oplus.encryption.common.repository.MediaItemInfo;

public final class FragmentActionRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final long argument;

    public FragmentActionRunnable(int type, long argument, Object target) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        long argument = this.argument;
        Object obj = this.target;
        // The target's real class must match the type, FolderItem for 0 and MediaItemInfo
        // otherwise, or the cast throws ClassCastException when run.
        switch (this.type) {
            case 0:
                EncryptionBrowserFileFragment$onClick$1$2.onClick((FolderItem) obj, argument);
                return;
            default:
                EncryptionSearchFragment$openTargetFile$3.openTargetFile((MediaItemInfo) obj, argument);
                return;
        }
    }
}
