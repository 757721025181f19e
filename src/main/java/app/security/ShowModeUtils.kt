/*
 * Keeps one show mode in a LiveData and saves it to shared preferences under a key chosen by the
 * type number, 0 to 3. An unknown type is logged and leaves both untouched. A missing preference
 * loads as 2, and switching alternates between 2 and 1.
 */
package app.security

import androidx.lifecycle.MutableLiveData
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.common.utils.SharedPreferencesUtil

object ShowModeUtils {
    val showModeLiveData = MutableLiveData<Int>()

    val showModeNames = mapOf(
        0 to "photos_show_mode",
        1 to "audio_show_mode",
        2 to "documents_show_mode",
        3 to "other_show_mode"
    )

    fun initShowMode(type: Int) {
        val name = showModeNames[type]
        if (name.isNullOrEmpty()) {
            EncryptionLog.error("ShowModeUtils", "[initShowMode] type unknown! type = $type")
            return
        }
        // Calling this first loads the saved mode, so a later switch toggles from the stored value
        // rather than from null.
        showModeLiveData.value = SharedPreferencesUtil.getInt2(
            AppBackgroundState.getContext(),
            name,
            2
        )
    }

    fun switchShowMode(type: Int) {
        val name = showModeNames[type]
        if (name.isNullOrEmpty()) {
            EncryptionLog.error("ShowModeUtils", "[switchShowMode] type unknown! type = $type")
            return
        }
        val mode = showModeLiveData.value
        // Any value other than 2, including null before initShowMode, becomes 2; only 2 becomes 1.
        if (mode == null || mode != 2) {
            showModeLiveData.value = 2
            SharedPreferencesUtil.setInt(
                AppBackgroundState.getContext(),
                name,
                2
            )
        } else {
            showModeLiveData.value = 1
            SharedPreferencesUtil.setInt(
                AppBackgroundState.getContext(),
                name,
                1
            )
        }
    }
}
