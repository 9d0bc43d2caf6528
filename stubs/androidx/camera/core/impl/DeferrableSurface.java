// Stand-in for CameraX (androidx.camera:camera-core), which no registry here serves:
// a surface that a camera stream draws on, with its use count, closed flag and the future
// that completes when it is terminated: close() terminates it once no user holds it.
package androidx.camera.core.impl;

import android.util.Log;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class DeferrableSurface {
    public static final AtomicInteger USED_COUNT = new AtomicInteger(0);
    public static final AtomicInteger TOTAL_COUNT = new AtomicInteger(0);

    public final Object mLock = new Object();
    public int mUseCount = 0;
    public boolean mClosed = false;
    private final SettableFuture<Void> mTerminationFuture = SettableFuture.create();

    public ListenableFuture<Void> getTerminationFuture() {
        return mTerminationFuture;
    }

    /** Marks the surface closed; with no user left it is terminated at once. */
    public void close() {
        boolean terminate;
        synchronized (mLock) {
            if (mClosed) {
                return;
            }
            mClosed = true;
            terminate = mUseCount == 0;
        }
        if (terminate) {
            mTerminationFuture.set(null);
        }
    }

    public void printGlobalDebugCounts(String prefix, int totalCount, int useCount) {
        Log.d("DeferrableSurface", prefix + "[total_surfaces=" + totalCount + ", used_surfaces="
                + useCount + "](" + this + "}");
    }

    /** Thrown when a closed surface is asked for. */
    public static final class SurfaceClosedException extends Exception {
        public SurfaceClosedException(String message) {
            super(message);
        }
    }
}
