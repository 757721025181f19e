/*
 * Forwards each value delivered to this androidx Observer along one route, fixed by the type code
 * given at construction. Type 0 treats the target as a CloudUpgradeState: it logs the Boolean
 * result and passes it to EncryptionCloudSyncManager.startRecoveryAndBackupOnConfirm only when
 * that state's dialog is non-null. Types 1 to 3, and every other code through the default branch,
 * hand the target and the value to a static method on the target's class.
 */
package app.upgrade;

import androidx.lifecycle.Observer;

import com.oplus.encryption.cloud.EncryptionCloudSyncManager;
import com.platform.usercenter.basic.core.mvvm.ApiResponse;
import com.platform.usercenter.basic.core.mvvm.BaseApiResponse;
import com.platform.usercenter.basic.core.mvvm.CoreResponse;
import com.platform.usercenter.basic.core.mvvm.protocol.BaseProtocolNoTokenHandle;
import com.platform.usercenter.basic.core.mvvm.protocol.BaseProtocolTokenHandle;
import com.platform.usercenter.basic.core.mvvm.protocol.BaseProtocolTokenHandleBound;

import app.log.StringUtils;
import cloud.util.CloudLog;

public final class SwitchObserver implements Observer {
    public final int type;
    public final Object target;
    public SwitchObserver(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object arg) {
        Object arg1 = this.target;
        // type selects which owner the changed value is forwarded to
        switch (type) {
            case 0:
                // Both casts run first, so a target or value of the wrong class throws
                // ClassCastException before anything is logged.
                CloudUpgradeState tag = (CloudUpgradeState) arg1;
                Boolean result = (Boolean) arg;
                // This call throws NullPointerException for a null target, which stops the method
                // before the log line.
                tag.getClass();
                CloudLog.d("CloudUpgradeDialogBuilder", "getPayResultLiveData result=" + result);
                StringUtils text = tag.dialog;
                if (text != null){
                    EncryptionCloudSyncManager.startRecoveryAndBackupOnConfirm(result);
                }
                break;

            case 1:
                BaseApiResponse.a((BaseApiResponse) arg1, (ApiResponse) arg);
                break;
            case 2:
                BaseProtocolNoTokenHandle.b((BaseProtocolNoTokenHandle) arg1, (CoreResponse) arg);
                break;
            case 3:
                BaseProtocolTokenHandle.b((BaseProtocolTokenHandle) arg1, (CoreResponse) arg);
                break;
            default:
                BaseProtocolTokenHandleBound.g((BaseProtocolTokenHandleBound) arg1, arg);
                break;
        }
    }
}
