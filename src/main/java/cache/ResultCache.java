package cache;

import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Cached results: the store maps a key to the path of the file that holds the result. */
public final class ResultCache {
    public static final MMKV store = MMKV.mmkvWithID("ResultCache");

    private ResultCache() {
    }

    /** Reads the cached file that a stored value names. */
    public static byte[] load(String path) throws IOException {
        return Files.readAllBytes(new File(path).toPath());
    }
}
