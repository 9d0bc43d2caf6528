/*
 * Records one Throwable as a type-0 CrashLog. Under the recorder's lock it builds an ExceptionLog
 * from the canonical class name, message and stack trace. It reuses the first type-0 record whose
 * exception equalsObj that log, or appends a new record, then stamps the time, counts the crash
 * and marks it unresolved. After the lock is released it saves the whole list, logs the outcome
 * and passes the save result to callback when one is set.
 */
package crash;

import android.util.Log;

import com.prilaren.crash.bean.CrashLog;
import com.prilaren.crash.bean.ExceptionLog;

public final class ExceptionRecordTask implements Runnable {
    public final CrashRecorder recorder;
    public final Throwable throwable;
    /**
     * The constructor shown here sets this to null, so the onResult call in run is skipped for
     * tasks built with it.
     */
    public final Callback2<Boolean> callback;

    public ExceptionRecordTask(CrashRecorder recorder, Throwable throwable) {
        this.recorder = recorder;
        this.throwable = throwable;
        this.callback = null;
    }

    @Override
    public void run() {
        boolean result;

        CrashRecorder recorder = this.recorder;
        Throwable throwable = this.throwable;

        synchronized (recorder) {
            StackTraceElement[] cause = throwable.getStackTrace();
            // getCanonicalName is null for anonymous and local classes, and a null message is also
            // possible. Both become empty strings so that equalsObj compares non-null values.
            String clazz = throwable.getClass().getCanonicalName();
            String message = throwable.getMessage();
            ExceptionLog exceptionLog = new ExceptionLog(clazz == null ? "" : clazz, message == null ? "" : message, cause);

            // type 0: 异常
            CrashLog crashLog = null;
            for (CrashLog record : recorder.records) {
                if (record.type != 0) { continue; }
                if (record.exception != null && record.exception.equalsObj(exceptionLog)) {
                    crashLog = record;
                    break;
                }
            }

            if (crashLog == null) {
                crashLog = new CrashLog();
                crashLog.exception = exceptionLog;
                recorder.records.add(crashLog);
            }
            crashLog.type = 0;
            crashLog.lastCrashTime = System.currentTimeMillis();
            ++crashLog.crashCount;
            crashLog.resolved = false;
        }

        // save locks the recorder again, so changes that other tasks make between the unlock and
        // this write are included in the saved JSON.
        result = CrashRecorder.save(recorder);

        Log.i("CrashRecorder", "run: recordCrash --> " + throwable.getClass().getSimpleName() + "  write --> " + result);
        if (callback != null) { callback.onResult(result); }
    }
}
