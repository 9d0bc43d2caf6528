/*
 * Shows toasts one at a time: showToast cancels the previous CustomToast, builds a new one, keeps
 * it in a static field and shows it. On API level 25 only, each new toast's internal handler is
 * wrapped in SafeHandler through reflection. The wrapping uses the two fields looked up once in
 * the static initializer.
 */
package app.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class ToastHook
{
    public static CustomToast currentCustomToast;
    public static Toast currentToast;

    public static final Field handlerField;

    public static final Field tnField;

    public static final class SafeHandler extends Handler {
        /**
         * Forwards every message to the toast's original handler; any Exception it throws is
         * printed and dropped instead of reaching the looper.
         */
        public final Handler target;

        public SafeHandler(Handler handler) {
            target = handler;
        }

        @Override
        public final void handleMessage(Message msg) {
            try {
                target.handleMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Replaces the toast's internal handler with one that swallows exceptions
    public static void hookHandler(Toast toast) {
        try {
            // Any failure, including null fields when the lookup failed, is ignored and leaves the
            // toast unhooked.
            Object tn = tnField.get(toast);
            Field field = handlerField;
            Handler handler = (Handler) field.get(tn);
            field.set(tn, new SafeHandler(handler));
        } catch (Exception ignored) {
        }
    }

    public static void showToast(Context context, CharSequence text, int duration, int yOffset) {
        // The static state has no locking; ToastUtils routes every call onto the main thread.
        if (currentCustomToast == null) {
            currentCustomToast = new CustomToast(context, text.toString(), duration, yOffset);
            if (Build.VERSION.SDK_INT == 25) {
                hookHandler(currentCustomToast);
            }
        } else {
            currentCustomToast.cancel();
            currentCustomToast = new CustomToast(context, text.toString(), duration, yOffset);
            if (Build.VERSION.SDK_INT == 25) {
                hookHandler(currentCustomToast);
            }
            currentCustomToast.setText(text);
            currentCustomToast.setDuration(duration);
        }
        currentCustomToast.show();
    }

    static {
        Field f1 = null;
        Field f2 = null;
        // Both fields stay null on other API levels, where hookHandler is never called.
        if (Build.VERSION.SDK_INT == 25) {
            try {
                f1 = Toast.class.getDeclaredField("mTN");
                f1.setAccessible(true);
                f2 = f1.getType().getDeclaredField("mHandler");
                f2.setAccessible(true);
            } catch (Exception ignored) {}
        }
        tnField = f1;
        handlerField = f2;
    }


}
