/*
 * Runs on the recorder's executor to record one main-thread stall. Under the recorder's lock it
 * builds an AnrLog from the process name and stack. It reuses the first type-1 record whose anr
 * equalsObj that log, or appends a new record, then stamps the time, counts the stall and marks it
 * unresolved. The save happens after the lock is released, and CrashRecorder.save takes the same
 * lock again.
 */
package crash;

import android.util.Log;

import com.prilaren.crash.bean.AnrLog;
import com.prilaren.crash.bean.CrashLog;

public final class AnrRecordTask implements Runnable {
    public final CrashRecorder recorder;
    public final String processName;
    public final StackTraceElement[] cause;

    public AnrRecordTask(CrashRecorder recorder, String processName, StackTraceElement[] cause) {
        this.recorder = recorder;
        this.processName = processName;
        this.cause = cause;
    }

    @Override
    public void run() {
        CrashRecorder recorder = this.recorder;

        synchronized (recorder) {
            // A null process name becomes an empty string, so the log always carries a non-null
            // name.
            AnrLog anrLog = new AnrLog(processName == null ? "" : processName, cause);

            // type 1: ANR
            CrashLog crashLog = null;
            for (CrashLog record : recorder.records) {
                if (record.type != 1) { continue; }
                if (record.anr != null && record.anr.equalsObj(anrLog)) {
                    crashLog = record;
                    break;
                }
            }

            if (crashLog == null) {
                crashLog = new CrashLog();
                crashLog.anr = anrLog;
                recorder.records.add(crashLog);
            }
            // This sets type 1 on a newly created record; without it, the search loop above would
            // never match that record on later stalls.
            crashLog.type = 1;
            crashLog.lastCrashTime = System.currentTimeMillis();
            ++crashLog.crashCount;
            crashLog.resolved = false;
        }

        boolean result = CrashRecorder.save(recorder);

        Log.i("CrashRecorder", "run: recordANR --> " + processName + "  write --> " + result);
    }
}
