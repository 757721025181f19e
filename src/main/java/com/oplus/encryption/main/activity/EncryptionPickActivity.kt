/*
 * Dialog-style picker for images, files and audio. It opens with a container transform from the
 * launching screen's shared element and closes with a floating-button exit animation. It extends
 * the dialog base rather than the entry base, so the SAU and transfer-task setup does not run
 * here.
 */
package com.oplus.encryption.main.activity

import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import com.oplus.encryption.common.AnimRes
import com.oplus.encryption.main.fragment.EncryptionPickFragment
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.EdgeTreatment
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.transition.platform.MaterialContainerTransform
import ui.transition.SharedElementTransitionCallback

/**
 * 图片 、文件 音频
 */
class EncryptionPickActivity : AbsEncryptionDialogActivity() {

    override fun createFragment(): Fragment {
        val fragment = EncryptionPickFragment()
        // The fallback of 4 applies when the key is missing, whether or not other extras are present.
        val positionType = intent.getIntExtra("extra_position_type", 4)
        val folderId = intent.extras?.getString("extra_folder_id") ?: "all"
        // Unlike the browser, this passes no extra_is_entry argument.
        fragment.arguments = Bundle().apply {
            putInt("extra_position_type", positionType)
            putString("extra_folder_id", folderId)
        }
        return fragment
    }

    @Suppress("UsePropertyAccessSyntax")
    override fun onCreate(savedInstanceState: Bundle?) {
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // Names the content root as the shared-element end. If no view is found, nothing is named.
        findViewById<View>(android.R.id.content)?.run {
            transitionName = "shared_element_end_root"
        }
        setEnterSharedElementCallback(SharedElementTransitionCallback())
        // Enter and reenter each get their own transform, since each call builds a new instance.
        window.setSharedElementEnterTransition(createSharedTransition())
        window.setSharedElementReenterTransition(createSharedTransition())
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {
        // Finishes directly instead of using the default back handling, so the custom exit
        // animation in finish runs.
        finish()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish, so the zero enter animation and the floating-button exit
        // animation replace the default ones.
        overridePendingTransition(0, AnimRes.floating_button_out_animation)
    }

    companion object {
        @JvmStatic
        fun createSharedTransition() = MaterialContainerTransform().apply {
            addTarget(android.R.id.content)
            duration = 400L
            interpolator = FastOutSlowInInterpolator()
            containerColor = -1
            fadeMode = MaterialContainerTransform.FADE_MODE_OUT
            fitMode = MaterialContainerTransform.FIT_MODE_AUTO
            // The content fades out within the first 3% of progress, while scaling and its mask
            // run from 2% to the end.
            fadeProgressThresholds = MaterialContainerTransform.ProgressThresholds(0.0f, 0.03f)
            scaleProgressThresholds = MaterialContainerTransform.ProgressThresholds(0.02f, 1.0f)
            scaleMaskProgressThresholds = MaterialContainerTransform.ProgressThresholds(0.02f, 1.0f)
            // 四角形状：默认角处理、108 的角尺寸、默认边处理
            startShapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(RoundedCornerTreatment())
                .setAllCornerSizes(AbsoluteCornerSize(108f))
                .setAllEdges(EdgeTreatment())
                .build()
        }
    }
}
