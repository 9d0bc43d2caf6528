/*
 * Appends each received list to the list given at construction. The result must be a List, or the
 * cast throws.
 */
package app.dispatch3;

import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback;

public final class ListAppendCallback implements ResultCallback {
    public final int sel;
    public final java.util.List source;

    public ListAppendCallback(int select, java.util.ArrayList items) {
        sel = select;
        source = items;
    }

    @Override
    public void onResult(Object list) {
        int index = sel;
        java.util.List items = source;
        items.addAll((java.util.List) list);
    }
}
