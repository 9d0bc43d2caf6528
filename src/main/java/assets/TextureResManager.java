/*
 * Tracks texture resources by id and starts their downloads. The ids already downloaded are
 * recorded as flags in an MMKV store. requestDownload either reports an id as ready on the event
 * bus or queues one download task for it on a single-thread executor. DownloadCallback writes
 * files under texturePath and sets the same flag.
 */
package assets;

import android.content.SharedPreferences;
import android.os.Looper;

import dispatch.TaskRunnable;
import org.greenrobot.eventbus.EventBus;
import app.task.dispatch.NamedThreadFactory;
import com.weltetec.frame.res.DownloadEvent;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import util.MessageHelper;

public final class TextureResManager {
    public static String textureRootA;
    /**
     * DownloadCallback puts this directly in front of the resource id, so it must end with a
     * separator, such as one added by withTrailingSlash.
     */
    public static String texturePath;

    public volatile MMKV kvStore;
    public final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor(new NamedThreadFactory(3));
    /**
     * Ids already queued. The HashSet is used only from the main thread, which requestDownload
     * asserts.
     */
    public final HashSet pendingDownloads = new HashSet();
    public final OkHttpClient httpClient;
    public final EventBus eventBus;

    public TextureResManager() {
        this.eventBus = EventBus.builder().build();

        this.httpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .build();
    }

    public final SharedPreferences getKvStore() {
        if (this.kvStore == null) {
            // Lazily opened with double-checked locking
            synchronized (this) {
                if (this.kvStore == null) {
                    this.kvStore = MMKV.mmkvWithID("TextureResM");
                }
            }
        }
        return this.kvStore;
    }

    public static final class TextureResManagerHolder {
        public static final TextureResManager INSTANCE = new TextureResManager();
    }

    public static void assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
            throw new RuntimeException("???");
    }

    public static String withTrailingSlash(String path) {
        if (path.length() > 0)
            if (path.charAt(path.length() - 1) != '/' && path.charAt(path.length() - 1) != '\\')
                return path + "/";
        return path;
    }

    public final boolean isDownloaded(String id) {
        assertMainThread();
        String key = MessageHelper.concatStrings(id, "_is_downloaded");
        return getKvStore().getBoolean(key, false);
    }

    /**
     * An id already marked downloaded gets an immediate successful event. A new id is added to
     * pendingDownloads and queued, and a repeat request for it does nothing while it stays in the
     * set. The single-thread executor runs queued tasks one after another.
     */
    public final void requestDownload(String resId) {
        assertMainThread();
        if (isDownloaded(resId)) {
            this.eventBus.post(DownloadEvent.createEndOk(resId));
        } else {
            assertMainThread();
            if (!this.pendingDownloads.contains(resId)) {
                this.pendingDownloads.add(resId);
                TaskRunnable task = new TaskRunnable(26, this, resId);
                this.downloadExecutor.execute(task);
            }
        }
    }
}
