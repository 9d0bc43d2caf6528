/*
 * Wraps a chunk payload as this type; only WebpChunk's length check runs.
 */
package app.webp.chunk;

import app.dalnoza.TiffFormatException;

public final class Vp8Chunk extends WebpChunk {

    public Vp8Chunk(int size, byte[] bytes) throws TiffFormatException {
        super(size, bytes);
    }
}
