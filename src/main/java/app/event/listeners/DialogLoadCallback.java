/*
 * Receives a loaded result, casts it to List and posts a DialogListRunnable to the UI thread of
 * the dialog's owner activity. If the dialog has no owner activity, the result is dropped.
 */
package app.event.listeners;

import com.prilaren.event.activity.SelectDialog;

import crash.Callback2;

import java.util.List;

public final class DialogLoadCallback implements Callback2 {
    public final SelectDialog activity;

    public DialogLoadCallback(SelectDialog activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;
        if (activity.getOwnerActivity() != null) {
            activity.getOwnerActivity().runOnUiThread(new DialogListRunnable(this, list));
        }
    }
}
