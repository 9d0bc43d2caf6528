/*
 * Removes every pending detail whose name equals the given event name, walking the whole list.
 * Removal goes through the iterator so the traversal survives. The comparison is case-sensitive,
 * and eventName must be non-null because equals is called on it.
 */
package recorder;

import app.model2.FileItem2;

import java.util.Iterator;

public final class RemoveEventsByNameTask implements Runnable {

    public final RecordManager manager;
    public final String eventName;

    public RemoveEventsByNameTask(RecordManager manager, String eventName) {
        this.manager = manager;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        Iterator iterator = manager.pendingDetails.iterator();
        while (iterator.hasNext()) {
            FileItem2 fileItem = (FileItem2) iterator.next();
            if (eventName.equals(fileItem.name)) {
                iterator.remove();
            }
        }
    }
}
