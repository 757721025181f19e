/*
 * Turns the app's image source into the library's and installs a decoder that checks a bitmap
 * cache supplied by the caller. setImage prefers a uri, then a bitmap, then a resource id. Each
 * decoder reads the memoryCacheListener field when it decodes, so a cache listener only affects
 * decodes that start after it is set. onReady calls onPreviewDisplayed on the listener kept by
 * setOnImageEventListener.
 */
package com.oplus.encryption.main.browse.gallery.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.decoder.ImageDecoder;
import com.davemorrissey.labs.subscaleview.decoder.SkiaImageDecoder;
import com.oplus.gallery.olivesdk.view.OliveImage;

import app.image.ImageSource;

/**
 * The subsampling view of the browser pages: the library's view with the listeners its callers use,
 * taking the app's {@link ImageSource}. Bitmaps decoded whole are kept in the callers' memory cache
 * under the uri string.
 */
public class SubsamplingScaleImageView extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
        implements OliveImage {

    public interface OnImageEventListener extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnImageEventListener {
        void onPreviewDisplayed();
    }

    public interface OnStateChangedListener extends com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnStateChangedListener {
        void onScaleFinish(float scale);

        void onCenterChanged(PointF newCenter);

        /**
         * Every library scale change reaches onScaleFinish with the new scale, and the origin
         * argument is dropped.
         */
        @Override
        default void onScaleChanged(float newScale, int origin) {
            onScaleFinish(newScale);
        }

        /**
         * Passes the new center on to the one-argument overload, and the origin argument is
         * dropped.
         */
        @Override
        default void onCenterChanged(PointF newCenter, int origin) {
            onCenterChanged(newCenter);
        }
    }

    public interface OnMemoryCacheListener {
        Bitmap getBitmapFromMemCache(String key);

        void addBitmapToMemoryCache(Bitmap bitmap, String key);
    }

    private OnImageEventListener imageEventListener;
    private OnMemoryCacheListener memoryCacheListener;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory builds a new CachingImageDecoder for each request, and every one of them
        // reads this view's memoryCacheListener.
        setBitmapDecoderFactory(() -> new CachingImageDecoder());
    }

    public void setImage(ImageSource source) {
        com.davemorrissey.labs.subscaleview.ImageSource image;
        // A uri wins over a bitmap, and a bitmap wins over a resource id, so a source holding both
        // a uri and a bitmap shows the uri with its tile flag.
        if (source.uri != null) {
            image = com.davemorrissey.labs.subscaleview.ImageSource.uri(source.uri).tiling(source.tile);
        } else if (source.bitmap != null) {
            // The callers' cache owns the bitmap and recycles it.
            image = com.davemorrissey.labs.subscaleview.ImageSource.cachedBitmap(source.bitmap);
        } else {
            image = com.davemorrissey.labs.subscaleview.ImageSource.resource(source.resourceId);
        }
        setImage(image);
    }

    public void setOutOrientation(int orientation) {
        setOrientation(orientation);
    }

    @Override
    public void setOnImageEventListener(com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.OnImageEventListener listener) {
        super.setOnImageEventListener(listener);
        // Only listeners of this class's OnImageEventListener are kept; any other listener, or
        // null, clears the field, so onReady then skips onPreviewDisplayed.
        imageEventListener = listener instanceof OnImageEventListener ? (OnImageEventListener) listener : null;
    }

    public void setOnMemoryCacheListener(OnMemoryCacheListener listener) {
        memoryCacheListener = listener;
    }

    @Override
    protected void onReady() {
        super.onReady();
        if (imageEventListener != null) {
            imageEventListener.onPreviewDisplayed();
        }
    }

    private class CachingImageDecoder implements ImageDecoder {
        private final SkiaImageDecoder decoder = new SkiaImageDecoder();

        @Override
        public Bitmap decode(Context context, Uri uri) throws Exception {
            // The field is read once, so the lookup and the store use the same cache even if the
            // listener changes during the decode.
            OnMemoryCacheListener cache = memoryCacheListener;
            String key = uri.toString();
            Bitmap bitmap = cache == null ? null : cache.getBitmapFromMemCache(key);
            // A recycled cache entry counts as a miss, and the uri is decoded again.
            if (bitmap != null && !bitmap.isRecycled()) {
                // An immutable copy is returned, so the view never holds the cache's own bitmap.
                return bitmap.copy(bitmap.getConfig(), false);
            }
            bitmap = decoder.decode(context, uri);
            if (cache != null) {
                // The cache gets its own copy and the view keeps the decoded bitmap; with no cache
                // listener, nothing is stored.
                cache.addBitmapToMemoryCache(bitmap.copy(bitmap.getConfig(), false), key);
            }
            return bitmap;
        }
    }
}
