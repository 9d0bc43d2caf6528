/*
 * Toast entry points for any thread: each checks the current looper and either shows the toast at
 * once through ToastHook or posts a task to the main thread. showLong uses duration 1, and the
 * others use 0.
 */
package app.toast;

import app.context.ScreenUtil;
import app.context.ThreadUtil;
import app.location.LocationTimeoutTask;
import app.task.dispatch.DispatchRunnable;
import app.dispatch6.CommonUtils;

import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

public final class ToastUtils {
    public static final int maxWidth = ScreenUtil.dpToPx(150.0F);
    // Read by the aperture menu's collapse; nothing sets it, so it keeps the short duration (0).
    public static int duration;

    public static void showLong(String arg) {
        // Half the screen height places the toast at mid-screen once CustomToast subtracts the
        // same half.
        int centerY = ScreenUtil.getRealScreenHeight() / 2;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtil.postOnMain(new DispatchRunnable(arg,27));
        } else {
            ToastHook.showToast(CommonUtils.appContext, arg, 1, centerY);
        }
    }

    public static void showShort(String arg) {
        int centerY = ScreenUtil.getRealScreenHeight() / 2;
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtil.postOnMain(new LocationTimeoutTask(centerY,3,arg));
        } else {
            ToastHook.showToast(CommonUtils.appContext, arg, 0, centerY);
        }
    }

    public static void showTextWithOffset(int yOffset, String txt) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            ThreadUtil.postOnMain(new ShowToastTask(txt, yOffset));
        } else {
            ToastHook.showToast(CommonUtils.appContext, txt, 0, yOffset);
        }
    }

    /**
     * The string resource is resolved first; empty strings show nothing, and a lookup failure such
     * as a missing id is logged rather than thrown.
     */
    public static void showWithOffset(int id, int yOffset) {
        try {
            String msg = CommonUtils.appContext.getString(id);
            if (!TextUtils.isEmpty(msg)) {
                showTextWithOffset(yOffset, msg);
            }
        } catch (Exception e2) {
            Log.e("Toast", "show: ", e2);
        }
    }

    public static void show(int id) {
        // Shows the resource string centred vertically.
        showWithOffset(id, ScreenUtil.getRealScreenHeight() / 2);
    }

}
