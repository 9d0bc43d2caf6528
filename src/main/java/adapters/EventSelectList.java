package adapters;

import android.widget.TextView;

import app.model2.FileGroup;

/**
 * Lists the event groups of the event selector, one row a group: its name and how many events it
 * holds. callback is the selector's hook on the list.
 */
public final class EventSelectList extends TwoLineListAdapter<FileGroup> {

    public Callback callback;

    @Override
    protected void bind(FileGroup group, TextView name, TextView count) {
        name.setText(group.name);
        count.setText(String.valueOf(group.items != null ? group.items.size() : 0));
    }

    public interface Callback {
    }
}
