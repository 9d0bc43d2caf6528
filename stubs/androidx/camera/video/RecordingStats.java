// Stand-in for CameraX (androidx.camera:camera-video), which no registry here serves: how much a
// recording has recorded.
package androidx.camera.video;

public final class RecordingStats {
    private final long mRecordedDurationNanos;

    RecordingStats(long recordedDurationNanos) {
        mRecordedDurationNanos = recordedDurationNanos;
    }

    public long getRecordedDurationNanos() {
        return mRecordedDurationNanos;
    }
}
