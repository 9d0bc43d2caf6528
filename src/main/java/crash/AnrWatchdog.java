/*
 * Detects main-thread stalls by heartbeat. run loops forever: it posts an empty message to
 * handler, sleeps five seconds, and TickHandler increments ticks when the message is handled. If
 * ticks has not moved by the end of the sleep and that tick value has not been reported yet, it
 * captures the main looper thread's stack and queues an AnrRecordTask on the recorder's executor.
 * handler must be assigned before run starts.
 */
package crash;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class AnrWatchdog implements Runnable {
    /**
     * Starts at -1 so that a stall is reported even while ticks is still 0.
     */
    public volatile int lastReportedTicks = -1;
    public volatile int ticks;

    @SuppressLint("HandlerLeak")
    public TickHandler handler;

    public final class TickHandler extends Handler {
        public TickHandler(Looper looper) { super(looper); }
        @Override public void handleMessage(Message msg) { ticks++; }
    }

    @Override public void run() {
        while (true) {
            final int lastTicks = ticks;
            handler.sendMessage(Message.obtain());
            try {
                Thread.currentThread();
                Thread.sleep(5000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // 主线程 5 秒内没有处理消息则视为 ANR, 同一次卡顿只记录一次
            if (ticks == lastTicks) {
                if (ticks != lastReportedTicks) {
                    Log.e("CrashDebugger", "run: ANR happened");

                    // This is stored before the stack is read, so a null stack or a thrown
                    // exception still counts this stall as reported and it is not retried.
                    lastReportedTicks = ticks;
                    Thread mainThread = Looper.getMainLooper().getThread();
                    try {
                        CrashRecorder recorder = CrashRecorder.getInstance();
                        String processName = CrashSupport.processName;
                        StackTraceElement[] stackTrace = mainThread.getStackTrace();
                        if (stackTrace == null) { continue; }
                        recorder.executor.execute(new AnrRecordTask(recorder, processName, stackTrace));
                    } catch (Exception e) { e.printStackTrace(); }
                }
            }
        }
    }
}
