/*
 * Turns gestures on a ScaleImageView into matrix animations: a double tap toggles zoom around the
 * tap point, a fling starts a FlingAnimator from the gesture velocity, and a confirmed single tap
 * goes to the view's click listener. Handlers read and write the view's touchMode, matrixAnimator,
 * flingAnimator and supportMatrix fields directly. They borrow Matrix and RectF objects from
 * ScaleImageView.Pools and hand them back once the animation is set up. Each handler returns true,
 * so the detector treats the gesture as consumed even when nothing happens.
 */
package com.oplus.encryption.main.browse.gallery.view;

import android.animation.Animator;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.LinkedList;

public final class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final ScaleImageView view;

    public GalleryGestureListener(ScaleImageView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        Animator valueAnimator;
        float f;
        ScaleImageView view = this.view;
        // A double tap is ignored, but still consumed, unless touchMode is 1 and no matrix
        // animation is running, so taps cannot stack animations.
        if (view.touchMode != 1 || ((valueAnimator = view.matrixAnimator) != null && valueAnimator.isRunning())) {
            return true;
        }
       ScaleImageView view2 = this.view;
        float x5 = e.getX();
        float y5 = e.getY();
        if (view2.isReady()) {
            ScaleImageView.OnStateChangedListener onStateChangedListener = view2.stateChangedListener;
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged();
            }
            Matrix temp = ScaleImageView.Pools.obtainMatrix();
            view2.computeBaseMatrix(temp);
            // Index 0 of the matrix values is the x scale. The effective scale is the
            // supportMatrix scale times the base-matrix scale.
            float baseScale = ScaleImageView.Pools.getMatrixValues(temp)[0];
           Matrix matrixValues = view2.supportMatrix;
            float currentScale = ScaleImageView.Pools.getMatrixValues(matrixValues)[0] * baseScale;
            float f2 = view2.getWidth();
            float f3 = view2.getHeight();
            float f4 = view2.getMaxScale();
            float f5 = currentScale - baseScale;
            // At base scale zoom in to the double-tap scale, otherwise zoom back out to base scale
            float targetScale = f5 < 0.001f ? 2.0f * baseScale : baseScale;
            // Clamps the target into the range from baseScale to maxScale. For example, with base
            // 0.5 and max 0.8, a target of 1.0 becomes 0.8; if max were below base, base wins.
            if (targetScale <= f4) {
                f4 = targetScale;
            }
            if (f4 < baseScale) {
                f4 = baseScale;
            }
             Matrix obtainMatrixCopy = ScaleImageView.Pools.obtainMatrixCopy(matrixValues);
            // Ratio applied on top of the current support matrix, e.g. current 0.5 and target 1.0
            // scale the support matrix by 2 around the tap point.
            float f6 = f4 / currentScale;
            obtainMatrixCopy.postScale(f6, f6, x5, y5);
            float f7 = 2.0f;
            // Shifts the tapped point toward the view centre.
            obtainMatrixCopy.postTranslate((f2 / 2.0f) - x5, (f3 / 2.0f) - y5);
            // Base matrix followed by the new support matrix gives the final drawable-to-view
            // mapping, used here only to measure where the image edges would land.
            Matrix baseMatrix = ScaleImageView.Pools.obtainMatrixCopy(temp);
            baseMatrix.postConcat(obtainMatrixCopy);
            RectF mRActM = (RectF) ScaleImageView.Pools.rectPool.acquire();
            mRActM.set(0.0f, 0.0f, view2.getDrawable().getIntrinsicWidth(), view2.getDrawable().getIntrinsicHeight());
            baseMatrix.mapRect(mRActM);
            // Center the image if it is smaller than the view, otherwise keep its edges inside the view
            float f8 = mRActM.right;
            float f9 = mRActM.left;
            if (f8 - f9 < f2) {
                // Horizontal offset that centres a narrow image, e.g. view width 1000 and image
                // spanning 100..700 (centre 400) gives a shift of 500 - 400 = 100.
                f = (f2 / f7) - ((f9 + f8) / f7);
            } else {
                // A wide image is pulled back so no gap shows, e.g. left edge at 50 gives -50 and
                // right edge at 900 in a 1000-wide view gives 100.
                f = f9 > 0.0f ? -f9 : f8 < f2 ? f2 - f8 : 0.0f;
            }
            float f10 = mRActM.bottom;
            float f11 = mRActM.top;
            if (f10 - f11 < f3) {
                // f7 held the divisor 2.0 and is overwritten here with the vertical offset; the
                // divisor is read on the right before the assignment.
                f7 = (f3 / f7) - ((f10 + f11) / f7);
            } else {
                f7 = f11 > 0.0f ? -f11 : f10 < f3 ? f3 - f10 : 0.0f;
            }
            obtainMatrixCopy.postTranslate(f, f7);
            // Any running animation is cancelled before the new one animates supportMatrix toward
            // the corrected target matrix.
            view2.cancelAnimations();
            ScaleImageView.MatrixAnimator mAniM = view2.new MatrixAnimator(matrixValues, obtainMatrixCopy);
            view2.matrixAnimator = mAniM;
            mAniM.start();
            ScaleImageView.Pool rectPool = ScaleImageView.Pools.rectPool;
            LinkedList freeList = rectPool.items;
            // The rect goes back to the free list only while the pool is below maxSize, otherwise
            // it is left for garbage collection.
            if (freeList.size() < rectPool.maxSize) {
                freeList.offer(mRActM);
            }
            ScaleImageView.Pools.recycleMatrix(baseMatrix);
            ScaleImageView.Pools.recycleMatrix(obtainMatrixCopy);
            ScaleImageView.Pools.recycleMatrix(temp);
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        Animator valueAnimator;
        ScaleImageView view = this.view;
        // A fling is handled only when touchMode is 0 and no matrix animation is running.
        if (view.touchMode != 0 || ((valueAnimator = view.matrixAnimator) != null && valueAnimator.isRunning())) {
            return true;
        }
       ScaleImageView view2 = this.view;
        float f = 60;
        if (view2.isReady()) {
            view2.cancelAnimations();
            // Both velocities are divided by 60 before being handed to FlingAnimator, e.g. 3000
            // becomes 50.
            ScaleImageView.FlingAnimator flingAnimator = view2.new FlingAnimator(velocityX / f, velocityY / f);
            view2.flingAnimator = flingAnimator;
            flingAnimator.start();
        }
        return true;
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        ScaleImageView view = this.view;
        // The click listener gets the ScaleImageView itself as the clicked view; with no listener
        // set, the tap is still consumed.
        View.OnClickListener onClickListener = view.clickListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
        return true;
    }
}
