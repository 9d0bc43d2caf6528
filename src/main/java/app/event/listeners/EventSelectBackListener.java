/*
 * Forwards any click to the select activity's onBackPressed, so the view it is attached to acts
 * like the system back key.
 */
package app.event.listeners;

import android.view.View;

import com.prilaren.event.activity.EventSelectActivity;

public final class EventSelectBackListener implements View.OnClickListener {
    public final EventSelectActivity activity;

    public EventSelectBackListener(EventSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
