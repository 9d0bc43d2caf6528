/*
 * Runs at the end of a media export. It frees the exporter's GL video exporter, then either
 * continues with a follow-up task or reports failure. Every seq value takes the default branch, so
 * the four slots must hold an export-progress listener, a String, an ExportResult and a MediaInfo,
 * in the order run casts them.
 */
package app.dispatch6;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.CaptureResult;
import android.util.Log;

import files.FileBytesReader;
import app.media4.ExportResult;
import app.media4.GLVideoExporter;
import app.media5.MediaInfo;
import app.camera.tasks.TaskRunner;
import app.task4.MediaExporter;

public final class MainThreadTask implements Runnable {

    public final Object obj0;
    public final Object obj1;
    public final Object obj2;
    public final Object obj3;
    public final int seq;

    /**
     * Slot types are not checked here. A mismatch shows up later as a ClassCastException in run.
     */
    public MainThreadTask(int seq, Object obj0, Object obj1, Object obj2, Object obj3) {
        this.seq = seq;
        this.obj0 = obj0;
        this.obj1 = obj1;
        this.obj2 = obj2;
        this.obj3 = obj3;
    }

    @Override
    public void run() {
        switch (seq) {
            default: {
                MediaExporter.ExportProgressListener progressListener = (MediaExporter.ExportProgressListener) obj0;
                ExportResult result = (ExportResult) obj2;
                String text = (String) obj1;
                MediaInfo mediaInfo = (MediaInfo) obj3;
                MediaExporter exporter = progressListener.exporter;
                GLVideoExporter videoExporter = exporter.videoExporter;
                // The GL exporter is destroyed and dropped before either outcome, so neither
                // branch reuses it.
                if (videoExporter != null) {
                    videoExporter.destroy();
                    exporter.videoExporter = null;
                }
                // Code 1000 continues with a TaskRunner of kind 3 on the exporter's executor. Any
                // other code runs onFailure if set, clears export state and logs.
                if (result.code == 1000) {
                    TaskRunner task = new TaskRunner(progressListener, 3, text, mediaInfo);
                    exporter.executor.execute(task);
                } else {
                    Runnable errorCallback = exporter.onFailure;
                    if (errorCallback != null) {
                        errorCallback.run();
                    }
                    // The reader is reset only on failure. The success path leaves it for the
                    // follow-up task.
                    FileBytesReader.reset();
                    Log.e("TAG", "onEnd:---- " + result.message + result.detail);
                }
                break;
            }
        }
    }

    /**
     * The arguments are placed into the slots run expects. The result goes to obj2 and the text to
     * obj1, which differs from the parameter order.
     */
    public MainThreadTask(MediaExporter.ExportProgressListener listener, ExportResult result, String text, MediaInfo mediaInfo) {
        this.seq = 3;
        this.obj0 = listener;
        this.obj2 = result;
        this.obj1 = text;
        this.obj3 = mediaInfo;
    }

}
