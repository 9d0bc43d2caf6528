/*
 * Sorts the manager's version list in place with VersionComparator and passes that same list to
 * the callback, so the caller holds the manager's live list. When versions is null the callback
 * receives null.
 */
package recorder;

import app.model2.FileGroup;

import crash.Callback2;

import java.util.Collections;
import java.util.List;

public final class SortVersionsTask implements Runnable {

    public final RecordManager manager;
    public final Callback2 callback;

    public SortVersionsTask(RecordManager manager, Callback2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<FileGroup> versions = manager.versions;
        if (versions != null) {
            Collections.sort(versions, manager.versionComparator);
        }
        if (callback != null) {
            callback.onResult(manager.versions);
        }
    }
}
