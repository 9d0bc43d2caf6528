package app.event.listeners;

import com.prilaren.event.activity.SelectDialog;

import adapters.EventBrowseList;

/**
 * Keeps the dialog reference and adds no callback behaviour.
 */
public final class EventCallbackAdapter implements EventBrowseList.Callback {
    public final SelectDialog activity;

    public EventCallbackAdapter(SelectDialog activity) {
        this.activity = activity;
    }
}
