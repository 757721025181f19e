/*
 * Holds a list meant for TypedEncoder pairs, each linking a data class to an Encoder for that
 * class. No lookup is done here.
 */
package app.registry;

import java.util.ArrayList;

import com.bumptech.glide.load.Encoder;

public final class EntryList {
    public final ArrayList entries = new ArrayList();
    
    public static final class TypedEncoder<T> {
        public final Class<T> dataClass;
        public final Encoder<T> encoder;
        
        public TypedEncoder(Class<T> cls, Encoder<T> encoder) {
            this.dataClass = cls;
            this.encoder = encoder;
        }
    }
}
