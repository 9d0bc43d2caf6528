/*
 * On an uncaught exception, finishes every non-null activity in the activities list, then passes
 * the exception to defaultHandler if one is set. Both fields are public and set by the caller.
 */
package app.base;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public ArrayList<Activity> activities;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public final void uncaughtException(Thread thread, Throwable exception) {
        // 结束记录的页面
        try {
            for (Activity activity : activities) {
                if (activity == null) {
                    continue;
                }
                activity.finish();
            }
        } catch (ConcurrentModificationException e) {
            // If the list changes during the loop, the error is logged and finishing stops, but
            // the exception is still forwarded below.
            Log.e("AppCrashHandler", "uncaughtException: ", e);
        }
        if (defaultHandler == null) {
            return;
        }
        defaultHandler.uncaughtException(thread, exception);
    }
}
