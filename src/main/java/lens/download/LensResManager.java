/*
 * Holds shared state for lens resource downloads. This covers the base directory for local paths,
 * an OkHttp client with 120 second timeouts and a single-thread executor. It also holds a separate
 * EventBus carrying download status, and a lazily created MMKV store of downloaded flags. The
 * shared instance is reached through SingletonHolder or Holder, whose two fields refer to the same
 * object.
 */
package lens.download;

import app.beauty2.NamedThreadFactory;

import android.content.SharedPreferences;
import android.os.Looper;

import com.tencent.mmkv.MMKV;

import java.util.HashSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 管理 Lens 资源文件的本地路径与下载状态。
 */
public final class LensResManager {

    /**
     * 资源存储基础目录。
     */
    public static String baseDir;

    public static String localDir;

    /**
     * 资源名称集合。
     */
    public final HashSet<String> pending = new HashSet<>();

    /**
     * 网络请求客户端。
     */
    public final OkHttpClient httpClient;

    /**
     * 下载线程池。
     */
    public final ExecutorService executor;

    /**
     * 事件分发器，用于分发下载状态。
     */
    public final org.greenrobot.eventbus.EventBus engine;

    /**
     * 持有实例单例。
     */
    public static final class SingletonHolder {
        public static final LensResManager instance = new LensResManager();
    }

    public static final class Holder {
        public static final LensResManager instance = SingletonHolder.instance;
        public static final LensResManager INSTANCE = SingletonHolder.instance;
    }

    /**
     * 构造函数中初始化下载客户端、线程池与事件分发器。
     */
    public LensResManager() {
        // With one thread, tasks submitted here run one at a time in submission order.
        executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
        // Only subscribers registered on this bus receive the StatusCode events, and their
        // exceptions are logged.
        engine = org.greenrobot.eventbus.EventBus.builder().logSubscriberExceptions(true).build();

        httpClient = new OkHttpClient().newBuilder()
                .connectTimeout(120, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .build();
    }

    /**
     * 校验当前调用是否发生在主线程。
     *
     * @throws RuntimeException 若在子线程中调用则抛出异常。
     */
    public static void checkMainThread() {
        // isDownloaded calls this, so that method throws when called from a background thread.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("???");
        }
    }

    /**
     * 根据资源名称拼接其本地存储路径。
     *
     * @param resourceName 资源名（或相对路径）
     * @return 本地完整路径
     */
    public static String resolveFilePath(String resourceName) {
        // Fish Eye is the only name remapped. baseDir is joined without a separator, so it must
        // already end with one.
        if ("Fish Eye".equals(resourceName)) {
            return baseDir + "fisheye.zip";
        }
        return baseDir + resourceName;
    }

    /**
     * 确保路径末尾包含 "/" 或 "\"，以便拼接文件名。
     *
     * @param path 原路径
     * @return 以分隔符结尾的路径
     */
    public static String ensureTrailingSlash(String path) {
        int len = path.length();
        // An empty path is returned unchanged rather than becoming "/"; "res" becomes "res/" and
        // "res/" stays as is.
        if (len > 0) {
            char last = path.charAt(len - 1);
            if (last != '/' && last != '\\') {
                return path.concat("/");
            }
        }
        return path;
    }

    public volatile MMKV kv;

    /**
     * 获取资源状态的数据存储，首次使用时以双重检查加锁创建。
     *
     * @return SharedPreferences 存储句柄
     */
    public final SharedPreferences getKv() {
        // kv is volatile, so a thread that skips the lock still sees a fully built store.
        if (kv == null) {
            synchronized (this) {
                if (kv == null) kv = MMKV.mmkvWithID("LensResM");
            }
        }
        return kv;
    }

    /**
     * 判断某个资源是否已下载完成。
     *
     * @param resourceName 资源名称
     * @return 非 "Fish Eye" 的资源总是返回 true，否则返回记录的下载状态
     */
    public final boolean isDownloaded(String resourceName) {
        checkMainThread();
        if (!"Fish Eye".equals(resourceName))
            return true;
        return getKv().getBoolean(String.format(Locale.US, "%s_is_downloaded", resourceName), false);
    }
}
