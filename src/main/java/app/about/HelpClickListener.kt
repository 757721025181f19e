/*
 * Handles clicks on the license entry by starting a help web-view screen with the app's package
 * name, unless isFastRepeatClick reports the click as a repeat.
 */
package app.about

import androidx.preference.Preference
import com.oplus.encryption.common.utils.isFastRepeatClick
import com.oplus.encryption.common.utils.startActivityWithHighlight

class HelpClickListener(private val activity: AboutActivity) : Preference.OnPreferenceClickListener {

    override fun onPreferenceClick(preference: Preference): Boolean {
        if (!isFastRepeatClick()) {
            activity.let { activity ->
                val packageName = activity.requireContext().packageName
                activity.startActivityWithHighlight(
                    "local.action.encryption.settings.help.WEB_VIEW",
                    packageName,
                    false
                )
            }
        }
        // Returns true even when the click is ignored, so every click counts as handled.
        return true
    }

}
