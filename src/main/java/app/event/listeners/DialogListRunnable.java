/*
 * Runs on the UI thread to hand a loaded list to the select dialog's adapter and redraw it. If the
 * dialog has no adapter yet, it does nothing.
 */
package app.event.listeners;

import adapters.EventSelectList;

import java.util.List;

public final class DialogListRunnable implements Runnable {
    public final DialogLoadCallback owner;
    public final List list;

    public DialogListRunnable(DialogLoadCallback owner, List list) {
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
