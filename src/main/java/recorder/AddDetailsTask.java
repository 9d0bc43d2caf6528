/*
 * Runnable that passes each element of a detail list, cast to FileItem2, to
 * RecordManager.addDetail, which queues one separate deduplicating task per element.
 */
package recorder;

import app.model2.FileItem2;

import java.util.LinkedList;
import java.util.List;

public final class AddDetailsTask implements Runnable {

    public final RecordManager manager;
    public final List details;

    public AddDetailsTask(RecordManager manager, LinkedList details) {
        this.manager = manager;
        this.details = details;
    }

    @Override
    public void run() {
        for (Object detail : details) {
            manager.addDetail((FileItem2) detail);
        }
    }
}
