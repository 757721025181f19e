/*
 * Lists the personal-information categories and opens a detail screen for the one tapped.
 * onCreatePreferences inflates the preference XML and makes this fragment the click listener of
 * the picture, video, document, account-token and du_id entries; onPreferenceClick maps the key to
 * privacy type 0–4 plus a title and sends an in-package PRIVACY intent. Toolbar and app-bar
 * styling depend on whether the configuration suits a flexible window.
 */
package com.oplus.encryption.settings.privacy

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.preference.Preference
import com.garberex.appcompat.preference.COUIJumpPreference
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.SystemBarPreferenceFragment
import com.oplus.encryption.common.utils.isFlexibleWindowSupported
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import com.oplus.encryption.common.utils.addTransparentHeader
import com.oplus.encryption.settings.PreferenceResourceIds
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.view.BottomNoticePreference
import res.ColorRes

class CollectPersonalInfoFragment : SystemBarPreferenceFragment(), Preference.OnPreferenceClickListener {

    private var picturePreference: COUIJumpPreference? = null
    private var videoPreference: COUIJumpPreference? = null
    private var documentPreference: COUIJumpPreference? = null
    private var accountTokenPreference: COUIJumpPreference? = null


    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(PreferenceResourceIds.preference_collect_personal_info)
        val bottomNotice = findPreference<BottomNoticePreference>("bottom_notice")
        //照片
        picturePreference = findPreference<COUIJumpPreference>("key_info_show_picture")
        //视频
        videoPreference = findPreference<COUIJumpPreference>("key_info_show_video")
        //文档
        documentPreference = findPreference<COUIJumpPreference>("key_info_show_document")
        //用户令牌
        accountTokenPreference = findPreference<COUIJumpPreference>("key_info_show_account_token")

        val duIdPreference = findPreference<COUIJumpPreference>("key_info_show_du_id")


        // The ?. calls skip any key absent from the XML, leaving that entry without a click
        // handler.
        picturePreference?.onPreferenceClickListener = this
        videoPreference?.onPreferenceClickListener = this
        documentPreference?.onPreferenceClickListener = this
        accountTokenPreference?.onPreferenceClickListener = this

        duIdPreference?.setOnPreferenceClickListener(this)
    }


    /**
     * Removes the app bar's first child unless it is the COUIToolbar, then adds a transparent
     * header only outside flexible-window mode.
     */
    override fun applyAppBarStyle(context: Context, layout: AppBarLayout) {
        if (layout.getChildAt(0) !is COUIToolbar) {
            layout.removeViewAt(0)
        }
        val config = resources.configuration
        if (!isSuitableForFlexibleWindow(config)) {
            addTransparentHeader(context, layout)
        }
    }

    /**
     * Flexible-window mode hides the divider and navigation icon, centres the title and uses the
     * surface colour; otherwise the divider is shown, the title is not centred and the background
     * colour is used.
     */
    override fun initToolbar() {
        super.initToolbar()
        val config = resources.configuration
        if (isSuitableForFlexibleWindow(config)) {
            dividerLine?.visibility = View.GONE
            toolbar?.setNavigationIcon(null)
            toolbar?.setIsTitleCenterStyle(true)
            // Because ?. skips the whole call including its argument, toolbar!! is only evaluated
            // when toolbar is non-null.
            toolbar?.setBackgroundColor(toolbar!!.resources.getColor(ColorRes.coui_color_surface_with_card, null))
        } else {
            dividerLine?.visibility = View.VISIBLE
            toolbar?.setIsTitleCenterStyle(false)
            toolbar?.setBackgroundColor(toolbar!!.resources.getColor(ColorRes.coui_color_background_with_card, null))
        }
    }

    override fun getTitleText(): String {
        return resources.getString(StringResourceIds.settings_collect_personal_info_show_list)
    }


    /**
     * A key matching no branch adds no extras, so the PRIVACY screen still opens and
     * EncryptionPrivacyActivity falls back to type 0 and an empty title. Example: tapping
     * key_info_show_document sends type 2 with the document title string.
     */
    override fun onPreferenceClick(preference: Preference): Boolean {
        val key = preference.key
        EncryptionLog.debug("EncryptionPrivacyFragment", "[onPreferenceClick] key:$key")
        val intent = Intent("local.action.encryption.settings.PRIVACY")
        when (key) {
            "key_info_show_picture" -> {
                intent.putExtra("key_privacy_type", 0)
                intent.putExtra("key_title_name", getString(StringResourceIds.settings_info_show_picture))
            }

            "key_info_show_video" -> {
                intent.putExtra("key_privacy_type", 1)
                intent.putExtra("key_title_name", getString(StringResourceIds.settings_info_show_video))
            }

            "key_info_show_document" -> {
                intent.putExtra("key_privacy_type", 2)
                intent.putExtra("key_title_name", getString(StringResourceIds.settings_info_show_document))
            }

            "key_info_show_account_token" -> {
                intent.putExtra("key_privacy_type", 3)
                intent.putExtra("key_title_name", getString(StringResourceIds.settings_info_show_account_token))
            }

            "key_info_show_du_id" -> {
                intent.putExtra("key_privacy_type", 4)
                intent.putExtra("key_title_name", getString(StringResourceIds.settings_info_show_du_id))
            }
        }
        // Limiting the action intent to this app's package keeps it from resolving to another
        // app's activity.
        intent.`package` = getAppContext().packageName
        startActivity(intent)

        // Returning true marks the click as handled.
        return true

    }

    /**
     * Restyles toolbar and app bar only when flexible windows are supported; otherwise the styling
     * set at creation stays.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isFlexibleWindowSupported) {
            initToolbar()
            appBarLayout?.let { applyAppBarStyle(requireContext(), it) }
        }
    }

}
