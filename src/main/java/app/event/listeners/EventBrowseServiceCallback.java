/*
 * Receives a loaded result, casts it to List and posts an EventBrowseListRunnable2 on the UI
 * thread of the activity held by the selection callback.
 */
package app.event.listeners;

import com.prilaren.event.activity.DialogSelectionCallback;

import crash.Callback2;

import java.util.List;

public final class EventBrowseServiceCallback implements Callback2 {
    public final DialogSelectionCallback activity;

    public EventBrowseServiceCallback(DialogSelectionCallback activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object result) {
        List list = (List) result;
        activity.activity.runOnUiThread(new EventBrowseListRunnable2(this, list));
    }
}
