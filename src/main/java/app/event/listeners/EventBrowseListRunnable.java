/*
 * Runs on the UI thread to put a loaded list into the browse activity's adapter and refresh it. A
 * null adapter means the result is skipped.
 */
package app.event.listeners;

import adapters.ImageListHolder;

import java.util.List;

public final class EventBrowseListRunnable implements Runnable {
    public final EventBrowseLoadCallback owner;
    public final List list;

    public EventBrowseListRunnable(EventBrowseLoadCallback owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        ImageListHolder adapter = owner.activity.adapter;
        if (adapter != null) {
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }
}
