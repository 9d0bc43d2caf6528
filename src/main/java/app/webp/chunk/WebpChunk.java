/*
 * Base for chunk types: a little-endian buffer holding the payload array, whose length must equal
 * the stated size.
 */
package app.webp.chunk;

import app.dalnoza.TiffFormatException;
import image.binary.ByteOrderBuffer;
import image.format.WebpValidator;

import java.nio.ByteOrder;

public abstract class WebpChunk extends ByteOrderBuffer {
    public final byte[] bytes;

    public WebpChunk(int size, byte[] bytes) throws TiffFormatException {
        super(ByteOrder.LITTLE_ENDIAN);
        if (size != bytes.length) {
            throw new TiffFormatException("Chunk size must match bytes length");
        }
        this.bytes = bytes;
        // The padding flag is 1 for an odd size such as 7, and 0 otherwise.
        WebpValidator.sum(4, 4, size, size % 2 != 0 ? 1 : 0);
    }
}
