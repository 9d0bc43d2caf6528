/*
 * An EventSelectList callback that only keeps a reference to the select dialog and declares no
 * methods of its own.
 */
package app.event.listeners;

import com.prilaren.event.activity.SelectDialog;

import adapters.EventSelectList;

public final class EventCallbackAdapter implements EventSelectList.Callback {
    public final SelectDialog activity;

    public EventCallbackAdapter(SelectDialog activity) {
        this.activity = activity;
    }
}
