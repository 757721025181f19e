/*
 * Shows the detail page for one personal-information category: how many items were collected and
 * what content is displayed. onCreate reads the type and title from its arguments and obtains
 * EncryptionPrivacyViewModel before super.onCreate, so both are ready when onCreatePreferences
 * runs. There, each secondaryCount change requests this type's count, and each privacyCount change
 * rewrites the collection and information-content summaries. Toolbar and app-bar styling follow
 * the flexible-window mode.
 */
package com.oplus.encryption.settings.privacy

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.garberex.appcompat.preference.COUIPreference
import com.garberex.appcompat.toolbar.COUIToolbar
import com.google.android.material.appbar.AppBarLayout
import com.oplus.encryption.common.activity.SystemBarPreferenceFragment
import com.oplus.encryption.common.cloud.EncryptionCloudSyncManagerProxy
import com.oplus.encryption.common.utils.addTransparentHeader
import com.oplus.encryption.common.utils.isFlexibleWindowSupported
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import com.oplus.encryption.settings.PreferenceResourceIds
import com.oplus.encryption.settings.StringResourceIds
import com.oplus.encryption.settings.view.BottomInfoPreference
import com.oplus.encryption.settings.view.HeaderInfoPreference
import com.oplus.encryption.settings.viewmodel.EncryptionPrivacyViewModel
import res.ColorRes

class EncryptionPrivacyFragment : SystemBarPreferenceFragment() {
    private var privacyType: Int = 0
    private var headerPreference: HeaderInfoPreference? = null
    private var titleName: String = ""
    private lateinit var viewModel: EncryptionPrivacyViewModel
    private var bottomPreference: BottomInfoPreference? = null
    private var collectionPreference: COUIPreference? = null
    private var informationContentPreference: COUIPreference? = null
    /**
     * Fetched from the cloud sync proxy only on first read, which happens in updateInfoContent for
     * type 4 with a positive count; requireContext means that read must happen while attached.
     */
    private val duIdProvider: String by lazy { EncryptionCloudSyncManagerProxy.instance.getDUID(requireContext()) }


    override fun onCreate(savedInstanceState: Bundle?) {
        titleName = arguments?.getString("key_title_name") ?: ""
        privacyType = arguments?.getInt("key_privacy_type", 0) ?: 0;

        viewModel = ViewModelProvider(this).get(EncryptionPrivacyViewModel::class.java)
        super.onCreate(savedInstanceState)
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(PreferenceResourceIds.preference_privacy)
        headerPreference = findPreference<HeaderInfoPreference>("top_notice")
        collectionPreference = findPreference<COUIPreference>("key_info_show_show_collection")
        informationContentPreference = findPreference<COUIPreference>("key_info_show_information_content")
        bottomPreference = findPreference<BottomInfoPreference>("bottom_notice")

        headerPreference?.viewModel = viewModel

        collectionPreference?.setSummary(getString(StringResourceIds.settings_info_show_collection_count, 0))
        // Each new privacyCount refreshes both summaries; the lambda reads
        // viewModel.privacyCount.value rather than its argument.
        viewModel.privacyCount.observe(this) {
            collectionPreference?.setSummary(getString(StringResourceIds.settings_info_show_collection_count, viewModel.privacyCount.value))
            updateInfoContent()
        }
        // A new secondaryCount asks the view model for this type's count, passing 0 when the value
        // is null; the privacyCount observer above is what redraws the page.
        viewModel.secondaryCount.observe(this) {
            viewModel.getPrivacyCountByType(privacyType, viewModel.secondaryCount.value ?: 0)
        }
        // Fills the information summary once right away, so types 3 and 4 show the slash text
        // until privacyCount holds a positive value.
        updateInfoContent()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * Non-toolbar first child removed; transparent header added only outside flexible-window mode.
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
     * surface colour; normal mode shows the divider with the background colour.
     */
    override fun initToolbar() {
        super.initToolbar()
        val config = resources.configuration
        if (isSuitableForFlexibleWindow(config)) {
            dividerLine?.visibility = View.GONE
            toolbar?.setNavigationIcon(null)
            toolbar?.setIsTitleCenterStyle(true)
            toolbar?.setBackgroundColor(toolbar!!.resources.getColor(ColorRes.coui_color_surface_with_card, null))
        } else {
            dividerLine?.visibility = View.VISIBLE
            toolbar?.setIsTitleCenterStyle(false)
            toolbar?.setBackgroundColor(toolbar!!.resources.getColor(ColorRes.coui_color_background_with_card, null))
        }
    }

    override fun getTitleText(): String {
        return titleName
    }

    /**
     * Picks the information-content summary by type. Type 4 hides the bottom notice and shows the
     * DUID when the count is positive and the DUID is non-empty; type 3 shows the asterisk text
     * for a positive count; every other case, including a zero or null count, shows the slash
     * text. Example: type 3 with count 5 shows the asterisk, and with count 0 the slash.
     */
    private fun updateInfoContent() {
        when (privacyType) {
            4 -> {
                bottomPreference?.isVisible = false
                informationContentPreference?.setSummary((if (viewModel.privacyCount.value ?: 0 > 0) {
                    if (TextUtils.isEmpty(duIdProvider)) {
                        getString(StringResourceIds.settings_info_show_slash)
                    } else {
                        duIdProvider
                    }
                } else {
                    getString(StringResourceIds.settings_info_show_slash)
                }))
            }

            3 -> {
                informationContentPreference?.setSummary((if (viewModel.privacyCount.value ?: 0 > 0) {
                    getString(StringResourceIds.settings_info_show_asterisk)
                } else {
                    getString(StringResourceIds.settings_info_show_slash)
                }))
            }

            else -> {
                informationContentPreference?.setSummary(
                    getString(
                        StringResourceIds.settings_info_show_slash,
                    )
                )
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (isFlexibleWindowSupported) {
            initToolbar()
            appBarLayout?.let { applyAppBarStyle(requireContext(), it) }
        }
    }
}
