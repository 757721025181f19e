/*
 * Runs one of two deferred actions, chosen by kind. Kind 0 treats owner as a MenuItemClickHandler
 * and performs the item click on its helper's popup if the helper is still enabled. Any other kind
 * passes owner, data and both ints to CloudMetaDataSyncMgr.q.
 */
package app.popup;

import android.view.View;

import com.heytap.cloudkit.libsync.metadata.CloudMetaDataSyncMgr;
import com.heytap.cloudkit.libsync.service.CloudDataType;

public final class DelayedCallback implements Runnable {

    public final int kind;
    public final Object owner;
    public final Object data;
    public final int arg1;
    public final int arg2;

    /**
     * The two ints come first in the parameter list, ahead of kind, unlike the order of the
     * fields.
     */
    public DelayedCallback(int arg1, int arg2, int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int arg2 = this.arg2;
        int arg1 = this.arg1;
        Object data = this.data;
        Object owner = this.owner;
        switch (kind) {
            case 0: {
                PopupMenuHelper helper = ((MenuItemClickHandler) owner).helper;
                // enabled is read when the callback runs, not when it was posted, so disabling the
                // helper during the delay drops the click.
                if (helper.enabled) {
                    helper.popup.performItemClick(arg1, arg2, (View) data);
                }
                break;
            }
            default:
                // owner must be a CloudDataType and data a String, or the casts throw.
                CloudMetaDataSyncMgr.q((CloudDataType) owner, (String) data, arg1, arg2);
        }
    }
}
