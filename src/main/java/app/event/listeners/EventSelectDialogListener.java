/*
 * Shows the select activity's selectDialog on click. The dialog must already exist, because it is
 * used without a null check.
 */
package app.event.listeners;

import android.view.View;

import com.prilaren.event.activity.EventSelectActivity;

public final class EventSelectDialogListener implements View.OnClickListener {
    public final EventSelectActivity activity;

    public EventSelectDialogListener(EventSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectDialog.show();
    }
}
