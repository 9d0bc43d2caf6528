/*
 * Screen that lists recorded events. It wires the back, select and refresh buttons to listeners
 * that hold this activity, and sets up a vertical fixed-size list with an image list adapter. It
 * then asks the shared record manager to load events on its executor, with results delivered
 * through a load callback that also holds this activity.
 */
package com.prilaren.event.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dispatch2.BaseActivity;

import app.event.listeners.EventBrowseBackListener;
import app.event.listeners.EventBrowseLoadCallback;
import app.event.listeners.EventBrowseRefreshListener;
import app.event.listeners.EventBrowseSelectListener;

import recorder.GetEventsTask;
import recorder.RecordManager;

import adapters.ImageListHolder;

public class EventBrowseActivity extends BaseActivity {

    public static final int DEFAULT_INDEX = 0;

    public ImageListHolder adapter;

    public RecyclerView recyclerView;


    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558461);
        View backButton = findViewById(2131364808);
        backButton.setOnClickListener(new EventBrowseBackListener(this));

        View flushButton = findViewById(2131365410);
        flushButton.setOnClickListener(new EventBrowseSelectListener(this));

        // The adapter is created and attached before the load task is queued below.
        this.adapter = new ImageListHolder();
        RecyclerView recyclerView = (RecyclerView) findViewById(2131364318);
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);


        RecordManager manager = RecordManager.InstanceHolder.instance;
        EventBrowseLoadCallback loadCallback = new EventBrowseLoadCallback(this);
        manager.executor.execute(new GetEventsTask(manager, loadCallback));


        View saveButton = findViewById(2131361979);
        saveButton.setOnClickListener(new EventBrowseRefreshListener(this));

        // flush is called on every creation of this screen, after the load task has only been
        // handed to the executor.
        RecordManager.InstanceHolder.instance.flush();
    }

}
