/*
 * Runs on the UI thread to put a loaded list into the select activity's adapter and refresh it. If
 * the adapter is still null, the list is dropped.
 */
package app.event.listeners;

import adapters.EventSelectList;

import java.util.List;

public final class EventSelectListRunnable implements Runnable {
    public final EventSelectLoadCallback owner;
    public final List list;

    public EventSelectListRunnable(EventSelectLoadCallback owner, List list) {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run() {
        EventSelectList adapter = owner.activity.adapter;
        if (adapter == null) {
            return;
        }
        adapter.items = list;
        adapter.notifyDataSetChanged();
    }
}
