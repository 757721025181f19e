/*
 * Receives the end of a metadata recovery with its CloudKitError.
 */
package com.heytap.cloudkit.libsync.metadata;

import com.heytap.cloudkit.libcommon.netrequest.error.CloudKitError;

public interface ICompleteRecoveryCallback {
    void onComplete(CloudKitError error);
}
