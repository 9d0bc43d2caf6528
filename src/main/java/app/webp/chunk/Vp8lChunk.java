/*
 * Checks a chunk's leading bytes: the chunk must be at least five bytes, the first byte must be
 * 0x2f, and the top three bits of the fifth byte must be zero, or TiffFormatException is thrown.
 */
package app.webp.chunk;

import app.dalnoza.TiffFormatException;
import image.format.WebpValidator;

public final class Vp8lChunk extends WebpChunk {

    public Vp8lChunk(int offset, int size, byte[] bytes) throws TiffFormatException {
        super(size, bytes);
        if (size < 5 || bytes[0] != 0x2f) {
            throw new TiffFormatException("Invalid VP8L chunk");
        }
        byte b0 = bytes[1];
        byte b1 = bytes[2];
        int b2 = bytes[3] & 0xff;
        byte b3 = bytes[4];
        WebpValidator.sum(new int[]{(b1 & 0xc0) >> 6, b2 << 2, (b3 & 0x0f) << 8, 1});
        // A fifth byte of 0x20 shifts down to 1 and is rejected.
        if ((b3 & 0xff) >> 5 != 0) {
            throw new TiffFormatException("VP8L version should be 0");
        }
    }
}
