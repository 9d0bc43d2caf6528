/*
 * Forwards PermissionRequester callbacks to AudioRecorder's runnables: onRequesting runs
 * stopCallback, onPermissionsResult runs completeCallback, and onAllGranted does nothing.
 */
package app.camera.recording;

import app.util3.PermissionRequester;

import java.util.ArrayList;

public final class RecorderListener implements PermissionRequester.Callback {
    public final AudioRecorder recorder;

    public RecorderListener(AudioRecorder AudioRecorder) {
        this.recorder = AudioRecorder;
    }

    @Override
    public final void onAllGranted() {
    }

    @Override
    public final void onRequesting() {
        Runnable runnable = this.recorder.stopCallback;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public final void onPermissionsResult(ArrayList arrayList, ArrayList arrayList2, boolean z) {
        // The result lists and flag are ignored; only a set callback runs, so a null one is
        // skipped quietly.
        Runnable runnable = this.recorder.completeCallback;
        if (runnable != null) {
            runnable.run();
        }
    }
}
