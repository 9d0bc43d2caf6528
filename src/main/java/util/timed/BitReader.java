package util.timed;

import java.nio.charset.StandardCharsets;

/**
 * Reads big-endian values from a byte array, from position up to limit.
 */
public final class BitReader {
    public byte[] data;
    public int position;
    public int limit;

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
    }

    public int remaining() {
        return limit - position;
    }

    public void seek(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public int readInt() {
        return (readUnsignedByte() << 24) | (readUnsignedByte() << 16)
                | (readUnsignedByte() << 8) | readUnsignedByte();
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    /** Copies length bytes into buffer from offset on. */
    public void readBytes(int offset, int length, byte[] buffer) {
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
    }

    /**
     * Reads UTF-8 text up to a zero byte or the limit and moves past the zero; null when nothing is
     * left.
     */
    public String readString() {
        if (remaining() == 0) {
            return null;
        }
        int end = position;
        while (end < limit && data[end] != 0) {
            end++;
        }
        String text = new String(data, position, end - position, StandardCharsets.UTF_8);
        position = end < limit ? end + 1 : end;
        return text;
    }
}
