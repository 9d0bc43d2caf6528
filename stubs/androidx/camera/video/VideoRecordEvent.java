// Stand-in for CameraX (androidx.camera:camera-video), which no registry here serves: what a
// recording tells its listener, a status while it runs and the end once it is stopped.
package androidx.camera.video;

public abstract class VideoRecordEvent {
    private final RecordingStats mRecordingStats;

    VideoRecordEvent(RecordingStats recordingStats) {
        mRecordingStats = recordingStats;
    }

    public RecordingStats getRecordingStats() {
        return mRecordingStats;
    }

    public static final class Status extends VideoRecordEvent {
        Status(RecordingStats recordingStats) {
            super(recordingStats);
        }
    }

    public static final class Finalize extends VideoRecordEvent {
        Finalize(RecordingStats recordingStats) {
            super(recordingStats);
        }
    }
}
