/*
 * Base for native-backed actors. It loads the core libraries once during class initialization,
 * records whether that worked, and gives subclasses a per-business model cache directory.
 */
package com.alibaba.android.mnnkit.actor;

import android.content.Context;
import android.util.Log;

import java.io.File;

import loader.NativeLibLoader;

public abstract class MNNKitBaseActor {
    private static boolean sBaseNativeLibAvailable = false;

    static {
        try {
            NativeLibLoader.loadLibrary("MNN");
            NativeLibLoader.loadLibrary("mnnkitcore");
            sBaseNativeLibAvailable = true;
        } catch (Throwable t) {
            Log.e("MNNKit", "load libmnnkitcore.so failed: %s", t);
        }
    }

    public abstract void release();

    /**
     * Builds <filesDir>/mnn_files_cache/<bizName>, for example .../mnn_files_cache/FaceDetection,
     * and creates any missing parents. The path is returned even if mkdirs fails.
     */
    public static String getModelCacheDir(Context context, String bizName) {
        File cacheDir = new File(context.getFilesDir() + "/mnn_files_cache/" + bizName);
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir.getAbsolutePath();
    }

    public static boolean isBaseNativeLibAvailable() {
        return sBaseNativeLibAvailable;
    }

}
