/*
 * Removes from the manager's pending details the first entry that the given item matches via
 * FileItem2.matches, stopping after one removal so later matching entries stay. Removal goes
 * through the iterator so the list can change during the walk.
 */
package recorder;

import app.model2.FileItem2;

import java.util.Iterator;

public final class RemoveEventTask implements Runnable {

    public final RecordManager manager;
    public final FileItem2 event;

    public RemoveEventTask(RecordManager manager, FileItem2 event) {
        this.manager = manager;
        this.event = event;
    }

    @Override
    public void run() {
        Iterator iterator = manager.pendingDetails.iterator();
        while (iterator.hasNext()) {
            FileItem2 fileItem = (FileItem2) iterator.next();
            if (event.matches(fileItem)) {
                iterator.remove();
                break;
            }
        }
    }
}
