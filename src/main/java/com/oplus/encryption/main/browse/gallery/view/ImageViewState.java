/*
 * Immutable, serializable snapshot of a zoom scale, a center point and an orientation. The center
 * is stored as two floats, and getCenter builds a new PointF on each call, so callers cannot alter
 * the stored values.
 */
package com.oplus.encryption.main.browse.gallery.view;

import android.graphics.PointF;

import java.io.Serializable;

public class ImageViewState implements Serializable {

    private final float mScale;
    private final float mCenterX;
    private final float mCenterY;
    private final int mOrientation;

    /**
     * center must not be null; only its x and y at this moment are kept.
     */
    public ImageViewState(float scale, PointF center, int orientation) {
        this.mScale = scale;
        this.mCenterX = center.x;
        this.mCenterY = center.y;
        this.mOrientation = orientation;
    }

    public PointF getCenter() {
        return new PointF(this.mCenterX, this.mCenterY);
    }

    public int getOrientation() {
        return this.mOrientation;
    }

    public float getScale() {
        return this.mScale;
    }
}
