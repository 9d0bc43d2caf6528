package cache;

import androidx.media3.database.StandaloneDatabaseProvider;
import androidx.media3.datasource.cache.Cache;
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor;
import androidx.media3.datasource.cache.SimpleCache;

import com.weltetec.depthEditor.app.App;

import java.io.File;

/**
 * The one disk cache for streamed videos (tutorials, intros), in the app's cache directory; the
 * least recently used parts go once it passes 100 MB.
 */
public final class VideoCacheProvider {

    private static final long MAX_BYTES = 100L * 1024 * 1024;
    private static SimpleCache cache;

    private VideoCacheProvider() {
    }

    public static synchronized Cache getCache() {
        if (cache == null) {
            File dir = new File(App.context.getCacheDir(), "video");
            cache = new SimpleCache(dir, new LeastRecentlyUsedCacheEvictor(MAX_BYTES),
                    new StandaloneDatabaseProvider(App.context));
        }
        return cache;
    }
}
