/*
 * Counts quick taps on the stored trigger view and opens the debug popup on the fifth one,
 * provided taps come no more than 500 ms apart and the feature is enabled. The tap count, last tap
 * time, enable flag and weak references to the trigger view and current popup all live in the
 * shared static state, so every instance of this listener adds to the same count.
 */
package debug.dialog;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;

import java.lang.ref.WeakReference;

import com.prilaren.crash.R;

public final class DialogTriggerClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        if(DialogTriggerState.triggerView == null || DialogTriggerState.triggerView.get() == null){
            return;
        }
        Context activityContext = DialogTriggerState.triggerView.get().getContext();
        if (!DialogTriggerState.enabled)
            return;

        long currentTime = System.currentTimeMillis();
        // A gap over 500 ms starts the count again: taps at 0, 300 and 900 ms leave the count at
        // 1, because 900 minus 300 is 600.
        if (currentTime - DialogTriggerState.lastTapTime > 500) {
            DialogTriggerState.tapCount = 0;
        }
        DialogTriggerState.lastTapTime = currentTime;
        DialogTriggerState.tapCount++;

        if (DialogTriggerState.tapCount >= 5) {
            DialogTriggerState.tapCount = 0;
            showPopupDialog(activityContext);
        }
    }

    private void showPopupDialog(Context context) {
        // Only themed contexts such as activities are accepted; any other context returns without
        // showing anything.
        if(context == null || !(context instanceof ContextThemeWrapper)){
            return;
        }
        // A popup that is still showing is dismissed first, so at most one popup from here is
        // open.
        if (DialogTriggerState.popupRef != null &&
                DialogTriggerState.popupRef.get() != null &&
                DialogTriggerState.popupRef.get().isShowing()) {
            DialogTriggerState.popupRef.get().dismiss();
            DialogTriggerState.popupRef.clear();
        }
        DialogTriggerState.popupRef = null;
        // show dialog
        PopupDialog popupDialog = new PopupDialog(context , R.style.PopupDialog);
        DialogTriggerState.popupRef = new WeakReference<>(popupDialog);

        try{
            DialogTriggerState.popupRef.get().show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
