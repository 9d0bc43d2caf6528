/*
 * Adds a version string as an item of the "CN" group in the manager's version list, creating that
 * group when absent, unless the group's containsPath already reports it. It then flushes at most
 * once per 10 seconds through the shared lastFlushTime and logs the record.
 */
package recorder;

import android.text.TextUtils;
import android.util.Log;

import app.model2.FileGroup;
import app.model2.FileItem2;

import java.util.LinkedList;

/*记录一个版本*/
public final class VersionRecorder implements Runnable {

    public final String region;
    public final String version;
    public final RecordManager manager;

    public VersionRecorder(RecordManager manager, String version) {
        this.manager = manager;
        this.region = "CN";
        this.version = version;
    }

    @Override
    public void run() {
        //查找此地区的版本分组 没有则新建
        FileGroup group = null;
        // manager.versions must already be set, since a null list throws here.
        for (FileGroup item : manager.versions) {
            if (!TextUtils.isEmpty(item.name) && item.name.equals(region)) {
                group = item;
                break;
            }
        }
        if (group == null) {
            group = new FileGroup();
            group.name = region;
            manager.versions.add(group);
        }
        //添加版本记录 如果版本不重复
        synchronized (group) {
            if (group.items == null) {
                group.items = new LinkedList<>();
            }
            if (!group.containsPath(version)) {
                LinkedList items = group.items;
                String name = group.name;
                // These items, with name "CN" and the version as path, are what
                // MarkFirstVersionTask can copy into pending details. There EventRecorder matches
                // the name against its region and the path against its event name.
                FileItem2 detail = new FileItem2(0);
                detail.name = name;
                detail.path = version;
                items.add(detail);
            }
        }
        //检查当前是否需要刷新 10s内刷新不超过一次
        long currentTime = System.currentTimeMillis();
        // For example, a record 4000 ms after the last flush skips flushing. The new version stays
        // only in memory until a later record or ClearRecordsTask flushes.
        if (currentTime - manager.lastFlushTime > 10000L) {
            manager.lastFlushTime = currentTime;
            manager.flush();
        }
        Log.e("h", "run: version record --> " + version + " " + region);
    }
}
