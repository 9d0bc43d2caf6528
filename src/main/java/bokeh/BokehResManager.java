/*
 * Holds the shared resources used to download bokeh resources. These are a lazily opened MMKV
 * store exposed as SharedPreferences, an OkHttpClient with long timeouts, a private EventBus, a
 * single-thread executor, and static root and resource directories. ResDownloadCallback builds
 * file paths from resDir, records finished downloads in the store from getPrefs, and posts
 * download events on eventBus. assertMainThread confines ensureInitialized to the Android main
 * thread.
 */
package bokeh;

import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import executor.factory.NamedThreadFactory;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class BokehResManager {

    /**
     * The JVM initializes Holder, and so constructs INSTANCE, only on the first access to that
     * field, and class initialization is thread-safe.
     */
    public static final class Holder {

        public static final BokehResManager INSTANCE = new BokehResManager();
    }

    public static String rootDir;
    /**
     * Resource names are appended to this with plain concatenation, so it needs a trailing
     * separator for files to land inside the directory; withTrailingSlash gives that form.
     */
    public static String resDir;

    public final HashSet<String> activeUrls = new HashSet<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(5));

    public static void ensureInitialized() {
        assertMainThread();
    }

    /**
     * Compares the calling thread with the main looper's thread and throws a RuntimeException on
     * any other thread.
     */
    public static void assertMainThread() {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("???");
        }
    }

    /**
     * Appends "/" only when the path is non-empty and ends in neither '/' nor '\\'. For example,
     * "res/bokeh" becomes "res/bokeh/", "res\\" is returned as is, and an empty path is returned
     * unchanged.
     */
    public static String withTrailingSlash(String path) {
        int l = path.length();
        if (l > 0) {
            char c = path.charAt(l - 1);
            if (c != '/' && c != '\\') {
                return path.concat("/");
            }
        }
        return path;
    }

    /**
     * volatile so that the double-checked locking in getPrefs publishes a fully built MMKV object
     * to other threads.
     */
    public volatile MMKV mmkv;
    public final OkHttpClient httpClient;
    public final EventBus eventBus;

    /**
     * Double-checked lazy creation under this object's lock, so concurrent first calls open the
     * store once; MMKV implements SharedPreferences, so it is returned through that interface.
     */
    public SharedPreferences getPrefs() {
        if (mmkv == null) {
            synchronized (this) {
                if (mmkv == null) {
                    mmkv = MMKV.mmkvWithID("LLBokeh");
                }
            }
        }
        return mmkv;
    }

    public BokehResManager() {
        EventBus defaultInstance = EventBus.getDefault();
        // A separate bus rather than the default one, so only subscribers registered on this bus
        // receive the download events posted to it.
        eventBus = EventBus.builder().build();
        // Connect, read and write timeouts are each 120 seconds.
        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }
}
