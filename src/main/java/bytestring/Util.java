/*
 * Static helpers for the byte string code: byte-range comparison, bounds checking, rethrowing any
 * throwable unchecked, and byte-order reversal.
 */
package bytestring;

import java.nio.charset.Charset;

final class Util {
    private Util() {
    }

    /** The UTF-8 charset. */
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static boolean rangeEquals(byte[] segmentA, int segmentPosA, byte[] segmentB, int segmentPosB, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (segmentA[i + segmentPosA] != segmentB[i + segmentPosB]) return false;
        }
        return true;
    }

    public static void checkOffsetAndCount(long size, long offset, long count) {
        // offset | count is negative if either is; size - offset < count avoids overflowing offset
        // + count.
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", size, offset, count));
        }
    }

    /**
     * Rethrows {@code thrown} without requiring the current method to declare any checked
     * exception. This method never returns normally.
     */
    @SuppressWarnings("unchecked")
    public static void sneakyRethrow(Throwable thrown) {
        // T is erased, so the cast is unchecked and the original throwable propagates; throw null
        // is never reached.
        Util.<RuntimeException> throwUnchecked(thrown);
        throw null;
    }
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable thrown) throws T {
        throw (T)thrown;
    }

    public static int reverseBytesInt(int i) {
        return (i & 0xff) << 24
            | (i & 0xff00) << 8
            | (i & 0xff0000) >>> 8
            | (i & 0xff000000) >>> 24;
    }

    public static short reverseBytesShort(short s) {
        int i = s & 0xffff;
        // Masking drops sign extension before shifting; 0x1234 becomes 0x3412.
        return (short)((i & 0xff) << 8 | (i & 0xff00) >>> 8);
    }
}
