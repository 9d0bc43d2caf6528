/*
 * Swaps a new item list into the select screen's adapter and refreshes it. The search callback
 * posts it to the UI thread, and it does nothing when the adapter is null.
 */
package com.prilaren.event.activity;

import adapters.EventSelectList;

import java.util.List;

public final class ListUpdateRunnable implements Runnable {

    public final SearchClickListener parent;

    public final List items;

    public ListUpdateRunnable(SearchClickListener searchClickListener, List items) {
        this.parent = searchClickListener;
        this.items = items;
    }

    @Override
    public final void run() {
        EventSelectList list = this.parent.activity.adapter;
        if (list != null) {
            list.items = this.items;
            list.notifyDataSetChanged();
        }
    }
}
