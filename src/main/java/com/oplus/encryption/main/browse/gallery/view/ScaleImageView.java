/*
 * Pinch-zoom, drag and fling image view drawn with ScaleType.MATRIX: each draw sets the image
 * matrix to computeBaseMatrix, which centers and fits the drawable, followed by supportMatrix,
 * which holds the user's zoom and pan in view pixels. onTouchEvent updates supportMatrix, sending
 * drags to scrollBy, which clamps movement to the image bounds, and rebuilding it on pinch moves
 * from startScale and focusPoint. After a pinch, MatrixAnimator animates it back within the
 * limits, and FlingAnimator steps scrollBy with a decaying velocity. Temporary matrices and rects
 * come from static pools shared by all instances. Setting a new image clears zoom, pan and
 * animations.
 */
package com.oplus.encryption.main.browse.gallery.view;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;

import com.oplus.encryption.common.EncryptionLog;
import com.oplus.gallery.olivesdk.view.OliveImage;

import app.log.StringUtils;

import java.util.LinkedList;

public class ScaleImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener, OliveImage {

    public static final int ZERO_VALUE = 0;
    /**
     * When true, computeBaseMatrix takes its GIF branch, which fits by width and also overwrites
     * minScale.
     */
    public boolean currentGifImage;
    /**
     * setOnClickListener stores the listener here instead of registering it with View.
     */
    public View.OnClickListener clickListener;
    /**
     * Receives every event at the end of onTouchEvent, after this class's own drag and pinch
     * handling.
     */
    public final GestureDetector gestureDetector;
    /*
     * the matrix of the image
     */
    public final Matrix supportMatrix;

    /**
     * 1:one point touch the screen, we want to scroll the image
     * 2:two points touch the screen ,we want to scale the image
     */
    public int touchMode;
    /**
     * the start scaling ratio
     */
    public float startScale;
    /**
     * the last touch point, or the pinch center while scaling
     */
    public final PointF lastTouch;
    /**
     * the focus point
     */
    public final PointF focusPoint;
    /**
     * computeBaseMatrix may overwrite these limits on any call, including every draw; a pinch is
     * capped at overScaleLimit / minScale, and release snaps the total scale back to maxScale.
     */
    public float minScale;
    public float maxScale;
    public float overScaleLimit;
    /**
     * when not -1, the next global layout is ignored
     */
    public int pendingLayoutSkip;
    /**
     * Called on each pinch move while the view is ready, before supportMatrix is replaced.
     */
    public OnStateChangedListener stateChangedListener;

    /**
     * animates the support matrix after a pinch
     */
    public MatrixAnimator matrixAnimator;
    /**
     * The running fling, if any; cancelAnimations cancels it and clears this field.
     */
    public FlingAnimator flingAnimator;

    public interface OnStateChangedListener {
        void onStateChanged();
    }

