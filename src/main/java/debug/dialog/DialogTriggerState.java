/*
 * Static state for the tap trigger: tap timing and count, an enable switch, and weak references to
 * the trigger view and the current popup.
 */
package debug.dialog;

import android.app.Dialog;
import android.view.View;

import java.lang.ref.WeakReference;

public final class DialogTriggerState {
    public static long lastTapTime = 0L;
    public static int tapCount = 0;
    public static boolean enabled = false;

    // do not hold any outer data
    public static WeakReference<View> triggerView;
    public static WeakReference<Dialog> popupRef;

}
