/*
 * Runs a value search for the text in the select screen's search box. The query goes to a filter
 * task on the shared record manager's executor. Its callback casts the result to a list and posts
 * a ListUpdateRunnable to the UI thread to show it.
 */
package com.prilaren.event.activity;

import crash.Callback;

import android.view.View;

import recorder.FilterVersionsByValueTask;
import recorder.RecordManager;

import java.util.List;

public final class SearchClickListener implements View.OnClickListener {

    public final EventSelectActivity activity;

    public SearchClickListener(EventSelectActivity eventSelectActivity) {
        this.activity = eventSelectActivity;
    }

    @Override
    public final void onClick(View view) {
        String query = this.activity.searchInput.getText().toString();
        RecordManager instance = RecordManager.InstanceHolder.instance;
        final Callback callback = new Callback() {
            @Override
            public void onResult(Object result) {
                List list = (List) result;
                activity.runOnUiThread(new ListUpdateRunnable(SearchClickListener.this, list));
            }
        };

        instance.executor.execute(new FilterVersionsByValueTask(instance, query, callback));
    }
}
