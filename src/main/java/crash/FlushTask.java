/*
 * A Runnable that writes the recorder's current records to disk through CrashRecorder.save and
 * logs whether the write succeeded.
 */
package crash;

import android.util.Log;

public final class FlushTask implements Runnable {
    public final CrashRecorder recorder;

    public FlushTask(CrashRecorder recorder) { this.recorder = recorder; }
    @Override public void run() {
        boolean result = CrashRecorder.save(recorder);
        Log.i("CrashRecorder", "run: flush --> " + result);
    }
}
