package com.oplus.encryption.screen

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import java.nio.ByteBuffer

/**
 * A phone's screen for the screen tests: the classes run with @Config(qualifiers = PhoneScreen.QUALIFIERS), so the
 * window is 1080x2340 px; this finds a text where a user sees it and taps it through the window's touch dispatch.
 */
object PhoneScreen {
    const val QUALIFIERS = "w360dp-h780dp-xxhdpi"

    /** The shown TextView whose text is [text], checked to lie inside the 1080x2340 window with a size. */
    fun shown(activity: Activity, text: CharSequence): TextView {
        ShadowLooper.idleMainLooper()
        val view = find(activity.window.decorView) { it is TextView && it.text.toString() == text.toString() && it.isShown } as TextView?
            ?: throw AssertionError("\"$text\" is not shown on ${activity.javaClass.simpleName}")
        return shown(activity, view)
    }

    /** [view], checked to be shown inside the 1080x2340 window with a size. */
    fun <V : View> shown(activity: Activity, view: V): V {
        ShadowLooper.idleMainLooper()
        val root = activity.window.decorView
        assertEquals(1080, root.width)
        assertEquals(2340, root.height)
        val box = Rect()
        assertTrue("$view is off the screen", view.isShown && view.getGlobalVisibleRect(box) && box.width() > 0 && box.height() > 0)
        var faded: View? = view
        while (faded != null && faded.alpha > 0f) faded = faded.parent as? View
        assertTrue("$view is drawn transparent", faded == null)
        assertTrue("$view is outside the window: $box", Rect(0, 0, 1080, 2340).contains(box))
        return view
    }

    /** Taps the middle of [view] as a finger does: down and up through the window's root. */
    fun tap(view: View) {
        val box = Rect().also { view.getGlobalVisibleRect(it) }
        val root = view.rootView
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time + 50, action, box.exactCenterX(), box.exactCenterY(), 0)
            root.dispatchTouchEvent(event)
            event.recycle()
        }
        ShadowLooper.idleMainLooper()
    }

    /**
     * Sets up the native graphics' JNI class table on the test thread; first set up on one of the app's worker threads
     * (thumbnails) it can fail and abort the JVM ("Class not found: java/nio/FloatBuffer").
     */
    fun warmUp() = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4))

    fun find(view: View, test: (View) -> Boolean): View? {
        if (test(view)) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), test)?.let { return it }
        return null
    }
}
