/*
 * Drives the license WebView: link navigation stays inside the same WebView, the loading animation
 * and text are hidden once a page finishes, and load errors are logged. Both loading views may be
 * null, so a layout without them still works.
 */
package app.about

import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.oplus.anim.EffectiveAnimationView
import com.oplus.encryption.common.EncryptionLog

class LicenseWebViewClient(private val webView: WebView, private val loadingAnim: EffectiveAnimationView?, private val loadingText: TextView?) : WebViewClient() {


    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        url?.let {
            // super returns false by default, so the WebView also goes on loading the URL itself
            // after this explicit load.
            webView.loadUrl(it)
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // onPageFinished fires for every finished page, so later pages just hide views that are
        // already gone.
        if (loadingAnim != null) {
            loadingAnim.visibility = View.GONE
        }
        if (loadingText != null) {
            loadingText.visibility = View.GONE
        }
    }

    /**
     * An error for the main frame hides the whole WebView; other errors are only logged.
     */
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        val errorCode = error?.errorCode
        val description = error?.description
        EncryptionLog.warn("WebViewFragment", "[onReceivedError] errorCode = $errorCode, description = $description")
        // The != false test treats a null request as main frame, so a null request also hides the
        // WebView.
        if (request?.isForMainFrame != false) {
            webView.visibility = View.GONE
        }
    }
}
