// Stand-in for CameraX (androidx.camera:camera-video), which no registry here serves: a running
// recording. It gets no frames here: it counts the time from its start on the main looper's clock,
// reports a status each second, and on stop writes its file (no track) and reports the end.
package androidx.camera.video;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.core.util.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.Executor;

public final class Recording implements AutoCloseable {
    private final File mFile;
    private final Executor mExecutor;
    private final Consumer<VideoRecordEvent> mListener;
    private final long mStartNanos = SystemClock.elapsedRealtimeNanos();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = this::tick;
    private boolean mStopped;

    Recording(File file, Executor executor, Consumer<VideoRecordEvent> listener) {
        mFile = file;
        mExecutor = executor;
        mListener = listener;
        mHandler.postDelayed(mTick, 1000);
    }

    private RecordingStats stats() {
        return new RecordingStats(SystemClock.elapsedRealtimeNanos() - mStartNanos);
    }

    private void tick() {
        RecordingStats stats = stats();
        mExecutor.execute(() -> mListener.accept(new VideoRecordEvent.Status(stats)));
        mHandler.postDelayed(mTick, 1000);
    }

    /** Ends the recording: its file is written and the listener hears the end once. */
    public void stop() {
        if (mStopped) {
            return;
        }
        mStopped = true;
        mHandler.removeCallbacks(mTick);
        RecordingStats stats = stats();
        try {
            new FileOutputStream(mFile).close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        mExecutor.execute(() -> mListener.accept(new VideoRecordEvent.Finalize(stats)));
    }

    @Override
    public void close() {
        stop();
    }
}
