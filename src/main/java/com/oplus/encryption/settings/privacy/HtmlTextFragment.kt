/*
 * Shows an HTML document as styled text under a title, with both taken from fragment arguments;
 * the document is read from a raw resource or an asset file. createContentView inflates and stores
 * the layout, and createBodyView then finds the scroll container in it. onViewCreated reads the
 * text in a lifecycle coroutine and fills both text views on the main dispatcher. The toolbar
 * style follows the configuration at view creation, and again on configuration changes when
 * flexible windows are supported.
 */
package com.oplus.encryption.settings.privacy

import android.content.res.Configuration
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.coroutineScope
import com.oplus.encryption.R
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.activity.BaseSystemBarFragment
import com.oplus.encryption.common.utils.isFlexibleWindowSupported
import com.oplus.encryption.common.utils.isSuitableForFlexibleWindow
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import res.ColorRes

class HtmlTextFragment : BaseSystemBarFragment() {
    companion object {
        const val DEFAULT_INDEX: Int = 0
        private const val TAG = "HtmlTextFragment"
    }

    /**
     * Set by createContentView; createBodyView reads it, so calling that first throws on the
     * lateinit access.
     */
    private lateinit var contentView: View

    private fun updateToolbarStyle() {
        // A flexible window hides the divider and back icon, centres the title and uses the
        // surface colour; otherwise the divider shows and the background colour is used.
        if (isSuitableForFlexibleWindow(resources.configuration)) {
            dividerLine?.visibility = View.GONE
            toolbar?.navigationIcon = null
            toolbar?.setIsTitleCenterStyle(true)
            toolbar?.setBackgroundColor(
                toolbar?.resources?.getColor(
                    ColorRes.coui_color_surface_with_card,
                    null
                )!!
            )
        } else {
            dividerLine?.visibility = View.VISIBLE
            toolbar?.setIsTitleCenterStyle(false)
            toolbar?.setBackgroundColor(
                toolbar?.resources?.getColor(
                    ColorRes.coui_color_background_with_card,
                    null
                )!!
            )
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Without flexible window support, the style set in onViewCreated is kept.
        if (isFlexibleWindowSupported) {
            updateToolbarStyle()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle("")
        updateToolbarStyle()
        val textView = view.findViewById<TextView>(R.id.title_text)
        val contentView = view.findViewById<TextView>(R.id.content_text)
        val fileName = arguments?.getString("key_file_name")
        val titleName = arguments?.getString("key_title_name") ?: ""
        // Missing arguments default to an empty title, resource id 0 and asset reading.
        val rawResId = arguments?.getInt("key_raw_res_id", 0) ?: 0
        val isRawRes = arguments?.getBoolean("key_is_raw_res", false) ?: false

        // The file name gates all loading, so a raw resource is read only when a file name is also
        // given.
        if (fileName != null) {
            lifecycle.coroutineScope.launch {
                val context = requireContext()

                val sb = StringBuilder()
                val assets = context.assets
                var reader: BufferedReader? = null
                try {
                    // isRawRes picks the source, either the raw resource rawResId or the asset
                    // fileName, and both are decoded as UTF-8.
                    reader = BufferedReader(
                        InputStreamReader(
                            if (isRawRes) context.resources.openRawResource(rawResId)
                            else assets.open(fileName), StandardCharsets.UTF_8
                        )
                    )
                    var line: String?
                    while ((reader.readLine().also { line = it }) != null) {
                        sb.append(line).append('\n')
                    }
                } catch (e: IOException) {
                    // A read failure is only logged, and whatever text was read, possibly none, is
                    // still rendered.
                    EncryptionLog.error(TAG, "[readTextFromAssetsFile] read e=" + e.message)
                } finally {
                    try {
                        reader?.close()
                    } catch (e: IOException) {
                        EncryptionLog.error(TAG, "[readTextFromAssetsFile] close e=" + e.message)
                    }
                }

                val spanned = Html.fromHtml(sb.toString(), Html.FROM_HTML_MODE_LEGACY)
                withContext(Dispatchers.Main) {
                    contentView?.text = spanned
                    textView?.text = titleName
                }
            }
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        contentView = inflater.inflate(R.layout.fragment_html_text, container, false)
        return contentView
    }

    override fun createBodyView(): View {
        // The !! throws if the inflated layout has no scroll_layout.
        return contentView.findViewById(R.id.scroll_layout)!!
    }
}
