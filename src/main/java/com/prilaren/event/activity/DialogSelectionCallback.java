/*
 * Marker callback that links the selection dialog back to the event select screen that assigns it.
 */
package com.prilaren.event.activity;

public final class DialogSelectionCallback implements SelectDialog.SelectDialogCallback {

    public final EventSelectActivity activity;


    public DialogSelectionCallback(EventSelectActivity eventSelectActivity) {
        this.activity = eventSelectActivity;
    }
}
