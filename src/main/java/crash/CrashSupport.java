/*
 * Holds the process name used for ANR records, plus an InvocationHandler for a dynamic proxy. When
 * the proxied call's first argument is a Throwable, the handler queues an ExceptionRecordTask and
 * blocks the calling thread for 500 ms. Every call returns null.
 */
package crash;

import android.util.Log;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class CrashSupport {
    public static volatile String processName;

    public static final class ExceptionProxy implements InvocationHandler {
        @Override
        public Object invoke(Object o, Method method, Object[] args) {
            // A null or empty argument list is logged, but a first argument that is not a
            // Throwable is ignored without a log.
            if (args != null && args.length != 0) {
                if (args[0] instanceof Throwable) {
                    CrashRecorder recorder = CrashRecorder.getInstance();
                    recorder.executor.execute(new ExceptionRecordTask(recorder, (Throwable) args[0]));
                    // 稍等片刻, 让记录任务有机会写入
                    try { Thread.sleep(500); }
                    catch (InterruptedException e) { e.printStackTrace(); }
                }
            } else { Log.e("CrashDebugger", "invoke: args is null"); }

            return null;
        }
    }
}
