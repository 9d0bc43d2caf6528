package cache;

import com.bumptech.glide.util.ByteBufferUtil;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/** Writes cached image bytes to disk. */
public final class ByteBufferCache {

    private ByteBufferCache() {
    }

    /** Writes the buffer's bytes to the file, replacing it. */
    public static void write(ByteBuffer data, File file) throws IOException {
        ByteBufferUtil.toFile(data, file);
    }
}
