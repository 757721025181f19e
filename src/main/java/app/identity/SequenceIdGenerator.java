/*
 * Makes long ids from a random UUID's hash shifted above a 12-bit counter, plus a hex digest of
 * two such ids summed. Each call reads the counter from the private "data" preferences under
 * "sequence" and keeps it, incremented, in the public sequence field; the preference is only read
 * here. All three id methods are synchronized, and generateHashedId re-enters that lock when it
 * calls the other two.
 */
package app.identity;

import android.content.Context;
import android.content.SharedPreferences;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Random;
import java.util.UUID;

public final class SequenceIdGenerator {

    public long sequence = -1L;


    /**
     * Works out to 4095, because -1 XOR (-1 shifted left 12) leaves only bits 0 to 11 set.
     */
    public final long sequenceMask;

    public SequenceIdGenerator() {

        // Mask for the 12 low bits that hold the sequence part of an id
        sequenceMask = 0xFFFFFFFFFFFFFFFFL ^ (0xFFFFFFFFFFFFFFFFL << 12);
    }


    public synchronized long generateId(Context appContext) {
        int hash = UUID.randomUUID().toString().replace("-", "").hashCode();
        if (hash < 0) {
            hash = -hash;
        }

        SharedPreferences prefs = appContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        sequence = prefs.getLong("sequence", -1L);
        // With no stored counter it starts at nextInt(4095), which is 0 to 4094, so after the
        // increment it is 1 to 4095.
        if (sequence == -1) {
            sequence = new Random().nextInt((int) sequenceMask);
        }
        // Wraps at the mask: a counter of 4095 becomes (4095 + 1) & 4095 = 0, and with a hash of 5
        // the id is then 5 << 12 | 0 = 20480.
        sequence = (sequence + 1) & sequenceMask;
        if (sequence > sequenceMask || sequence < 0) {
            throw new IllegalArgumentException(String.format("sequence Id can't be greater than %d or less than 0", sequence));
        }
        // Random hash in the high bits, sequence in the low 12 bits
        return (((long) hash) << 12) | sequence;
    }

    public synchronized long generateUniqueId(Context appContext) {
        int hash = UUID.randomUUID().toString().replace("-", "").hashCode();
        if (hash < 0) {
            hash = -hash;
        }

        SharedPreferences prefs = appContext.getSharedPreferences("data", Context.MODE_PRIVATE);
        sequence = prefs.getLong("sequence", -1L);
        if (sequence == -1) {
            sequence = new Random().nextInt((int) sequenceMask);
        }
        sequence = (sequence + 1) & sequenceMask;
        if (sequence > sequenceMask || sequence < 0) {
            throw new IllegalArgumentException(String.format("sequence Id can't be greater than %d or less than 0", sequence));
        }
        return (((long) hash) << 12) | sequence;
    }

    /**
     * Sums the two ids, wrapping on long overflow, digests the decimal text of the sum and returns
     * it as unsigned hex without leading zeros, or null if any step throws.
     */
    public synchronized String generateHashedId(Context appContext) {
        long id = generateUniqueId(appContext) + generateId(appContext);
        String hashedData = String.valueOf(id);
        String stringHash = null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(hashedData.getBytes());
            String stringHashing = new BigInteger(1, messageDigest.digest()).toString(16);
            stringHash = stringHashing;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stringHash;
    }
}
