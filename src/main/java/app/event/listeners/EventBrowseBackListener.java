/*
 * Forwards any click to the browse activity's onBackPressed, so the view it is attached to acts
 * like the system back key.
 */
package app.event.listeners;

import android.view.View;

import com.prilaren.event.activity.EventBrowseActivity;

public final class EventBrowseBackListener implements View.OnClickListener {
    public final EventBrowseActivity activity;

    public EventBrowseBackListener(EventBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
