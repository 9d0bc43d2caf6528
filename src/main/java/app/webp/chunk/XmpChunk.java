package app.webp.chunk;

import app.dalnoza.TiffFormatException;

/**
 * Adds no fields of its own. WebpChunk checks size against the byte count.
 */
public final class XmpChunk extends WebpChunk {

    public XmpChunk(int size, byte[] bytes) throws TiffFormatException {
        super(size, bytes);
    }
}
