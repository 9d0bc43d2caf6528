package app.util3;

import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.core.type.TypeReference;

import app.dispatch6.CommonUtils;
import util2.JsonUtils;

/**
 * Reads the camera media project that CameraMediaManager.saveProject writes as project.json in a
 * projects directory.
 */
public final class ProjectLoader {

    /**
     * dir ends with a separator. A missing, empty or unreadable file gives null.
     */
    public static Object loadProject(String dir, TypeReference<?> reference) {
        String json = CommonUtils.readStringFromFile(dir + "project.json");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JsonUtils.fromJsonType(json, reference);
        } catch (Exception e) {
            Log.e("ProjectLoader", "loadProject: " + dir, e);
            return null;
        }
    }
}
