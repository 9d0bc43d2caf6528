/*
 * Builds JPEG file paths under an enhance_media folder in the app's internal files directory,
 * naming each file by the current time to the millisecond.
 */
package app.renvovo;

import android.os.Environment;

import com.weltetec.depthEditor.app.App;
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils;

import app.util.ViewUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class EnhanceMediaPaths {
    public static final String mediaDir;

    static {
        String separator = File.separator;
        Environment.getExternalStorageDirectory().getPath();
        mediaDir = CameraUtils.concatThree(App.instance.getFilesDir().getPath(), separator, "enhance_media");
    }

    public static String createMediaFilePath() {
        String dir = mediaDir;
        File path = new File(dir);
        // Creates the folder, with any missing parents, before the first path is handed out.
        if (!path.exists()) {
            path.mkdirs();
        }
        // The name is the local time formatted as yyyyMMddHHmmssSSS, which is 17 digits, plus
        // .jpg. Two calls within the same millisecond return the same path.
        String filePath = ViewUtils.startBuilder(dir)
            .append(File.separator)
            .append(new SimpleDateFormat("yyyyMMddHHmmssSSS").format(Calendar.getInstance().getTime()))
            .append(".jpg")
            .toString();
        return filePath;
    }
}
