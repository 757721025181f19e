/*
 * Provides a single process-wide bitmap cache keyed by strings. It is created lazily with
 * double-checked locking, and each entry is weighted by its bitmap's byte count, so the budget
 * counts memory rather than entries.
 */
package media.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.oplus.encryption.common.EncryptionLog;

public final class ImageLruCache extends LruCache<String, Bitmap> {
    /**
     * Declared volatile so that a thread skipping the lock still sees a fully constructed cache.
     */
    public static volatile ImageLruCache instance;

    public static ImageLruCache getInstance() {
        if (instance == null) {
            synchronized (ImageLruCache.class) {
                if (instance == null) {
                    // A tenth of the maximum heap.
                    int i = (int) Math.round(Runtime.getRuntime().maxMemory() * 0.1);
                    EncryptionLog.debug("ImageLruCache", "memCacheSize=" + i);
                    instance = new ImageLruCache(i);
                }
            }
        }
        return instance;
    }

    public ImageLruCache(int i) {
        super(i);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        // Must not change while the bitmap is cached, because LruCache subtracts this same size
        // when the entry leaves.
        return value.getByteCount();
    }
}
