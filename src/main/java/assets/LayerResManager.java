/*
 * Holds shared state for layer resource downloads. This includes a lazily created MMKV store of
 * per-id download flags, a static base directory for resolving resource paths, an OkHttp client
 * with 120-second connect, read and write timeouts, a single-thread executor, a set of ids being
 * downloaded, and a private EventBus that download callbacks post end events to. SingletonHolder
 * supplies one shared instance.
 */
package assets;

import org.greenrobot.eventbus.EventBus;

import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import app.beauty2.NamedThreadFactory;

import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import util.MessageHelper;

public final class LayerResManager {

    /**
     * The holder defers building INSTANCE until first access. JVM class initialization guarantees
     * it is built once.
     */
    public static final class SingletonHolder {
        public static final LayerResManager INSTANCE = new LayerResManager();
    }

    /**
     * volatile so the double-checked read in getKv never sees a partly constructed reference from
     * another thread.
     */
    public volatile MMKV kv;

    public static void assertMainThread() {
        // Callers reading the key-value store use this check. It throws unless the current thread
        // is the main looper's thread.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            return;
        }
        throw new RuntimeException("???");
    }

    public static String baseDir;
    public final HashSet<String> downloadingIds = new HashSet<>();
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(4));
    public final EventBus eventBus;
    public final OkHttpClient httpClient = new OkHttpClient()
            .newBuilder()
            .connectTimeout(120L, TimeUnit.SECONDS)
            .readTimeout(120L, TimeUnit.SECONDS)
            .writeTimeout(120L, TimeUnit.SECONDS)
            .build();
    public static String rootDir;

    public LayerResManager() {
        // A bus built per instance, separate from EventBus.getDefault, so only subscribers
        // registered on this manager receive its events.
        eventBus = EventBus.builder().build();
    }

    public final SharedPreferences getKv() {
        if (kv == null) {
            synchronized (this) {
                if (kv == null) {
                    MMKV sp = MMKV.mmkvWithID("LayerResM");
                    kv = sp;
                }
            }
        }
        return kv;
    }

    public static String resolvePath(String path) {
        // Builds the path from the static baseDir and the given id. baseDir must be assigned
        // before any download resolves a path.
        return MessageHelper.appendBoth(new StringBuilder(), baseDir, path);
    }

    public static String withTrailingSlash(String path) {
        int length = path.length();
        // An empty path is returned unchanged. For example, "a/b" becomes "a/b/", while "a/b/" and
        // "a\b\" are returned as they are.
        if (length > 0) {
            char last = path.charAt(length - 1);
            boolean isSlash = last == '/' || last == '\\';
            if (!isSlash) {
                return path + "/";
            }
        }
        return path;
    }
}
