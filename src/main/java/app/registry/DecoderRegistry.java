/*
 * Groups decoder entries into lists stored by string key, and records keys in the order they are
 * first requested. entriesFor creates a key's list on first use. findHandlers walks the lists in
 * that key order and collects the distinct result classes that can be decoded from a given data
 * class and that fit a requested type. Both methods are synchronized on the registry.
 */
package app.registry;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class DecoderRegistry {

    public final ArrayList keys = new ArrayList();
    public final HashMap entriesByKey = new HashMap();

    public static final class DecoderEntry<T, R> {

        public final Class<T> dataClass;
        public final Class<R> resultClass;
        public final ResourceDecoder<T, R> decoder;

        public DecoderEntry(Class<T> cls, Class<R> cls2, ResourceDecoder<T, R> resourceDecoder) {
            this.dataClass = cls;
            this.resultClass = cls2;
            this.decoder = resourceDecoder;
        }
    }

    /**
     * Returns the stored list itself, not a copy, so entries the caller adds to it show up in
     * later findHandlers calls.
     */
    public final synchronized List<DecoderEntry<?, ?>> entriesFor(String str) {
        List list;
        // The contains check keeps each key in the order list only once, and the first request
        // fixes its position.
        if (!keys.contains(str)) {
            keys.add(str);
        }
        list =
                (List) entriesByKey.get(str);
        if (list == null) {
            list = new ArrayList();
            entriesByKey.put(str, list);
        }
        return list;
    }

    public final synchronized ArrayList findHandlers(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
            List list =
                    (List) entriesByKey.get((String) it.next());
            if (list != null) {
                Iterator it2 = list.iterator();
                while (it2.hasNext()) {
                    DecoderEntry decoderEntry = (DecoderEntry) it2.next();
                    // An entry matches when its data class is the given class or a supertype of
                    // it, and when its result class is cls2 or a subtype of it. For example, an
                    // entry from Object to String matches a query of (Integer, CharSequence) and
                    // adds String once.
                    if (decoderEntry.dataClass.isAssignableFrom(cls) && cls2.isAssignableFrom(decoderEntry.resultClass) && !arrayList.contains(decoderEntry.resultClass)) {
                        arrayList.add(decoderEntry.resultClass);
                    }
                }
            }
        }
        return arrayList;
    }
}
