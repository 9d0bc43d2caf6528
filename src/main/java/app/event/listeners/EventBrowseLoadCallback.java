/*
 * Receives events loaded in the background, casts them to List and posts an
 * EventBrowseListRunnable to the browse activity's UI thread, since Android views must only be
 * changed there.
 */
package app.event.listeners;

import com.prilaren.event.activity.EventBrowseActivity;

import crash.Callback2;

import java.util.List;

public final class EventBrowseLoadCallback implements Callback2 {
    public final EventBrowseActivity activity;

    public EventBrowseLoadCallback(EventBrowseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;
        activity.runOnUiThread(new EventBrowseListRunnable(this, list));
    }
}
