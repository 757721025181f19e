/*
 * Hosts the vault home page, EncryptionMainFragment, and lets registered listeners observe every
 * touch before normal dispatch.
 */
package com.oplus.encryption.main.activity

import android.os.Bundle
import android.view.MotionEvent
import androidx.fragment.app.Fragment
import app.log.logEncryptedMessage
import com.oplus.encryption.common.utils.AppBackgroundState
import com.oplus.encryption.main.fragment.EncryptionMainFragment

/**
 * 加密保险库主页
 */
open class EncryptionMainActivity : AbsEncryptionEntryActivity() {

    val touchListeners = ArrayList<TouchListener>()

    interface TouchListener {
        fun handleTouch(ev: MotionEvent): Boolean
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        var handled = false

        try {
            // Each listener sees each non-null event, but its return value is ignored, so no
            // listener can consume the event.
            for (touchListener in touchListeners) {
                if (ev != null) {
                    touchListener.handleTouch(ev)
                }
            }
            handled = super.dispatchTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            logEncryptedMessage("e: ", e.message, "EncryptionMainActivity")
        }

        return handled
    }

    /** The old-data transfer notification helper of a brand home screen; set in initTransferHelper. */
    var transferHelper: Any? = null

    /**
     * Empty open hook called right after super.onCreate; this is the point where transferHelper
     * can be set.
     */
    open fun initTransferHelper() {
    }

    override fun createFragment(): Fragment = EncryptionMainFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initTransferHelper()
    }

    override fun onResume() {
        super.onResume()
        // Cleared on every resume.
        AppBackgroundState.isInAccountVerify = false
    }
}
