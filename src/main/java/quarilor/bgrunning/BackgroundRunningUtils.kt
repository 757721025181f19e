/*
 * Stops a background-running request through OsenseResEventClient, using a request id that
 * QuarilorRunningCallback stores in the shared requestId field.
 */
package quarilor.bgrunning

import android.content.Context
import android.os.Build
import com.oplus.encryption.common.EncryptionLog
import com.oplus.osense.OsenseResEventClient

object BackgroundRunningUtils {
    /**
     * A value of -1 means no request is held.
     */
    var requestId = -1

    fun stopBackgroundRunning2(context: Context) {
        // On SDK 34 and lower this returns before logging or reading requestId.
        if (Build.VERSION.SDK_INT <= 34) return
        EncryptionLog.debug("QuarilorResEventClientUtils", "stopBackgroundRunning  requestId:$requestId")
        if (requestId == -1) {
            return
        }
        // The id is cleared only when the stop call returns true, so after a failure a later call
        // tries the same id again.
        if(OsenseResEventClient.getInstance().stopBackgroundRunning(context.applicationContext,requestId)) {
            requestId = -1
        }
    }
}
