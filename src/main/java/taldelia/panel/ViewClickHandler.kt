/*
 * Dispatches a view click to one of five actions chosen by type, each casting target to the class
 * its case needs: reloading products, refreshing an order, opening a sort popup, checking and
 * playing a decrypted video, or cancelling a notice. The clicked view itself is not used.
 */
package taldelia.panel

import android.view.View
import com.oplus.encryption.common.EncryptionLog
import com.oplus.encryption.common.utils.file.getBrowserTempFile
import com.oplus.encryption.common.utils.ui.SortBar
import com.oplus.encryption.main.browse.gallery.fragment.BrowserVideoFragment
import com.oplus.encryption.settings.view.UserNoticeLayout
import cloud.util.CloudLog
import payment.OrderState
import payment.ProductState
import app.paycenter.BackgroundTask
import app.support.CloudIOTaskExecutor
import app.dbutil.EncryptionUtils
import java.io.IOException

// Runs the click action selected by type on target.
class ViewClickHandler(
    val type: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val vm = (target as RecommendedPayPanel).productViewModel
                // Resetting to the empty state first clears the shown products before loadProducts
                // fills them again.
                vm.productData.value = ProductState.ProductStateEmpty()
                vm.loadProducts()
            }
            1 -> {
                val p = target as PayResultPanel
                val vm = p.resultViewModel
                val orderId = p.orderId
                CloudLog.debug("TaldeLiaResultViewModel", "refresh orderId=" + orderId)
                // The loading state is set before the background task starts, and the task
                // receives the order id read here.
                vm.orderData.value = OrderState.OrderStateLoading()
                CloudIOTaskExecutor.execute(BackgroundTask(0, vm, orderId))
            }
            2 -> {
                val bar = target as SortBar
                bar.showSortPopup()
            }
            3 -> {
                val f = target as BrowserVideoFragment
                // Both null checks log the same message and leave the click without further
                // effect.
                val activity = f.activity ?: run {
                    EncryptionLog.error("BrowserVideoFragment", "[checkVideoFile] context or file null")
                    return
                }
                val imageInfo = f.imageInfo ?: run {
                    EncryptionLog.error("BrowserVideoFragment", "[checkVideoFile] context or file null")
                    return
                }
                val videoName = imageInfo.title
                // A null or empty title only logs; no temp file is looked up.
                if (videoName.isNullOrEmpty()) {
                    EncryptionLog.error("BrowserVideoFragment", "[checkVideoFile] video name is empty")
                } else {
                    val f2 = getBrowserTempFile(videoName)
                    // When the decrypted temp file is missing, the fragment's view is updated
                    // instead of playing.
                    if (!f2.exists()) {
                        EncryptionLog.error("BrowserVideoFragment", "[checkVideoFile] decrypt video file is not exist")
                        f.updateView()
                    } else {
                        try {
                            // A null bucketId is passed as an empty string, and an IOException
                            // from playback is logged, not rethrown.
                            EncryptionUtils.playVideo(activity, imageInfo.path, imageInfo.bucketId ?: "", f2)
                        } catch (e: IOException) {
                            EncryptionLog.warn("BrowserVideoFragment", "[checkVideoFile] error: $e")
                        }
                    }
                }
            }
            else -> {
                (target as UserNoticeLayout).buttonListener?.onCancel()
            }
        }
    }
}
