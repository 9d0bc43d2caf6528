/*
 * Dialog showing a selectable list of recorded versions. On creation it inflates its layout, wires
 * the confirm button to DialogConfirmListener, attaches a vertical list with its own adapter, and
 * queues a sort task whose load callback holds this dialog. DialogConfirmListener reads the
 * callback and selectedItems fields on confirm. The owner must set callback for confirm to do
 * anything beyond closing the dialog.
 */
package com.prilaren.event.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.event.listeners.EventCallbackAdapter;
import app.event.listeners.DialogLoadCallback;

import recorder.RecordManager;
import recorder.SortVersionsTask;

import adapters.EventSelectList;

import java.util.List;

public final class SelectDialog extends Dialog {

    public SelectDialogCallback callback;

    public RecyclerView listView;

    public EventSelectList adapter;

    public List<String> selectedItems;


    public interface SelectDialogCallback {
    }

    public SelectDialog(Context context, int i) {
        super(context, i);
    }

    @Override  // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131558562);
        findViewById(2131362016).setOnClickListener(new DialogConfirmListener(this));
        adapter = new EventSelectList();
        RecyclerView view = (RecyclerView) findViewById(2131364378);
        this.listView = view;
        view.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        this.listView.setAdapter(this.adapter);
        this.adapter.callback = new EventCallbackAdapter(this);
        RecordManager instance = RecordManager.InstanceHolder.instance;
        DialogLoadCallback callback = new DialogLoadCallback(this);
        instance.executor.execute(new SortVersionsTask(instance, callback));
    }

    @Override
    public final void onStart() {
        super.onStart();
    }
}
