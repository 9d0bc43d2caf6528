// Stand-in for libpag's org.libpag.PAGFile (the PAG animation library), which no registry here
// serves: a loaded .pag file. Its animation is not decoded; only the members the app calls.
package org.libpag;

import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PAGFile {

    /** Told when a file has been loaded, with null when it could not be read. */
    public interface LoadListener {
        void onLoad(PAGFile result);
    }

    private final byte[] data;

    private PAGFile(byte[] data) {
        this.data = data;
    }

    /** The file at this asset path, or null when the asset can't be read. */
    public static PAGFile Load(AssetManager manager, String fileName) {
        try (InputStream in = manager.open(fileName)) {
            return new PAGFile(readAll(in));
        } catch (IOException e) {
            return null;
        }
    }

    /** The file at this path, or null when it can't be read. */
    public static PAGFile Load(String path) {
        try (InputStream in = new java.io.FileInputStream(path)) {
            return new PAGFile(readAll(in));
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
