/*
 * A ViewPager whose swiping can be switched off: while locked is true, touch interception and
 * touch handling both return false, so drags never turn the page. Interception also catches
 * IllegalArgumentException from the base class, logs its message and returns false.
 */
package com.oplus.encryption.main.browse.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.oplus.encryption.common.EncryptionLog;

public class PhotoViewPager extends ViewPager {

    public boolean locked = false;

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        if (!this.locked) {
            try {
                return super.onInterceptTouchEvent(event);
            } catch (IllegalArgumentException e) {
                EncryptionLog.error("PhotoViewPager", e.getMessage());
            }
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.locked) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Takes effect from the next touch event, because both handlers read the flag each time.
     */
    public void setLocked(boolean locked) {
        this.locked = locked;
    }
}