    /**
     * Defaults: zoom limits 1 to 4 with overscale up to 5, no pending layout skip and an idle
     * touch mode.
     */
    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.startScale = 0.0f;
        this.minScale = 1.0f;
        this.maxScale = 4.0f;
        this.overScaleLimit = 5.0f;
        this.pendingLayoutSkip = -1;
        this.touchMode = 0;
        this.lastTouch = new PointF();
        this.focusPoint = new PointF();
        this.supportMatrix = new Matrix();
        this.currentGifImage = false;
        this.gestureDetector = new GestureDetector(context, new GalleryGestureListener(this));
    }

    /**
     * a convenient class to handle scaling and translating image
     */
    public final class MatrixAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Nine-entry snapshots of the start and end matrices, filled by getValues in the
         * constructor, so the caller may recycle the matrices it passed in as soon as construction
         * returns.
         */
        public final float[] startValues = new float[9];
        public final float[] endValues = new float[9];
        public final float[] currentValues = new float[9];

        /**
         * Runs a fraction from 0 to 1 over 200 ms; the caller must still call start.
         */
        public MatrixAnimator(Matrix start, Matrix end) {
            setFloatValues(0.0f, 1.0f);
            setDuration(200L);
            addUpdateListener(this);
            start.getValues(this.startValues);
            end.getValues(this.endValues);
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            if (animation == null || animation.getAnimatedValue() == null) {
                return;
            }
            // Each of the nine entries is computed by StringUtils.interpolate from the end value,
            // the start value and the animated fraction.
            float update = ((Float) animation.getAnimatedValue()).floatValue();
            for (int i = 0; i < 9; i++) {
                this.currentValues[i] =
                        StringUtils.interpolate(this.endValues[i], this.startValues[i], update, this.startValues[i]);
            }
            // Overwrites supportMatrix entirely on every frame; onTouchEvent ignores down and move
            // events while this animator runs, so user input does not fight it.
            ScaleImageView.this.supportMatrix.setValues(this.currentValues);
            ScaleImageView.this.invalidate();
        }
    }

    /**
     * a convenient class to handle fling
     */
    public final class FlingAnimator extends ValueAnimator implements ValueAnimator.AnimatorUpdateListener {

        /**
         * Per-frame scroll step in pixels for x and y; both are reduced by 10% after each frame.
         */
        public final float[] velocity;

        /**
         * The very long duration only keeps frames coming; the fling actually ends when
         * onAnimationUpdate cancels it.
         */
        public FlingAnimator(float x, float y) {
            this.setFloatValues(0.0f, 1.0f);
            this.setDuration(1000000L);
            this.addUpdateListener(this);
            this.velocity = new float[]{x, y};
        }

        @Override
        public final void onAnimationUpdate(ValueAnimator animation) {
            // scrollBy clamps the step to the image bounds and returns false when neither axis
            // could move, for example at an edge.
            boolean changed = ScaleImageView.this.scrollBy(this.velocity[0], this.velocity[1]);
            // For a start step of (20, 0), the size after n frames is 20 × 0.9^n, which first
            // drops below 1 at n = 29, so the fling ends on the 29th update unless scrollBy stops
            // it earlier.
            this.velocity[0] = this.velocity[0] * 0.9f;
            this.velocity[1] = this.velocity[1] * 0.9f;
            float dx = 0.0f - this.velocity[0];
            float dy = 0.0f - this.velocity[1];
            // stop once the image no longer moves or the velocity has decayed below one pixel
            if (!changed || (float) Math.sqrt((double) ((dy * dy) + (dx * dx))) < 1.0f) {
                animation.cancel();
            }
        }
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.stateChangedListener = listener;
    }

    /**
     * Hands out new matrices, or pooled ones reset to identity.
     */
    public static final class MatrixPool extends Pool {
        @Override
        public final Object create() {
            return new Matrix();
        }

        @Override
        public final Object reset(Object t) {
            Matrix matrix = (Matrix) t;
            matrix.reset();
            return matrix;
        }
    }

    /**
     * Hands out new rects, or pooled ones emptied first.
     */
    public static final class RectPool extends Pool {
        @Override
        public final Object create() {
            return new RectF();
        }

        @Override
        public final Object reset(Object t) {
            RectF rectF = (RectF) t;
            rectF.setEmpty();
            return rectF;
        }
    }

    /**
     * a small object pool that keeps up to 16 released items
     */
    public abstract static class Pool<T> {
        /**
         * Pool has no release method: callers offer items to the list themselves and must check
         * this cap, as recycleMatrix and the rect releases in scrollBy and onTouchEvent do.
         */
        public final int maxSize = 16;
        /**
         * The pools are static, so this unsynchronized list is shared by every ScaleImageView.
         */
        public final LinkedList items = new LinkedList();

        public abstract T create();

        public abstract T reset(T t);

        @SuppressWarnings("unchecked")
        public final T acquire() {
            if (this.items.size() == 0) {
                return create();
            }
            return reset((T) this.items.poll());
        }
    }

    public static final class Pools {
        public static final MatrixPool matrixPool = new MatrixPool();
        public static final RectPool rectPool = new RectPool();

        public static Matrix obtainMatrix() {
            return (Matrix) matrixPool.acquire();
        }

        /**
         * A null matrix is ignored, and once 16 matrices are stored further ones are dropped. The
         * caller must stop using the matrix afterwards, because a later obtain can hand it out
         * again.
         */
        public static void recycleMatrix(Matrix m) {
            if (m != null) {
                Pool pool = matrixPool;
                if (pool.items.size() < pool.maxSize) {
                    pool.items.offer(m);
                }
            }
        }

        /**
         * Returns entries 0 and 4, the x and y scale factors, which equal the zoom only while the
         * matrix has no rotation or skew; a null matrix gives {0, 0}.
         */
        public static float[] getMatrixValues(Matrix m) {
            if (m == null) {
                return new float[]{0.0f, 0.0f};
            }
            float[] tmp = new float[9];
            m.getValues(tmp);
            return new float[]{tmp[0], tmp[4]};
        }

        /**
         * A pooled matrix set to source; with a null source it stays the identity left by the pool
         * reset.
         */
        public static Matrix obtainMatrixCopy(Matrix source) {
            Matrix m = (Matrix) matrixPool.acquire();
            if (source != null) {
                m.set(source);
            }
            return m;
        }
    }

    public float getMaxScale() {
        return this.maxScale;
    }

    /**
     * Largest uniform scale at which the bitmap fits inside the view, snapped to 1 when within
     * 0.02 of it. Example: a 2160×3000 bitmap in a 1080×1920 view gives min(0.5, 0.64) = 0.5,
     * while 1100×1900 gives min(0.982, 1.011) = 0.982, which is close enough to return 1. Zero
     * bitmap sizes give float infinity or NaN rather than an exception.
     */
    public static float fitScale(int viewW, int viewH, int bitmapW, int bitmapH) {
        float scale = Math.min(((float) viewW) / ((float) bitmapW), ((float) viewH) / ((float) bitmapH));
        if (Math.abs(1.0f - scale) <= 0.02f) {
            return 1.0f;
        }
        return scale;
    }

    /**
     * Returns the view to the plain base fit for a new image: clears the tag, user zoom and pan,
     * touch tracking and both animators. minScale, maxScale and overScaleLimit are left as they
     * are.
     */
    public final void resetState() {
        setTag(null);
        this.supportMatrix.reset();
        this.touchMode = 0;
        this.lastTouch.set(0.0f, 0.0f);
        this.focusPoint.set(0.0f, 0.0f);
        this.startScale = 0.0f;
        cancelAnimations();
        invalidate();
    }

    /**
     * Clearing the fields as well as cancelling lets onTouchEvent's null and isRunning checks see
     * the view as idle.
     */
    public final void cancelAnimations() {
        if (this.matrixAnimator != null) {
            this.matrixAnimator.cancel();
            this.matrixAnimator = null;
        }
        if (this.flingAnimator != null) {
            this.flingAnimator.cancel();
            this.flingAnimator = null;
        }
    }

    /**
     * Each image setter clears zoom, pan and animations before the base class swaps in the new
     * drawable.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        resetState();
        super.setImageBitmap(bitmap);
    }

    @Override
    public void setImageResource(int resId) {
        resetState();
        super.setImageResource(resId);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        resetState();
        super.setImageDrawable(drawable);
    }

    /**
     * Registers for global layouts while attached; onDetachedFromWindow removes the same
     * registration, so the two must stay paired.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        EncryptionLog.debug("ScaleImageView", "");
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    @SuppressLint({"NewApi"})
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EncryptionLog.debug("ScaleImageView", "onDetachedFromWindow--unReceiver");
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    /**
     * Before the base class draws, the image matrix is rebuilt as the base fit followed by
     * supportMatrix; it is used only once onGlobalLayout has switched to ScaleType.MATRIX. Because
     * computeBaseMatrix runs here, the scale limits are refreshed on every frame.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        if (isReady()) {
            Matrix scaleMatrix = Pools.obtainMatrix();
            // computeBaseMatrix fills and returns the very matrix it is given, so recycling
            // scaleMatrix below also releases baseMatrix.
            Matrix baseMatrix = computeBaseMatrix(scaleMatrix);
            baseMatrix.postConcat(this.supportMatrix);
            setImageMatrix(baseMatrix);
            Pools.recycleMatrix(scaleMatrix);
        }
        super.onDraw(canvas);
    }

    /**
     * True only when a drawable with positive intrinsic size is set, any bitmap behind it exists
     * and is not recycled, and the view itself has positive size. Every matrix computation checks
     * this first, which also keeps these sizes non-zero where they are used as divisors.
     */
    public final boolean isReady() {
        if (getDrawable() == null) {
            return false;
        }
        if (getDrawable() instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) getDrawable()).getBitmap();
            if (bitmap == null) {
                return false;
            }
            if (bitmap.isRecycled()) {
                return false;
            }
        }
        if (getDrawable().getIntrinsicWidth() > 0 && getDrawable().getIntrinsicHeight() > 0 && getWidth() > 0 && getHeight() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Builds the matrix that centers the drawable and scales it about the view center, reusing
     * scaleMatrix when given; when not ready it returns the identity. As a side effect it updates
     * maxScale and overScaleLimit, and minScale for GIFs.
     */
    public final Matrix computeBaseMatrix(Matrix scaleMatrix) {
        if (scaleMatrix == null) {
            scaleMatrix = new Matrix();
        } else {
            scaleMatrix.reset();
        }
        if (isReady()) {
            int dw = getWidth();
            int dh = getHeight();
            float vh = ((float) dh) * 1.0f;
            float vw = ((float) dw) * 1.0f;
            float height = (float) getDrawable().getIntrinsicHeight();
            float width = (float) getDrawable().getIntrinsicWidth();
            float h = ((float) getDrawable().getIntrinsicHeight()) * 1.0f;
            float w = ((float) getDrawable().getIntrinsicWidth()) * 1.0f;
            // Very long images, one side more than 8 times the other, are fitted whole and may
            // zoom to 8 times the fit. Example: 500×6000 in a 1080×1920 view gives 6000 / 500 = 12
            // > 8, a fit of min(2.16, 0.32) = 0.32, maxScale 2.56 and overScaleLimit 5.12.
            if (h / width > 8.0f || w / height > 8.0f) {
                float scale = fitScale(dw, dh, (int) ((float) getDrawable().getIntrinsicWidth()), (int) ((float) getDrawable().getIntrinsicHeight()));
                this.maxScale = 8.0f * scale;
                this.overScaleLimit = this.maxScale * 2.0f;
                // Translating first puts the drawable's center on the view center, and scaling
                // about that center keeps it there at any scale.
                scaleMatrix.postTranslate((1.0f * vw) / 2.0f - (w / 2.0f), (1.0f * vh) / 2.0f - (h / 2.0f));
                scaleMatrix.postScale(scale, scale, (1.0f * vw) / 2.0f, vh / 2.0f);
            } else {
                float scale;
                if (this.currentGifImage) {
                    // GIFs under 250000 pixels are drawn at half the view width, with a 2× zoom
                    // limit: a 200×200 GIF in a 1080-wide view gets scale 540 / 200 = 2.7 and
                    // maxScale 5.4. Larger GIFs fill the width, and maxScale is raised enough to
                    // fill the height.
                    if (getDrawable().getIntrinsicWidth() * getDrawable().getIntrinsicHeight() < 250000) {
                        scale = (1.0f * vw) / 2.0f / width;
                        this.maxScale = 2.0f * scale;
                    } else {
                        scale = vw / width;
                        this.maxScale = Math.max(this.maxScale, vh / (height * scale));
                    }
                    this.minScale = scale;
                    this.overScaleLimit = this.maxScale * 2.0f;
                } else {
                    float maxScale;
                    // Natural size by default, except that an image wider than the view but
                    // shorter than it is scaled down to the view width.
                    if (((float) getDrawable().getIntrinsicWidth()) <= vw || height >= vh) {
                        scale = 1.0f;
                    } else {
                        scale = vw / width;
                    }
                    // Taller than the view but narrower: fit the height.
                    if (height > vh && ((float) getDrawable().getIntrinsicWidth()) < vw) {
                        scale = vh / height;
                    }
                    // Larger in both directions: fit the whole image.
                    if (height > vh && ((float) getDrawable().getIntrinsicWidth()) > vw) {
                        maxScale = fitScale(dw, dh, (int) ((float) getDrawable().getIntrinsicWidth()), (int) ((float) getDrawable().getIntrinsicHeight()));
                        EncryptionLog.debug("ScaleImageView", "max scale:" + maxScale);
                        scale = maxScale;
                    }
                    // Smaller in both directions: enlarge to fit, for example 540×960 in a
                    // 1080×1920 view gets fitScale min(2, 2) = 2.
                    if (height < vh && ((float) getDrawable().getIntrinsicWidth()) < vw) {
                        float minScale = fitScale(dw, dh, (int) ((float) getDrawable().getIntrinsicWidth()), (int) ((float) getDrawable().getIntrinsicHeight()));
                        EncryptionLog.debug("ScaleImageView", "min scale:" + minScale);
                        scale = minScale;
                    }
                    // This branch never lowers maxScale, only raising it to twice the fit when
                    // that is larger, and resetState does not reset it.
                    maxScale = Math.max(this.maxScale, 2.0f * scale);
                    this.maxScale = maxScale;
                    this.overScaleLimit = this.maxScale * 2.0f;
                }
                scaleMatrix.postTranslate((1.0f * vw) / 2.0f - (w / 2.0f), (1.0f * vh) / 2.0f - (h / 2.0f));
                scaleMatrix.postScale(scale, scale, (1.0f * vw) / 2.0f, vh / 2.0f);
            }
        }
        return scaleMatrix;
    }

    @Override
    public final void onGlobalLayout() {
        // A pendingLayoutSkip other than -1 uses up one layout callback without changing the scale
        // type.
        if (this.pendingLayoutSkip != -1) {
            this.pendingLayoutSkip = -1;
        } else if (isReady()) {
            setScaleType(ScaleType.MATRIX);
        }
    }

    /**
     * Moves the user pan by the delta, clamped per axis: an axis where the image is smaller than
     * the view does not move, and a move that would open a gap at an edge is cut to bring that
     * edge to the view border. Example: an image spanning −300 to 1500 in a 1080-wide view dragged
     * by +500 would put its left edge at 200, so the step becomes +300. Returns whether anything
     * moved.
     */
    public final boolean scrollBy(float distanceX, float distanceY) {
        Matrix baseMatrix;
        if (!isReady()) {
            return false;
        }
        RectF rectF = (RectF) Pools.rectPool.acquire();
        rectF.setEmpty();
        if (isReady()) {
            baseMatrix = Pools.obtainMatrix();
            baseMatrix = computeBaseMatrix(baseMatrix);
            baseMatrix.postConcat(this.supportMatrix);
            rectF.set(0.0f, 0.0f, (float) getDrawable().getIntrinsicWidth(), (float) getDrawable().getIntrinsicHeight());
            baseMatrix.mapRect(rectF);
            Pools.recycleMatrix(baseMatrix);
        }
        float vw = (float) getWidth();
        float vh = (float) getHeight();
        if (rectF.right - rectF.left < vw) {
            distanceX = 0.0f;
        } else if (rectF.left + distanceX > 0.0f) {
            distanceX = rectF.left < 0.0f ? 0.0f - rectF.left : 0.0f;
        } else if (rectF.right + distanceX < vw) {
            distanceX = rectF.right > vw ? vw - rectF.right : 0.0f;
        }
        if (rectF.bottom - rectF.top < vh) {
            distanceY = 0.0f;
        } else if (rectF.top + distanceY > 0.0f) {
            distanceY = rectF.top < 0.0f ? 0.0f - rectF.top : 0.0f;
        } else if (rectF.bottom + distanceY < vh) {
            distanceY = rectF.bottom > vh ? vh - rectF.bottom : 0.0f;
        }
        Pool pool = Pools.rectPool;
        if (pool.items.size() < pool.maxSize) {
            pool.items.offer(rectF);
        }
        // Post-translation applies the step in view pixels, after the current zoom.
        this.supportMatrix.postTranslate(distanceX, distanceY);
        invalidate();
        if (distanceX == 0.0f && distanceY == 0.0f) {
            return false;
        }
        return true;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        this.clickListener = l;
    }

    /**
     * Records the start of a pinch. startScale is the current user x-scale divided by the finger
     * distance, so on a later move start × new distance scales in proportion to the spread: scale
     * 1.5 at 300 px apart gives 0.005, and 600 px apart then gives 3. focusPoint is the finger
     * midpoint mapped through the inverse of supportMatrix, the image point under the fingers in
     * base-fit coordinates.
     */
    public final void updatePinchState(float x0, float y0, float x1, float y1) {
        Matrix tempMatrix = this.supportMatrix;
        float[] v = Pools.getMatrixValues(tempMatrix);
        float xdiff = x0 - x1;
        float ydiff = y0 - y1;
        this.startScale = v[0] / ((float) Math.sqrt((double) ((ydiff * ydiff) + (xdiff * xdiff))));
        float[] center = new float[2];
        float x = (x0 + x1) / 2.0f;
        float y = (y0 + y1) / 2.0f;
        if (tempMatrix != null) {
            Matrix inverted = Pools.obtainMatrix();
            tempMatrix.invert(inverted);
            inverted.mapPoints(center, new float[]{x, y});
            Pools.recycleMatrix(inverted);
        }
        this.focusPoint.set(center[0], center[1]);
    }

    /**
     * Runs View's own handling first, then a state machine on the masked action (0 down, 1 up, 2
     * move, 3 cancel, 5 extra pointer down, 6 pointer up), with touchMode 1 for drag and 2 for
     * pinch. The gesture detector sees each event last, and returning true keeps the whole gesture
     * here.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        int action = event.getAction() & 255;
        PointF last = this.lastTouch;
        if (action == 1 || action == 3) {
            // On up or cancel after a pinch, an animation corrects the result. In this block max
            // holds the total scale (base times user) and min holds the user scale alone.
            if (!(this.touchMode != 2 || !isReady())) {
                Matrix current = Pools.obtainMatrix();
                computeBaseMatrix(current).postConcat(this.supportMatrix);
                float max = Pools.getMatrixValues(current)[0];
                float min = Pools.getMatrixValues(this.supportMatrix)[0];
                float vw = (float) getWidth();
                float vh = (float) getHeight();
                float maxScale = getMaxScale();
                // Shrink when the total exceeds maxScale, and grow back when the user zoom would
                // end below 1. Example: base 0.5 with user zoom 10 gives a total of 5; with
                // maxScale 2 the factor is 0.4. A user zoom of 0.7 instead gives 1 / 0.7 ≈ 1.43,
                // restoring zoom 1.
                float scaleAddX = max > maxScale ? maxScale / max : 1.0f;
                if (min * scaleAddX < 1.0f) {
                    scaleAddX = 1.0f / min;
                }
                boolean scaled = scaleAddX != 1.0f;
                Matrix scaledMatrix = Pools.obtainMatrixCopy(current);
                scaledMatrix.postScale(scaleAddX, scaleAddX, last.x, last.y);
                float rectWidth = (float) getDrawable().getIntrinsicWidth();
                float rectHeight = (float) getDrawable().getIntrinsicHeight();
                RectF scaleRect = (RectF) Pools.rectPool.acquire();
                scaleRect.set(0.0f, 0.0f, rectWidth, rectHeight);
                scaledMatrix.mapRect(scaleRect);
                // Per axis, an image smaller than the view is centered, and otherwise a gap at one
                // edge is closed. Example: a rect from 100 to 900 in a 1080-wide view is 800 wide,
                // so addX = 540 − 500 = 40.
                float addX = scaleRect.right - scaleRect.left < vw ? (vw / 2.0f) - ((scaleRect.right + scaleRect.left) / 2.0f) : scaleRect.left > 0.0f ? 0.0f - scaleRect.left : scaleRect.right < vw ? vw - scaleRect.right : 0.0f;
                float addY = scaleRect.bottom - scaleRect.top < vh ? (vh / 2.0f) - ((scaleRect.bottom + scaleRect.top) / 2.0f) : scaleRect.top > 0.0f ? 0.0f - scaleRect.top : scaleRect.bottom < vh ? vh - scaleRect.bottom : 0.0f;
                // Animates only when something changes. Applying the same scale and shift to
                // supportMatrix alone reaches the same final image as scaledMatrix, because the
                // base matrix is applied first and post operations act in view coordinates.
                if (!(addX == 0.0f && addY == 0.0f && !scaled)) {
                    Matrix tempMatrix = Pools.obtainMatrixCopy(this.supportMatrix);
                    tempMatrix.postScale(scaleAddX, scaleAddX, last.x, last.y);
                    tempMatrix.postTranslate(addX, addY);
                    cancelAnimations();
                    this.matrixAnimator = new MatrixAnimator(this.supportMatrix, tempMatrix);
                    this.matrixAnimator.start();
                    Pools.recycleMatrix(tempMatrix);
                }
                Pool pool = Pools.rectPool;
                if (pool.items.size() < pool.maxSize) {
                    pool.items.offer(scaleRect);
                }
                Pools.recycleMatrix(scaledMatrix);
                Pools.recycleMatrix(current);
            }
            // Pinch or drag tracking ends on any up or cancel, including after a plain drag.
            this.touchMode = 0;
        } else if (action == 5) {
            // A second finger cancels any fling or snap-back and starts a pinch from pointers 0
            // and 1; further pointers do not join it.
            cancelAnimations();
            this.touchMode = 2;
            updatePinchState(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
        } else if (action == 0) {
            // A new touch during the snap-back is ignored so the animation can finish; otherwise
            // any fling stops and a drag starts from this point.
            if (this.matrixAnimator == null || !this.matrixAnimator.isRunning()) {
                cancelAnimations();
                this.touchMode = 1;
                last.set(event.getX(), event.getY());
            }
        } else if (action == 6) {
            // When one of three or more pinch fingers lifts, the pinch restarts from two of the
            // remaining pointers; the bits above 8 hold the index of the lifting pointer. If
            // pointer 2 or higher lifts, pointers 0 and 1 remain and nothing changes. With one
            // finger left, touchMode stays 2 and moves do nothing until the finger lifts.
            if (this.touchMode == 2 && event.getPointerCount() > 2) {
                if ((event.getAction() >> 8) == 0) {
                    updatePinchState(event.getX(1), event.getY(1), event.getX(2), event.getY(2));
                } else if ((event.getAction() >> 8) == 1) {
                    updatePinchState(event.getX(0), event.getY(0), event.getX(2), event.getY(2));
                }
            }
        } else if (action == 2 && (this.matrixAnimator == null || !this.matrixAnimator.isRunning())) {
            if (this.touchMode == 1) {
                // Each drag step is the distance since the previous move, clamped by scrollBy.
                scrollBy(event.getX() - last.x, event.getY() - last.y);
                last.set(event.getX(), event.getY());
            } else if (this.touchMode == 2 && event.getPointerCount() > 1) {
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                float distance = (float) Math.sqrt((double) ((y * y) + (x * x)));
                float[] center = {(event.getX(0) + event.getX(1)) / 2.0f, (event.getY(0) + event.getY(1)) / 2.0f};
                // The pinch midpoint is kept in last; on release the snap-back scales about it.
                last.set(center[0], center[1]);
                PointF point = this.focusPoint;
                float start = this.startScale;
                if (isReady()) {
                    if (this.stateChangedListener != null) {
                        this.stateChangedListener.onStateChanged();
                    }
                    // The new user zoom is at least 0.7 and at most overScaleLimit / minScale;
                    // releasing the fingers later snaps it back into the normal range.
                    float scaleF = start * distance;
                    if (scaleF <= 0.7f) {
                        scaleF = 0.7f;
                    }
                    float overScaleLimit = this.overScaleLimit / this.minScale;
                    scaleF = scaleF >= overScaleLimit ? overScaleLimit : scaleF;
                    Matrix scaleMatrix = Pools.obtainMatrix();
                    // Rebuilt from scratch on each move rather than accumulated: scaling about the
                    // focus point, then moving it to the current midpoint, keeps the image point
                    // grabbed at pinch start under the fingers as they pan.
                    scaleMatrix.postScale(scaleF, scaleF, point.x, point.y);
                    scaleMatrix.postTranslate(last.x - point.x, last.y - point.y);
                    this.supportMatrix.set(scaleMatrix);
                    Pools.recycleMatrix(scaleMatrix);
                    invalidate();
                }
            }
        }
        this.gestureDetector.onTouchEvent(event);
        return true;
    }

    /**
     * Used from the next computeBaseMatrix call onward; this setter does not invalidate.
     */
    public void setCurrentGifImage(boolean gifImage) {
        this.currentGifImage = gifImage;
    }

    @Override
    public View getView() {
        return this;
    }
}
