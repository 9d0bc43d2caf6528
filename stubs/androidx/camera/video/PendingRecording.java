// Stand-in for CameraX (androidx.camera:camera-video), which no registry here serves: a recording
// that is set up and not yet started.
package androidx.camera.video;

import androidx.core.util.Consumer;

import java.io.File;
import java.util.concurrent.Executor;

public final class PendingRecording {
    private final File mFile;

    PendingRecording(File file) {
        mFile = file;
    }

    /** Starts the recording; the listener hears its status each second and its end on the executor. */
    public Recording start(Executor listenerExecutor, Consumer<VideoRecordEvent> listener) {
        return new Recording(mFile, listenerExecutor, listener);
    }
}
