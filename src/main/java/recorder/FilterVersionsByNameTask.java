/*
 * Selects the version groups whose names appear in a name list and hands them to the callback,
 * sorted by the manager's VersionComparator. With no versions, or a null or empty name list, the
 * callback gets the manager's own unfiltered list rather than a new one.
 */
package recorder;

import android.text.TextUtils;

import app.event.listeners.EventBrowseServiceCallback;
import app.model2.FileGroup;

import crash.Callback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilterVersionsByNameTask implements Runnable {

    public final RecordManager manager;
    public final List names;
    public final Callback2 callback;

    public FilterVersionsByNameTask(RecordManager manager, List names, EventBrowseServiceCallback callback) {
        this.manager = manager;
        this.names = names;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<FileGroup> versions = manager.versions;
        if (versions == null || names == null || names.size() == 0) {
            if (callback != null) {
                callback.onResult(manager.versions);
            }
            return;
        }
        List<FileGroup> result = new ArrayList<>();
        // The outer loop runs over requested names, so a name listed twice adds its matching
        // groups twice. An empty or null name matches nothing.
        for (String groupName : (List<String>) names) {
            for (FileGroup group : manager.versions) {
                if (!TextUtils.isEmpty(groupName)
                        && groupName.equals(group.name)) {
                    result.add(group);
                }
            }
        }
        // Only the new result list is sorted; the manager's versions keep their order.
        Collections.sort(result, manager.versionComparator);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
