package binary;

import java.nio.ByteOrder;

/**
 * Reads numbers from byte arrays.
 */
public final class ByteUtil {
    private ByteUtil() {
    }

    /** The four bytes at offset as an int in the given byte order. */
    public static int toInt(byte[] bytes, int offset, ByteOrder order) {
        int b0 = bytes[offset] & 0xFF;
        int b1 = bytes[offset + 1] & 0xFF;
        int b2 = bytes[offset + 2] & 0xFF;
        int b3 = bytes[offset + 3] & 0xFF;
        if (order == ByteOrder.BIG_ENDIAN) {
            return (b0 << 24) | (b1 << 16) | (b2 << 8) | b3;
        }
        return (b3 << 24) | (b2 << 16) | (b1 << 8) | b0;
    }

    public static int readInt(byte[] bytes, int offset, ByteOrder order) {
        return toInt(bytes, offset, order);
    }
}
