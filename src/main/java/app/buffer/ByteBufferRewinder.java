/*
 * Lets Glide reread a ByteBuffer from the start: rewindAndGet moves the buffer's position back to
 * 0 and hands back the same buffer, and Factory creates one rewinder for each buffer Glide gives
 * it.
 */
package app.buffer;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer data;

    /**
     * The buffer belongs to the caller, so there is nothing to release here.
     */
    @Override
    public void cleanup() {
    }

    public static final class Factory implements DataRewinder.Factory<ByteBuffer> {
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferRewinder(data);
        }
    }

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.data = buffer;
    }

    /**
     * Only the position is reset, not the limit, so a buffer whose limit was lowered stays
     * truncated; e.g. position 40 and limit 100 become position 0 and limit 100.
     */
    @Override
    public ByteBuffer rewindAndGet() {
        ((Buffer) data).position(0);
        return data;
    }
}
