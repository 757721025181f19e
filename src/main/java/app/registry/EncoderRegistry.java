/*
 * Keeps pairs of a data class and its resource encoder. findEncoder returns the encoder of the
 * first pair whose data class is the requested class or a supertype of it, or null when no pair
 * matches.
 */
package app.registry;

import com.bumptech.glide.load.ResourceEncoder;

import java.util.ArrayList;

public final class EncoderRegistry {
    public final ArrayList entries = new ArrayList();

    public static final class ResourceEntry<T> {
        public final Class<T> dataClass;
        public final ResourceEncoder<T> encoder;

        public ResourceEntry(Class<T> cls, ResourceEncoder<T> resourceEncoder) {
            this.dataClass = cls;
            this.encoder = resourceEncoder;
        }
    }

    public final synchronized <Z> ResourceEncoder<Z> findEncoder(Class<Z> cls) {
        int size = entries.size();
        // The scan follows list order, so an entry for Object placed before one for String gives a
        // String query the Object encoder.
        for (int i2 = 0; i2 < size; i2++) {
            ResourceEntry resourceEntry = (ResourceEntry) entries.get(i2);
            if (resourceEntry.dataClass.isAssignableFrom(cls)) {
                return (ResourceEncoder<Z>) resourceEntry.encoder;
            }
        }
        return null;
    }
}
