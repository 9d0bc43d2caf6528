// Stand-in for CameraX (androidx.camera:camera-video), which no registry here serves: the video
// output that records to a file. No camera device opens here, so a recording gets no frames: it
// keeps the time from its start to its stop, reports it each second, and on stop writes its file,
// which holds no track.
package androidx.camera.video;

import android.content.Context;

public final class Recorder {
    private Recorder() {
    }

    /** A recording into the options' file, which starts when start() is called. */
    public PendingRecording prepareRecording(Context context, FileOutputOptions outputOptions) {
        return new PendingRecording(outputOptions.getFile());
    }

    public static final class Builder {
        public Recorder build() {
            return new Recorder();
        }
    }
}
