/*
 * Runs on the UI thread and reaches through the service callback and its selection callback to the
 * activity's EventSelectList adapter. It swaps in the loaded list and refreshes it, and skips a
 * null adapter.
 */
package app.event.listeners;

import adapters.EventSelectList;

import java.util.List;

public final class EventBrowseListRunnable2 implements Runnable {
    public final EventBrowseServiceCallback owner;
    public final List list;

    public EventBrowseListRunnable2(EventBrowseServiceCallback owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        EventSelectList adapter = owner.activity.activity.adapter;
        if (adapter != null) {
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }
}
