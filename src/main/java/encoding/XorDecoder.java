package encoding;

import kotlin.text.Charsets;

/**
 * Each value is stored XORed with 0x11; decodeXor restores it and joins the chunks in argument
 * order.
 */
public final class XorDecoder {

    public static final int[] encodedFirst;
    public static final int[] encodedSecond;
    public static final int[] encodedThird;

    static {
        encodedFirst = new int[]{0x79, 0x65, 0x65, 0x61, 0x62, 0x2b, 0x3e, 0x3e};
        encodedSecond = new int[]{0x3f, 0x72, 0x7e, 0x7c};
        encodedThird = new int[]{0x3f, 0x72, 0x7f};
    }

    // XORs every value with 0x11 and joins all parts into one string.
    public static final String decodeXor(int[]... encodedArrays) {
        // The first pass sizes the output buffer so that each decoded chunk can be copied in at
        // its running offset.
        int totalLength = 0;
        for (int[] encodedArray : encodedArrays) {
            totalLength += encodedArray.length;
        }

        byte[] decodedBytes = new byte[totalLength];
        int offset = 0;
        for (int[] encodedArray : encodedArrays) {
            int length = encodedArray.length;
            byte[] decryptedChunk = new byte[length];

            for (int i = 0; i < length; i++) {
                // The byte cast keeps only the low 8 bits, so 0x133 ^ 0x11 = 0x122 is stored as
                // 0x22.
                decryptedChunk[i] = (byte) (encodedArray[i] ^ 0x11);
            }

            System.arraycopy(decryptedChunk, 0, decodedBytes, offset, encodedArray.length);
            offset += encodedArray.length;
        }

        return new String(decodedBytes, Charsets.UTF_8);
    }
}
