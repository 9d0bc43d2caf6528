/*
 * Handles the confirm button of the selection dialog. It closes the dialog, then, if a callback is
 * set, passes the dialog's chosen names to a background filter task on the shared record manager's
 * executor.
 */
package com.prilaren.event.activity;

import android.view.View;

import app.event.listeners.EventBrowseServiceCallback;

import recorder.FilterVersionsByNameTask;
import recorder.RecordManager;

import java.util.List;

public final class DialogConfirmListener implements View.OnClickListener {

    public final SelectDialog dialog;

    public DialogConfirmListener(SelectDialog selectDialog) {
        this.dialog = selectDialog;
    }

    @Override
    public final void onClick(View view) {
        SelectDialog dialog = this.dialog;
        dialog.dismiss();
        SelectDialog.SelectDialogCallback callback = dialog.callback;
        if (callback != null) {
            List<String> list = dialog.selectedItems;

            // The cast assumes the callback is a DialogSelectionCallback; any other
            // SelectDialogCallback would throw ClassCastException here.
            DialogSelectionCallback selectionCallback = (DialogSelectionCallback) callback;

            RecordManager instance = RecordManager.InstanceHolder.instance;
            EventBrowseServiceCallback callback2 = new EventBrowseServiceCallback(selectionCallback);
            instance.executor.execute(new FilterVersionsByNameTask(instance, list, callback2));
        }
    }
}
