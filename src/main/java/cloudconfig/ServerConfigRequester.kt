package cloudconfig

import androidx.transition.SharedHelpers
import com.heytap.cloudkit.libcommon.netrequest.CloudCommonService
import com.heytap.cloudkit.libcommon.netrequest.CloudHttpProxy
import com.oplus.encryption.cloud.utils.CloudLog

/**
 * Asks the common host for the cloud kit's server config and keeps it in SharedHelpers.cloudServerConfig.
 */
object ServerConfigRequester {
    @JvmStatic
    fun request(tag: String, service: CloudCommonService, source: String) {
        val result = CloudHttpProxy.execute(service.getServerConfig())
        if (result.code == 200 && result.data != null) {
            SharedHelpers.cloudServerConfig = result.data
        } else {
            CloudLog.e(tag, "requestServerConfig $source failed ${result.code} ${result.errmsg}")
        }
    }
}
