/*
 * Receives background-running results and passes the granted request id to BackgroundRunningUtils.
 * requestRunningTaskInfo writes that id into BackgroundRunningUtils.requestId, so it must run
 * before stopBackgroundRunning2 can stop anything. cancelRunningTaskInfo only logs and leaves the
 * stored id unchanged.
 */
package quarilor.bgrunning

import com.oplus.encryption.common.EncryptionLog
import com.oplus.osense.task.BgRunningCallback

class QuarilorRunningCallback : BgRunningCallback() {
    /**
     * Fixed at 1 and used only in log text.
     */
    val bgMode: Int = 1
    override fun cancelRunningTaskInfo(requestId: Int, resultCode: Int){
        super.cancelRunningTaskInfo(requestId, resultCode)
        EncryptionLog.debug("QuarilorResEventClientUtils","startBackgroundRunning bgMode:${bgMode}, cancelRunningTaskInfo requestId:${requestId}, resultCode:${resultCode}")
    }

    override fun requestRunningTaskInfo(requestId: Int, resultCode: Int) {
        // The base handler runs first, and then the id is published.
        super.requestRunningTaskInfo(requestId, resultCode)
        BackgroundRunningUtils.requestId =requestId
        EncryptionLog.debug("QuarilorResEventClientUtils","startBackgroundRunning bgMode:${bgMode}, requestRunningTaskInfo requestId:${requestId}, resultCode:${resultCode}")
    }
}
