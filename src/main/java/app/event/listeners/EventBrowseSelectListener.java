/*
 * Switches from the browse screen to the event select screen. It starts EventSelectActivity, then
 * finishes the browse activity so that pressing back does not return to it.
 */
package app.event.listeners;

import android.content.Intent;
import android.view.View;

import com.prilaren.event.activity.EventBrowseActivity;
import com.prilaren.event.activity.EventSelectActivity;

public final class EventBrowseSelectListener implements View.OnClickListener {
    public final EventBrowseActivity activity;

    public EventBrowseSelectListener(EventBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventBrowseActivity activity = this.activity;
        activity.startActivity(new Intent(activity, (Class<?>) EventSelectActivity.class));
        activity.finish();
    }
}
