/*
 * Builds a filtered copy of the version groups, keeping only items whose path contains a given
 * substring, and passes it to the callback sorted by VersionComparator. Each source group with at
 * least one match yields one new group of the same name, so groups without matches are left out.
 * With no versions or an empty value, the callback receives the manager's unfiltered list.
 */
package recorder;

import android.text.TextUtils;

import app.model2.FileGroup;
import app.model2.FileItem2;

import crash.Callback2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public final class FilterVersionsByValueTask implements Runnable {

    public final RecordManager manager;
    public final String value;
    public final Callback2 callback;

    public FilterVersionsByValueTask(RecordManager manager, String value, Callback2 callback) {
        this.manager = manager;
        this.value = value;
        this.callback = callback;
    }

    @Override
    public void run() {
        List<FileGroup> versions = manager.versions;
        if (versions == null || TextUtils.isEmpty(value)) {
            if (callback != null) {
                callback.onResult(manager.versions);
            }
            return;
        }
        List<FileGroup> result = new ArrayList<>();
        for (FileGroup group : manager.versions) {
            // Groups whose items list is null are skipped and never appear in the result.
            if (group.items == null) {
                continue;
            }
            // Created lazily on the first match, so a group enters the result only when one of its
            // items matched.
            FileGroup filterGroup = null;
            for (FileItem2 item : (List<FileItem2>) group.items) {
                // The test is a case-sensitive substring match on path. For example, value "2.1"
                // matches both "v2.1" and "v2.10". Items with an empty or null path never match.
                if (!TextUtils.isEmpty(item.path) && item.path.contains(value)) {
                    if (filterGroup == null) {
                        filterGroup = new FileGroup();
                        filterGroup.name = group.name;
                        result.add(filterGroup);
                    }
                    synchronized (filterGroup) {
                        if (filterGroup.items == null) {
                            filterGroup.items = new LinkedList<>();
                        }
                        // The matching item itself is added to the new group, so the copy shares
                        // item objects with the manager's groups.
                        if (!filterGroup.containsPath(item.path)) {
                            filterGroup.items.add(item);
                        }
                    }
                }
            }
        }
        Collections.sort(result, manager.versionComparator);
        if (callback != null) {
            callback.onResult(result);
        }
    }
}
