/*
 * Shows a web page inside the system-bar fragment frame, with a loading animation and text visible
 * until the page finishes. createContentView inflates the layout into contentView, picks the night
 * or day animation, then configures and loads the WebView. createBodyView looks up a child of
 * contentView, so it must run after createContentView, or reading the lateinit property throws.
 * LicenseWebViewClient later hides the loading views, or the WebView itself on a main-frame error.
 */
package app.about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import app.theme.ThemeUtils
import com.oplus.anim.EffectiveAnimationView
import com.oplus.encryption.common.activity.BaseSystemBarFragment
import com.oplus.encryption.settings.SettingsArrays
import com.oplus.encryption.settings.SettingsIds
import com.oplus.encryption.settings.SettingsLayouts
import com.oplus.encryption.settings.StringResourceIds

class LicenseFragment : BaseSystemBarFragment() {

    lateinit var contentView: View

    private var webView: WebView? = null

    override fun createBodyView(): View {
        // The !! throws if the inflated layout lacks the web_layout id.
        return contentView.findViewById(SettingsIds.web_layout)!!
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        contentView = inflater.inflate(SettingsLayouts.fragment_web_view, container, false)
        webView = contentView.findViewById(SettingsIds.web_view)

        val loadingAnimation =
            contentView.findViewById<EffectiveAnimationView>(SettingsIds.loading_animation)
        // Skipped when the layout has no animation view; the web client also accepts a null
        // animation.
        loadingAnimation?.also {
            it.setAnimation(
                if (ThemeUtils.isNightMode(context)) {
                    SettingsArrays.loading_night
                } else {
                    SettingsArrays.loading
                }
            )
            it.playAnimation()
        }
        val loadingText = contentView.findViewById<TextView>(SettingsIds.loading_text)
        webView?.let {
            val webSettings = it.settings
            webSettings.javaScriptEnabled = true
            webSettings.domStorageEnabled = true
            webSettings.loadsImagesAutomatically = true
            // Clearing the cache, disk files included, keeps the page from being served from an
            // earlier cached copy.
            it.clearCache(true)
            it.loadUrl("https://beian.miit.gov.cn")
            // The client gets this WebView and both loading views so it can hide them when loading
            // ends or fails.
            it.webViewClient = LicenseWebViewClient(it, loadingAnimation, loadingText)
        }

        return contentView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only history and form data are cleared here, after the base class has handled
        // destruction.
        webView?.run {
            clearHistory()
            clearFormData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(resources.getString(StringResourceIds.introduce_title_license))
    }
}
