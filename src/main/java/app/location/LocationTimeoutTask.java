package app.location;

import app.dispatch6.CommonUtils;
import app.toast.ToastHook;

/**
 * Runs one delayed step on target, chosen by kind, with value taken when it was posted. The first
 * commit shows the job of kinds 0 and 3 only; kind 1 (posted by FrameMenuView) names no step
 * here and runs nothing.
 */
public final class LocationTimeoutTask implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public LocationTimeoutTask(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // Location request timeout: stops the updates only while the request that posted
                // this task is still the running one (no stop since it started).
                LocationHelper helper = (LocationHelper) target;
                if (helper.stopCount == value) {
                    helper.stopLocationUpdates();
                }
                break;
            }
            case 3:
                // A short toast posted from another thread, value being its vertical offset.
                ToastHook.showToast(CommonUtils.appContext, (String) target, 0, value);
                break;
            default:
                break;
        }
    }
}
