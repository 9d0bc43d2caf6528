/*
 * Wraps a byte array as a Glide Resource so it can be passed through Glide's loading pipeline; get
 * returns the same array, not a copy, and getSize reports its length in bytes.
 */
package app.buffer;

import dispatch.DeviceUtils;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] data;

    @Override
    public final void recycle() {
        // do nothing
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.data;
    }

    @Override
    public final int getSize() {
        return this.data.length;
    }

    public ByteArrayResource(byte[] data) {
        // Stores the caller's array as given, so later writes to it are visible through get.
        DeviceUtils.checkNotNullWithMessage(data, "Argument must not be null");
        this.data = data;
    }
}
