/*
 * Receives a loaded result, casts it to List and posts an EventSelectListRunnable to the select
 * activity's UI thread, where its adapter may be changed.
 */
package app.event.listeners;

import com.prilaren.event.activity.EventSelectActivity;

import crash.Callback2;

import java.util.List;

public final class EventSelectLoadCallback implements Callback2 {
    public final EventSelectActivity activity;

    public EventSelectLoadCallback(EventSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;
        activity.runOnUiThread(new EventSelectListRunnable(this, list));
    }
}
