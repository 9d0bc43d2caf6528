/*
 * Keeps the in-memory list of crash (type 0) and ANR (type 1) records, saved as JSON in
 * debug_crash_record.json in the app's files directory. getInstance lazily creates one shared
 * instance, whose constructor loads that file. Recording, querying and flushing run as tasks on a
 * single-thread executor, so they run one at a time in submission order. Record tasks change the
 * list while holding the recorder's monitor, and save serializes the whole list under that same
 * monitor.
 */
package crash;

import android.content.Context;

import com.prilaren.crash.bean.CrashLog;

import util.CommonUtils;

import util2.FileUtils2;
import util2.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("RedundantTypeArguments")
public final class CrashRecorder {

    /**
     * Set lazily by getInstance, which synchronizes on the class so that only one instance is
     * created.
     */
    public static CrashRecorder instance;

    /**
     * Orders records by lastCrashTime, newest first; it is used to sort query results.
     */
    public final CrashLogComparator comparator = new CrashLogComparator();
    public final List<CrashLog> records;
    /**
     * A single worker thread means queued record, query and flush tasks never overlap with each
     * other.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(1);

    /**
     * Any failure to read or parse, including a null CommonUtils.appContext, leaves an empty list;
     * the next save then overwrites the file.
     */
    public CrashRecorder() {
        List<CrashLog> records;
        try {
            String fileName = "debug_crash_record.json";
            Context context = CommonUtils.appContext;
            File file = new File(context.getFilesDir(), fileName);
            if (!file.exists()) {
                records = new LinkedList<CrashLog>();
            } else {
                String jsonStr = FileUtils2.readFile(file.getPath());
                // CrashLogListType keeps the element type, so Jackson builds CrashLog objects
                // rather than generic maps.
                records = JsonUtils.fromJsonType(jsonStr, new CrashLogListType());
            }
        } catch (Exception e) {
            e.printStackTrace();
            records = new LinkedList<CrashLog>();
        }
        this.records = records;
    }

    /**
     * Returns true without writing anything when records is null. Otherwise it returns what
     * writeFile reports, or false if serializing or writing throws, which includes a null
     * CommonUtils.appContext.
     */
    public static boolean save(CrashRecorder recorder) {
        synchronized (recorder) {
            try {
                if (recorder.records != null) {
                    String fileName = "debug_crash_record.json";
                    Context context = CommonUtils.appContext;
                    File file = new File(context.getFilesDir(), fileName);
                    String jsonStr = JsonUtils.mapper.writeValueAsString(recorder.records);
                    return FileUtils2.writeFile(jsonStr, file.getPath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    public static synchronized CrashRecorder getInstance() {
        if (instance == null) {
            instance = new CrashRecorder();
        }
        return instance;
    }

    /**
     * Filters on the executor thread and calls callback there too. The result list holds the
     * recorder's own CrashLog objects.
     */
    public synchronized void queryLogs(final Callback2<List<CrashLog>> callback, final boolean resolved, final boolean isCrash) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                List<CrashLog> result;
                if (records == null) {
                    result = new ArrayList<CrashLog>(1);
                } else {
                    result = new ArrayList<CrashLog>();
                    for (CrashLog record : records) {
                        if (record.resolved != resolved) continue;
                        // Type 0 counts as a crash and every other type as not a crash. For
                        // example, isCrash false with a type-1 record gives (1 == 0) false, which
                        // equals isCrash, so the record is kept.
                        if ((record.type == 0) != isCrash) continue;
                        result.add(record);
                    }
                    Collections.sort(result, comparator);
                }
                if (callback != null) callback.onResult(result);
            }
        });
    }

    /**
     * 对记录一个排序, 最近的排前面
     */
    public static final class CrashLogComparator implements Comparator<CrashLog> {
        @Override
        public int compare(CrashLog o1, CrashLog o2) {
            // The arguments are passed as o2 then o1, so later times sort first. Long.compare
            // avoids the overflow that subtracting two longs can cause.
            return Long.compare(o2.lastCrashTime, o1.lastCrashTime);
        }
    }
}
