/*
 * Routes clicks for search, browsing and notice screens to one of eight actions, chosen by the
 * constructor integer, with the target cast to the type that case expects. Most cases forward to a
 * listener or callback the target holds and skip it when that is null. Case 5 toggles the search
 * history: when it is visible it animates it away, otherwise it slides and fades it in together
 * with a deferred margin update. The private extension at the end sizes the history container's
 * top margin from the app bar.
 */
package app.popup

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import app.binding.EncryptionSearchBinding
import com.garberex.appcompat.searchview.COUISearchBar
import com.oplus.encryption.common.activity.BaseSystemBarFragment
import com.oplus.encryption.main.browse.gallery.fragment.BaseBrowserPhotoFragment
import com.oplus.encryption.main.fragment.AbsEncryptionBrowserFragment
import com.oplus.encryption.main.fragment.EncryptionSearchFragment
import com.oplus.encryption.main.fragment.SearchAnimatorListener
import com.oplus.encryption.main.view.SortEntryView
import com.oplus.encryption.settings.view.UserNoticeLayout

class SwitchClickRouter(
    private val switchCase: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (switchCase) {

            0 -> {
                val instance = target as SettingsPanel.SettingsPanelClick
                instance.panel.actionListener.onAction()
            }

            1 -> {
                val instance = target as COUISearchBar
                // Does nothing when searchEditText is null.
                instance.searchEditText?.setText(null)
            }

            2 -> {
                val instance = target as BaseSystemBarFragment
                instance.activity?.onBackPressed()
            }

            3 -> {
                val fragment: BaseBrowserPhotoFragment =
                    target as BaseBrowserPhotoFragment

                fragment.listener?.onPhotoError()
            }

            4 -> {
                val fragment = target as AbsEncryptionBrowserFragment

                // With no anchor view the click ends here and no popup is shown.
                val sortView: View =
                    fragment.binding.sortEntryView.anchor ?: return

                fragment.sortPopupWindow?.showAt(
                    Integer.MIN_VALUE,
                    Integer.MIN_VALUE,
                    sortView
                )
            }

            5 -> {
                val fragment: EncryptionSearchFragment =
                    target as EncryptionSearchFragment

                val binding = fragment.myBinding

                // The same click closes the history when it is visible and opens it otherwise.
                if (binding.searchContainer.visibility == View.VISIBLE) {
                    fragment.hideHistoryWithAnimation()
                    return
                }

                // Posting runs the margin update after the pending layout pass, so appBar.height
                // is already measured instead of possibly zero.
                binding.appBar.post {
                    fragment.updateSearchTopMargin()
                }

                // INVISIBLE keeps the container in layout so it can be measured without being
                // seen; 0.1 alpha matches the fade's start value, so nothing jumps when the fade
                // begins.
                binding.searchContainer.visibility = View.INVISIBLE
                binding.searchContainer.alpha = 0.1f

                val bindingDataRef = binding
                // This places the tags one full height above their slot; with height 120 they
                // start at -120 and slide to 0.
                bindingDataRef.tagFlowLayout.y =
                    -1.0f * bindingDataRef.tagFlowLayout.height

                val slideAnimation = ObjectAnimator.ofFloat(
                    binding.tagFlowLayout,
                    View.TRANSLATION_Y,
                    -1.0f * binding.tagFlowLayout.height,
                    0f
                ).apply { duration = 200L }

                // The fade runs 160 ms against the 200 ms slide, so the container is fully opaque
                // 40 ms before the slide ends.
                val alphaAnimation = ObjectAnimator.ofFloat(
                    binding.searchContainer,
                    View.ALPHA,
                    0.1f,
                    1f
                ).apply { duration = 160L }

                val animatorSet = AnimatorSet().apply {
                    // Set on the AnimatorSet, the linear interpolator applies to both child
                    // animations.
                    interpolator = LinearInterpolator()
                    addListener(SearchAnimatorListener(fragment))
                    playTogether(slideAnimation, alphaAnimation)
                }

                animatorSet.start()
            }

            6 -> {
                val view = target as SortEntryView
                view.clickListener?.onClick(v)
            }

            else -> {
                // Any case value not listed above ends here.
                val noticeView = target as UserNoticeLayout
                noticeView.buttonListener?.onAgree()
            }
        }
    }
}

// The search history container starts just below the app bar.
private fun EncryptionSearchFragment.updateSearchTopMargin() {
    // Gives the container a top margin equal to the app bar's height, e.g. 168 px becomes
    // topMargin 168; layout params that are not margin params leave it unchanged.
    val binding = myBinding
    val params = binding.searchContainer.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
    params.topMargin = binding.appBar.height
    // Assigning the params again is what makes the view request a new layout with the new margin.
    binding.searchContainer.layoutParams = params
}
