/*
 * Provides a single lazily created instance that plays a 50 ms vibration. The vibrator service is
 * fetched from CommonUtils.appContext when the instance is built, and fetched again in vibrate if
 * it was still null.
 */
package app.context;

import android.os.Vibrator;

import app.dispatch6.CommonUtils;

public final class VibratorHelper {
    public static VibratorHelper instance;
    public Vibrator vibrator = (Vibrator) CommonUtils.appContext.getSystemService("vibrator");

    public static VibratorHelper getInstance() {
        if (instance == null) {
            synchronized (VibratorHelper.class) {
                if (instance == null) {
                    instance = new VibratorHelper();
                }
            }
        }
        return instance;
    }

    public final void vibrate() {
        if (this.vibrator == null) {
            this.vibrator = (Vibrator) CommonUtils.appContext.getSystemService("vibrator");
        }
        Vibrator vibrator = this.vibrator;
        if (vibrator != null) {
            // Cancelling first stops any running vibration, so quick repeated calls restart the 50
            // ms pulse instead of queuing behind it.
            vibrator.cancel();
            this.vibrator.vibrate(50L);
        }
    }
}
