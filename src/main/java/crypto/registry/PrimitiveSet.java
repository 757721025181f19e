package crypto.registry;

import app.dbutil.EncryptionUtils;

import com.google.crypto.tink.proto.KeyStatusType;
import com.google.crypto.tink.proto.OutputPrefixType;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A container class for a set of primitives, grouped by their identifier prefix, with one
 * primary entry.
 *
 * @param <P> Class of the primitives that this class shall hold
 */
public final class PrimitiveSet<P> {
    public final Class<P> primitiveClass;
    public PrimitiveEntry<P> primary;
    /**
     * Raw map from ByteArrayKey to a list of entries. getEntries casts the values to
     * List<PrimitiveEntry<P>> without checking them.
     */
    public final ConcurrentHashMap entriesByPrefix =
            new ConcurrentHashMap<>();


    /** Creates an instance of {@code PrimitiveSet<P>}. */
    public PrimitiveSet(Class<P> primitiveClass) {
        this.primitiveClass = primitiveClass;
    }


    /** Returns the entries stored for {@code identifier}, or an empty list if there are none. */
    public final List<PrimitiveEntry<P>> getEntries(byte[] identifier) {
        // Wrapping the identifier makes the lookup compare contents rather than array identity.
        ByteArrayKey key = new ByteArrayKey(identifier);
        List<PrimitiveEntry<P>> result = (List<PrimitiveEntry<P>>) this.entriesByPrefix.get(key);
        // An unknown prefix gives an immutable empty list, never null.
        if (result == null) {
            return Collections.<PrimitiveEntry<P>>emptyList();
        }

        return result;
    }

    /**
     * ByteArrayKey is a wrapper for bytearrays. It is used for lookups
     * in the prefix-map of the PrimitiveSet class.
     */
    public static final class ByteArrayKey implements Comparable {

        public final byte[] bytes;

        public ByteArrayKey(byte[] bytes) {
            // Copies the bytes, so later changes to the caller's array do not move the key. A null
            // array throws here.
            this.bytes = Arrays.copyOf(bytes, bytes.length);
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof ByteArrayKey)) {
                return false;
            }
            ByteArrayKey that = (ByteArrayKey) o;
            return Arrays.equals(this.bytes, that.bytes);
        }

        @Override
        public int hashCode() {
            return Arrays.hashCode(bytes);
        }

        /**
         * Shorter arrays sort first, then by signed byte value. So {1} sorts before {0, 0}, and
         * 0x80 (-128) sorts before 0x01. Comparing with a non-ByteArrayKey throws
         * ClassCastException.
         */
        @Override
        public int compareTo(Object o) {
            ByteArrayKey that = (ByteArrayKey) o;
            if (this.bytes.length != that.bytes.length) {
                return this.bytes.length - that.bytes.length;
            }
            for (int i = 0; i < this.bytes.length; i++) {
                if (this.bytes[i] != that.bytes[i]) {
                    return this.bytes[i] - that.bytes[i];
                }
            }
            return 0;
        }

        @Override
        public String toString() {
            return EncryptionUtils.bytesToHexString(bytes);
        }
    }

    /**
     * An entry in the set: a primitive with its identifier prefix, key status and output prefix type.
     */
    public static final class PrimitiveEntry<P> {
        public final P primitive;
        public final byte[] prefix;
        public final KeyStatusType keyStatus;
        public final OutputPrefixType outputPrefixType;

        public PrimitiveEntry(
                Object primitive, byte[] prefix, KeyStatusType keyStatus, OutputPrefixType outputPrefixType) {
            // Unchecked cast. A primitive of the wrong type fails only where it is later used as
            // P.
            this.primitive = (P) primitive;
            this.prefix = Arrays.copyOf(prefix, prefix.length);
            this.keyStatus = keyStatus;
            this.outputPrefixType = outputPrefixType;
        }

        /**
         * Returns a copy, so callers cannot alter the stored prefix.
         */
        public byte[] getPrefix() {
            if (prefix == null) {
                return null;
            }
            return Arrays.copyOf(prefix, prefix.length);
        }
    }
}
