package paths;

import com.weltetec.depthEditor.app.App;

import java.io.File;

/** Where the depth analysis keeps a picture's mask and depth map, by the picture's key. */
public final class AnalysisPaths {
    private AnalysisPaths() {
    }

    private static String dir() {
        File dir = new File(App.appContext.getFilesDir(), "depth_analysis");
        dir.mkdirs();
        return dir.getPath();
    }

    public static String maskFilePath(String key) {
        return dir() + File.separator + key + "_mask.png";
    }

    public static String depthFilePath(String key) {
        return dir() + File.separator + key + "_depth.png";
    }
}
