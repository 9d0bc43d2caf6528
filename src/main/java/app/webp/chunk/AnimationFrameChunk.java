/*
 * Wraps a chunk payload as this type; construction applies only WebpChunk's length check.
 */
package app.webp.chunk;

import app.dalnoza.TiffFormatException;

public final class AnimationFrameChunk extends WebpChunk {

    public AnimationFrameChunk(int size, byte[] bytes) throws TiffFormatException {
        super(size, bytes);
    }
}
