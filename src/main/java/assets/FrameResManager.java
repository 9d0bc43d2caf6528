/*
 * Holds the download state of frame resources in one process-wide instance. An MMKV store records
 * which resource ids count as downloaded, under keys built by downloadedKey. The constructor marks
 * a fixed list of ids, so isDownloaded reports them as true from the start. The manager also
 * carries its own event bus, an HTTP client with 120-second timeouts, a single-thread executor and
 * the static id sets.
 */
package assets;

import android.content.SharedPreferences;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;
import app.prefs.MiscHelper;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterResThreadFactory;
import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import java.util.Collections;
import util.MessageHelper;

public final class FrameResManager {
    public static final HashSet effectFrameIds;
    public static final HashSet widgetResIds;

    public static String lastTextureKey;
    public static String lastFrameKey;
    /** The remote and local folders of the frame resources, as the splash sets them. */
    public static String remoteDir;
    public static String localDir;

    public final EventBus eventBus;
    public final OkHttpClient httpClient;

    public volatile MMKV kvStore;
    public final ExecutorService downloadExecutor = Executors.newSingleThreadExecutor(new FilterResThreadFactory(4));
    public final HashSet pendingDownloads = new HashSet();

    static {
        HashSet textureResIds = new HashSet();
        effectFrameIds = new HashSet();
        widgetResIds = new HashSet();
        Collections.addAll(textureResIds, "thumb_frame05", "thumb_frame12", "thumb_frame04", "thumb_frame07");
        Collections.addAll(textureResIds, "thumb_frame08", "thumb_frame03", "w7", "p11");
        textureResIds.add("p12");
        textureResIds.add("p13");
        textureResIds.add("p14");
        Collections.addAll(effectFrameIds, "a1", "a2", "a3", "a4");
        Collections.addAll(effectFrameIds, "a5", "a6", "a7", "a8");
        Collections.addAll(effectFrameIds, "a9", "a10", "a11", "a12");
        Collections.addAll(effectFrameIds, "a13", "a14", "a15", "a16");
        Collections.addAll(effectFrameIds, "a17", "a18", "a19", "a20");
        Collections.addAll(widgetResIds, "w1", "w2", "w3", "w4");
        Collections.addAll(widgetResIds, "w5", "w6", "w7", "w8");
        Collections.addAll(widgetResIds, "w10", "w11", "w12", "w13");
        widgetResIds.add("w14");
    }

    /**
     * For example, "w1" becomes "w1_is_downloaded", the same suffix DownloadCallback writes.
     */
    public static String downloadedKey(String key) {
        return MessageHelper.concatStrings(key, "_is_downloaded");
    }

    /**
     * JVM class initialization creates the instance once, on first access to the holder, and
     * Holder.INSTANCE refers to the same object.
     */
    public static final class FrameResManagerHolder {
        public static final FrameResManager INSTANCE = new FrameResManager();
    }

    public static final class Holder {
        public static final FrameResManager INSTANCE = FrameResManagerHolder.INSTANCE;
    }

    /**
     * isDownloaded calls this first, which limits that check to the main looper's thread.
     */
    public static void assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread())
            throw new RuntimeException("???");
    }

    /**
     * Appends a slash unless the path is empty or already ends in a slash or backslash. For
     * example, "res/frames" becomes "res/frames/", while "" and "res/" stay unchanged.
     */
    public static String withTrailingSlash(String path) {
        if (path.length() > 0)
            if (path.charAt(path.length() - 1) != '/' && path.charAt(path.length() - 1) != '\\')
                return path + "/";
        return path;
    }

    /**
     * Building the instance opens the MMKV store through markDownloaded, so MMKV must already be
     * initialized when INSTANCE is first read.
     */
    public FrameResManager() {
        // This is a separate bus, not EventBus's default one, so subscribers must register on this
        // manager's eventBus.
        this.eventBus = EventBus.builder().build();
        this.httpClient = (new OkHttpClient()).newBuilder()
                .connectTimeout(120L, TimeUnit.SECONDS)
                .readTimeout(120L, TimeUnit.SECONDS)
                .writeTimeout(120L, TimeUnit.SECONDS)
                .build();

        // Resources that are always treated as downloaded
        markDownloaded("ORIGINAL");
        markDownloaded("w1");
        markDownloaded("w2");
        markDownloaded("w3");
        markDownloaded("w4");
        markDownloaded("w5");
        markDownloaded("w6");
        markDownloaded("w8");
        markDownloaded("w10");
        markDownloaded("w11");
        markDownloaded("w12");
        markDownloaded("w13");
        markDownloaded("w14");
    }

    public final void markDownloaded(String id) {
        String key = downloadedKey(id);
        MiscHelper.saveBoolean((MMKV) getKvStore(), key, true);
    }

    /**
     * The volatile field makes a store opened by one thread visible to another, and the second
     * check inside the lock stops two first callers from opening it twice.
     */
    public final SharedPreferences getKvStore() {
        if (this.kvStore == null) {
            // Lazily opened with double-checked locking
            synchronized (this) {
                if (this.kvStore == null) {
                    this.kvStore = MMKV.mmkvWithID("FrameResM");
                }
            }
        }

        return this.kvStore;
    }

    /**
     * Ids that were never marked read as false.
     */
    public final boolean isDownloaded(String id) {
        assertMainThread();
        return getKvStore().getBoolean(downloadedKey(id), false);
    }
}
