/*
 * Runnable that records one named event as a timestamped VersionStamp appended to the manager's
 * event list, broadcasts the name as a float message, and may flush. A name already present in the
 * manager's recent keys is normally skipped. It is still recorded when a pending detail carries
 * this region and event name. Flushes are throttled through the manager's shared lastFlushTime
 * field.
 */
package recorder;

import android.util.Log;

import app.model2.FileItem2;
import app.model2.VersionStamp;

import java.util.LinkedHashMap;

/*记录一个事件*/
public final class EventRecorder implements Runnable {

    public final String region;
    public final String eventName;
    public final RecordManager manager;

    public EventRecorder(RecordManager manager, String eventName) {
        this.manager = manager;
        this.region = "CN";
        this.eventName = eventName;
    }

    @Override
    public void run() {
        // Becomes true only when some pending detail has name equal to the region ("CN") and path
        // equal to the event name. Such events bypass the recent-key check below and are not added
        // to recentKeys.
        boolean pending = false;
        synchronized (manager) {
            for (Object item : manager.pendingDetails) {
                FileItem2 detail = (FileItem2) item;
                if (region.equals(detail.name) && eventName.equals(detail.path)) {
                    pending = true;
                    break;
                }
            }
        }
        //不在待更新列表中时 如果此事件名称已经存在 直接返回
        if (!pending) {
            synchronized (manager) {
                LinkedHashMap recentKeys = manager.recentKeys;
                // When recentKeys is null no duplicate check happens, so every call records the
                // event.
                if (recentKeys != null) {
                    if (recentKeys.get(eventName) != null) {
                        return;
                    }
                    manager.recentKeys.put(eventName, Boolean.TRUE); //放入最近更新的key中
                }
            }
        }
        final VersionStamp event = new VersionStamp();
        event.name = eventName;
        event.timestamp = System.currentTimeMillis();
        manager.events.add(event);
        //发送浮动消息
        manager.sendFloatMessage(eventName);
        //检查当前是否需要刷新 10s内刷新不超过一次
        long currentTime = System.currentTimeMillis();
        // With lastFlushTime at 0 the first event flushes. A second event 4000 ms after that flush
        // is skipped and stays in memory until a later flush.
        if (currentTime - manager.lastFlushTime > 10000L) {
            manager.lastFlushTime = currentTime;
            manager.flush();
        }
        Log.e("h", "run: event record --> " + eventName + " " + region);
    }
}
