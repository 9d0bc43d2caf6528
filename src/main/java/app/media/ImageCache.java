package app.media;

import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import app.media5.MediaInfo;
import app.media5.MediaType2;

/**
 * Reads each media file's MediaInfo once, on a background thread, and keeps it by location.
 */
public final class ImageCache {

    public static final class Holder {
        public static final ImageCache INSTANCE = new ImageCache();
    }

    private final HashMap<FileLocation, Future<MediaInfo>> infos = new HashMap<>();
    private final ExecutorService reader = Executors.newSingleThreadExecutor();

    /**
     * The MediaInfo of location, read now if no earlier call started it. Waits at most timeoutMs
     * for the read and returns null when it is not done by then or fails.
     */
    public MediaInfo getMediaInfo(MediaType2 type, FileLocation location, long timeoutMs) {
        Future<MediaInfo> info;
        synchronized (infos) {
            info = infos.get(location);
            if (info == null) {
                FileLocation key = location.copy();
                info = reader.submit(() -> new MediaInfo(type, key.path, key.getFilename(), key.fileFrom));
                infos.put(key, info);
            }
        }
        try {
            return info.get(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            return null;
        }
    }
}
