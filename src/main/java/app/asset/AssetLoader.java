/*
 * Keeps a process-wide Context and reads whole asset files into byte arrays through it. init must
 * run before readAsset: while appContext is null, readAsset throws NullPointerException, and its
 * IOException handler does not catch that. The two-argument init also starts two background
 * threads.
 */
package app.asset;

import app.page.flare.RunnableDispatcher;

import android.content.Context;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask;
import com.gzydl.labdeviceinfo.LabDeviceModel;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.config.AppConfig;

public final class AssetLoader {
    public static LabDeviceModel deviceModel;
    public static volatile Context appContext;


    /**
     * Copies the asset stream into memory 1000 bytes at a time until read returns -1, so the array
     * holds exactly the asset's bytes. Any IOException, such as an unknown name, gives null, which
     * callers must check.
     */
    public static byte[] readAsset(String name) {
        try {
            InputStream inputStream = appContext.getAssets().open(name);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1000);
            byte[] tmp = new byte[1000];
            int n;
            while ((n = inputStream.read(tmp)) != -1) {
                outputStream.write(tmp, 0, n);
            }
            inputStream.close();
            outputStream.close();
            byte[] bytes = outputStream.toByteArray();
            return bytes;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Sets appContext alone, so readAsset can open assets; starts no task. */
    public static void init(Context context) {
        appContext = context;
    }

    /**
     * Stores the context before building the second task, because that task reads the context back
     * from the field.
     */
    public static void init(Context context, final AppConfig config) {
        appContext = context;
        new Thread(new TuneEditDispatchTask(config, 12)).start();
        final Context appContext = AssetLoader.appContext;
        new Thread(new RunnableDispatcher(appContext, 23)).start();
    }

}
