/*
 * Shows an about screen built from a preference resource, pruning entries to the hardware the
 * device has, and styles the toolbar, app bar and list padding for flexible-window layouts.
 * Preferences are set up once in onCreatePreferences. When flexible windows are supported,
 * onConfigurationChanged runs initToolbar and applyAppBarStyle again, so both must tolerate
 * repeated calls. List padding is recomputed in a task posted to the list, both on view creation
 * and on every configuration change.
 */
package app.about

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import app.security.UnlockHelper
import com.garberex.appcompat.preference.COUIJumpPreference
import com.garberex.appcompat.preference.COUIPreference
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.encryption.common.StringRes
import com.oplus.encryption.common.activity.SystemBarPreferenceFragment
import com.oplus.encryption.common.utils.addTransparentHeader
import com.oplus.encryption.common.utils.isFlexibleWindowSupported
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import com.oplus.encryption.common.utils.crypto.secretkey.SecretKeyManager
import com.oplus.encryption.common.widget.CustomLinearLayoutManager
import com.oplus.encryption.settings.PreferenceResourceIds
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.view.BottomNoticePreference
import res.ColorRes

class AboutActivity : SystemBarPreferenceFragment() {

    private var layoutManager: CustomLinearLayoutManager? = null

    companion object {
        const val initialIndex = 0
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(PreferenceResourceIds.preference_about_app)

        val bottomNoticePreference: BottomNoticePreference? = findPreference("bottom_notice")
        // Each hardware intro entry is removed when its chip or feature is absent.
        if (!SecretKeyManager.seChipSupported) {
            preferenceScreen.removePreferenceRecursively("introduce_hardware")
        }
        if (!SecretKeyManager.isNfcChipSupported()) {
            preferenceScreen.removePreferenceRecursively("introduce_hardware_nfc")
        }
        // The StrongBox entry stays only with StrongBox support and no SE chip; with an SE chip it
        // is removed even when StrongBox is present, so at most one of the SE and StrongBox
        // entries remains.
        if (SecretKeyManager.seChipSupported || !SecretKeyManager.isStrongBoxSupported()) {
            preferenceScreen.removePreferenceRecursively("introduce_hardware_strongbox")
        }
        //备案号
        val licenseNumber: COUIJumpPreference? = preferenceScreen.findPreference("license_number")
        // The listener holds this fragment so it can start the next screen from it.
        licenseNumber?.onPreferenceClickListener = HelpClickListener(this)

        //判断是否有掌静脉
        if (UnlockHelper.palmSupported) {
            //修改引导页面的描述
            val passwordPreference: COUIPreference? = findPreference("introduce_password")
            passwordPreference?.summary = getString(StringResourceIds.introduce_summary_password_palm)
        }
    }

    override fun applyAppBarStyle(context: Context, appBarLayout: AppBarLayout) {
        // Only one non-toolbar first child is removed per call, and this runs again on each
        // configuration change.
        if (appBarLayout.getChildAt(0) !is COUIToolbar) {
            appBarLayout.removeViewAt(0)
        }
        // The transparent header is added only outside flexible-window layouts.
        if (!isSuitableForFlexibleWindow(resources.configuration)) {
            addTransparentHeader(context, appBarLayout)
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        // In a flexible window the toolbar drops its navigation icon, centers its title and uses
        // the surface card color with the divider hidden; otherwise the divider shows, the title
        // is not centered and the background card color is used.
        if (isSuitableForFlexibleWindow(resources.configuration)) {
            dividerLine?.visibility = View.GONE
            toolbar?.run {
                navigationIcon = null
                setIsTitleCenterStyle(true)
                setBackgroundColor(
                    resources.getColor(
                        ColorRes.coui_color_surface_with_card, null
                    )
                )
            }
        } else {
            dividerLine?.visibility = View.VISIBLE
            toolbar?.run {
                setIsTitleCenterStyle(false)
                setBackgroundColor(
                    resources.getColor(
                        ColorRes.coui_color_background_with_card, null
                    )
                )
            }
        }
    }

    override fun getTitleText(): String {
        return resources.getString(StringRes.about_private_safe)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Toolbar and app bar styling are redone only when flexible windows are supported; padding
        // is reset on every change.
        if (isFlexibleWindowSupported) {
            initToolbar()
            appBarLayout?.let { applyAppBarStyle(requireContext(), it) }
        }
        // Posting defers the padding update to a later message on the UI thread, after the views
        // have had a chance to lay out with the new configuration.
        listView?.post { resetBottomPadding(true) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView?.post { resetBottomPadding(false) }
    }

    /**
     * The value named bottomPadding is applied as top padding. With flexible-window support,
     * portrait gets the app bar height (a 200 px bar gives top padding 200) and landscape 0;
     * without support it is the reverse. Left padding is reused on both sides and bottom padding
     * is always 0.
     */
    private fun resetBottomPadding(isForbidRedraw: Boolean) {
        val presentPadding = listView.paddingLeft
        // A missing app bar counts as height 0.
        val bottomPadding = appBarLayout?.height ?: 0
        val isPortrait = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        if (isFlexibleWindowSupported) {
            listView.setPadding(
                presentPadding, if (isPortrait) bottomPadding else 0, presentPadding, 0
            )
        } else {
            listView.setPadding(
                presentPadding, if (isPortrait) 0 else bottomPadding, presentPadding, 0
            )
        }
    }
}
