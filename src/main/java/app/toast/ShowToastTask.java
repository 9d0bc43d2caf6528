/*
 * Runnable that shows a short toast (duration 0) with its message and vertical position through
 * ToastHook on the app context.
 */
package app.toast;

import app.dispatch6.CommonUtils;

public final class ShowToastTask implements Runnable
{
    public final String msg;
    public final int yOffset;

    public ShowToastTask(String msg, int yOffset) {
        this.msg = msg;
        this.yOffset = yOffset;
    }

    @Override
    public final void run() {
        ToastHook.showToast(CommonUtils.appContext, msg, 0, yOffset);
    }
}
