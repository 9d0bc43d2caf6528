/*
 * Holds the record state in memory for one shared instance: version groups, timestamped events,
 * pending version details and recent event keys. Versions and events are persisted as JSON files
 * in the app's files directory. The task classes read and mutate these public fields directly,
 * while addDetail, addDetails and flush post their work to the executor. The static loaders read
 * the files back and return an empty list when a file is absent or fails to parse. addDetail
 * dereferences executor and pendingDetails without null checks, so both must be assigned before
 * detail work is submitted.
 */
package recorder;

import android.content.Intent;
import android.util.Log;

import app.dispatch6.CommonUtils;
import app.model2.FileGroup;
import app.model2.FileItem2;
import app.model2.VersionStamp;

import com.fasterxml.jackson.core.type.TypeReference;

import util2.FileUtils2;
import util2.JsonUtils;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/*使用此类存储app运行过程中的关键事件*/
public final class RecordManager {

    public static final int DEFAULT_FLAGS = 0;

    /**
     * The instance is created when InstanceHolder is first accessed, following class
     * initialization rules, and every caller shares that one manager.
     */
    public static final class InstanceHolder {
        public static final RecordManager instance = new RecordManager();
    }

    public volatile boolean started = false;
    public volatile boolean recording = false;
    public volatile boolean floatEnabled = false;

    /**
     * Milliseconds of the last flush triggered by EventRecorder or VersionRecorder. Starting at 0,
     * the first record made always triggers a flush.
     */
    public long lastFlushTime;
    public final VersionComparator versionComparator = new VersionComparator();

    /**
     * Holds FileItem2 entries. EventRecorder scans it under the manager's lock, and additions run
     * on the executor.
     */
    public LinkedList pendingDetails; //不需要做持久化存储
    public ExecutorService executor; //处理数据的线程池
    public List<FileGroup> versions; //版本列表 持久化存储
    public List<VersionStamp> events; //事件列表 持久化存储
    /**
     * Used as a set of event names: EventRecorder looks a name up and stores Boolean.TRUE. While
     * null, duplicate suppression of events is off.
     */
    public LinkedHashMap recentKeys; //最近记录的key 不用做持久化存储

    /**
     * Returns the saved version groups, or a new empty LinkedList when the file is absent or
     * reading or parsing throws. The exception is only printed.
     */
    public static List<FileGroup> loadVersionRecords() {
        try {
            File file = new File(CommonUtils.baseContext.getFilesDir(), "debug_version_record.json");
            if (!file.exists()) {
                return new LinkedList();
            }
            return JsonUtils.fromJsonType(FileUtils2.readFile(file.getPath()),
                    new TypeReference<LinkedList<FileGroup>>() {
                    });
        } catch (Exception e) {
            e.printStackTrace();
            return new LinkedList();
        }
    }

    /**
     * Same as loadVersionRecords but for the event file and VersionStamp entries.
     */
    public static List<VersionStamp> loadEventRecords() {
        try {
            File file = new File(CommonUtils.baseContext.getFilesDir(), "debug_event_record.json");
            if (!file.exists()) {
                return new LinkedList();
            }
            return JsonUtils.fromJsonType(FileUtils2.readFile(file.getPath()),
                    new TypeReference<LinkedList<VersionStamp>>() {
                    });
        } catch (Exception e) {
            e.printStackTrace();
            return new LinkedList();
        }
    }

    /*添加一个版本详情*/
    public final synchronized void addDetail(final FileItem2 detail) {
        // Both checks run on the caller's thread at submit time; a detail submitted while
        // recording is still added later even if recording has since turned off.
        if (detail == null || !recording) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                boolean contains = false;
                for (Object detail2 : pendingDetails) {
                    // A detail is dropped when any pending entry reports matches() against it, so
                    // repeated submissions keep one entry.
                    if (((FileItem2) detail2).matches(detail)) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    pendingDetails.add(detail);
                }
            }
        });
    }

    /*添加多个版本详情*/
    public final synchronized void addDetails(LinkedList details) {
        if (details == null || !recording) {
            return;
        }
        // Each element later becomes its own addDetail call, which checks recording again.
        executor.execute(new AddDetailsTask(this, details));
    }

    /*将版本列表和事件列表写入文件*/
    public final void flush() {
        // Read once into a local so the null check and the execute call use the same reference.
        // With no executor, the flush is silently dropped.
        Executor executor = this.executor;
        if (executor != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    boolean versionsSaved;
                    try {
                        if (versions != null) {
                            File file = new File(CommonUtils.baseContext.getFilesDir(), "debug_version_record.json");
                            List<FileGroup> versionList = versions;
                            FileUtils2.writeFile(JsonUtils.mapper.writeValueAsString(versionList), file.getPath());
                        }
                        // Also true when versions is null, in which case nothing was written; the
                        // event block below behaves the same way.
                        versionsSaved = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        versionsSaved = false;
                    }
                    Log.e("h", "run: flush version record --> " + versionsSaved);
                    boolean eventsSaved = false;
                    try {
                        if (events != null) {
                            File file = new File(CommonUtils.baseContext.getFilesDir(), "debug_event_record.json");
                            List<VersionStamp> eventList = events;
                            FileUtils2.writeFile(JsonUtils.mapper.writeValueAsString(eventList), file.getPath());
                        }
                        eventsSaved = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Log.e("h", "run: flush event record --> " + eventsSaved);
                }
            });
        }
    }

    public final void sendFloatMessage(String message) {
        // Broadcasts only when floatEnabled is set and a base context exists. The message travels
        // in the "display" extra of an intent with action "action_float_service_op".
        if (!floatEnabled || CommonUtils.baseContext == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction("action_float_service_op");
        intent.putExtra("display", message);
        CommonUtils.baseContext.sendBroadcast(intent);
    }

}
