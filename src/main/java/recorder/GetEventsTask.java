/*
 * Hands the callback a new ArrayList copy of the manager's events in reverse order, so the most
 * recently appended event comes first. When events is null the callback gets an empty list.
 * Changing the returned list leaves the manager's list untouched.
 */
package recorder;

import app.event.listeners.EventBrowseLoadCallback;
import app.model2.VersionStamp;

import crash.Callback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GetEventsTask implements Runnable {

    public final RecordManager manager;
    public final Callback2 callback;

    public GetEventsTask(RecordManager manager, EventBrowseLoadCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<VersionStamp> list;
        if (manager.events != null) {
            list = new ArrayList<>(manager.events);
            Collections.reverse(list);
        } else {
            list = new ArrayList<>(1);
        }
        if (callback != null) {
            callback.onResult(list);
        }
    }
}
