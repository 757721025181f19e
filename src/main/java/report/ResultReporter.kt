/*
 * Sends two statistics events through CommonUtils.logEvent with the app context and every value as
 * a string. A null failCount in the clean report is passed on as a null value rather than dropped.
 */
package report

import com.oplus.encryption.common.utils.AppBackgroundState
import app.support.CommonUtils

/**
 * Records the outcome of the old-data clean and transfer steps as statistics events.
 */
object ResultReporter {
    @JvmStatic
    fun reportCleanResult(isSuccess: Boolean, failCount: Int?) {
        CommonUtils.logEvent(
            AppBackgroundState.getContext(), "old_data_clean_result",
            hashMapOf<String, String?>("success" to isSuccess.toString(), "fail_count" to failCount?.toString())
        )
    }

    @JvmStatic
    fun reportTransferResult(isSuccess: Boolean, failCount: Int, result: Int) {
        CommonUtils.logEvent(
            AppBackgroundState.getContext(), "old_data_transfer_result",
            hashMapOf<String, String?>("success" to isSuccess.toString(), "fail_count" to failCount.toString(), "result" to result.toString())
        )
    }
}
