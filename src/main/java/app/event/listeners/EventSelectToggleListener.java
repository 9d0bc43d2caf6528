/*
 * Flips the push toggle on click. The new state is the opposite of the button's current selection.
 * It is stored as the record manager's floatEnabled flag and mirrored in the button, and then the
 * toggle colours are refreshed.
 */
package app.event.listeners;

import android.view.View;

import com.prilaren.event.activity.EventSelectActivity;
import recorder.RecordManager;

public final class EventSelectToggleListener implements View.OnClickListener {
    public final EventSelectActivity activity;

    public EventSelectToggleListener(EventSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean newState = !activity.pushToggle.isSelected();
        RecordManager manager = RecordManager.InstanceHolder.instance;
        // When switching off, an empty float message is sent before floatEnabled becomes false.
        if (!newState) {
            manager.sendFloatMessage("");
        }
        manager.floatEnabled = newState;
        activity.pushToggle.setSelected(newState);
        activity.updateToggleColors();
    }
}
