package storage;

import com.weltetec.depthEditor.app.App;

import java.io.File;

/**
 * Where the two segmentation masks of a project (or of an image, by its key) are kept: one in the
 * app's own files (getLocalPath) and one in the app's external files (getExternalPath). Each key
 * names one PNG file in each place, under "segment".
 */
public final class PrjPathUtil {

    private PrjPathUtil() {
    }

    /** The first mask of key, in the app's files: <files>/segment/<key>.png. */
    public static String getLocalPath(String key) {
        return App.context.getFilesDir() + File.separator + "segment" + File.separator + key + ".png";
    }

    /**
     * The second mask of key, in the app's external files: <external files>/segment/<key>.png; the
     * app's own files stand in when no external storage is mounted.
     */
    public static String getExternalPath(String key) {
        File dir = App.context.getExternalFilesDir(null);
        if (dir == null) {
            dir = App.context.getFilesDir();
            return dir + File.separator + "segment" + File.separator + key + "_ext.png";
        }
        return dir + File.separator + "segment" + File.separator + key + ".png";
    }
}
