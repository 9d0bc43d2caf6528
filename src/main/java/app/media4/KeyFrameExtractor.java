/*
 * Builds a single shared instance when the class is first loaded; its constructor also hands a
 * DispatchRunnable to a new one-thread executor. getKeyFrameTimes opens a video from an asset, a
 * content URI or a plain path. It selects the first video track and seeks every 500 ms to the next
 * sync sample. The unique sample times it finds form a list, whose last entry is the track
 * duration. Any failure gives null. The cache, task queue and the two synchronized lists are
 * shared state for that instance.
 */
package app.media4;

import app.media5.MediaInfo;
import app.beauty.presets.IndexedThreadFactory;
import app.shader.asset.FileExistenceChecker;
import app.tune2.DispatchRunnable;
import analytics2.Analytics;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

public final class KeyFrameExtractor {
    public KeyFrameExtractor() {
        // The runnable receives this instance and the code 21, and runs on its own thread separate
        // from the caller.
        Executors.newSingleThreadExecutor(new IndexedThreadFactory(4)).execute(new DispatchRunnable(this, 21));
    }

    /**
     * Created during class initialization, so the first read of this field starts the background
     * thread.
     */
    public static final KeyFrameExtractor instance = new KeyFrameExtractor();
    public final Object lock = new Object();
    public volatile boolean ready = false;

    /**
     * Looked up before any extraction; hits depend on how MediaInfo defines equals and hashCode.
     */
    public final HashMap<MediaInfo, ArrayList<Long>> cache = new HashMap<>();
    public final LinkedBlockingQueue tasks = new LinkedBlockingQueue<>();
    public final List<MediaInfo> activeTasks = Collections.synchronizedList(new ArrayList<>());
    public final List<MediaInfo> inactiveTasks = Collections.synchronizedList(new ArrayList<>());

    /**
     * Returns null for an empty path, a content URI with no descriptor, a file without a video
     * track, or any exception.
     */
    public final ArrayList<Long> getKeyFrameTimes(final MediaInfo mediaInfo) {
        if (TextUtils.isEmpty(mediaInfo.filePath)) return null;
        if (cache.keySet().contains(mediaInfo)) return cache.get(mediaInfo);
        MediaExtractor extractor = new MediaExtractor();
        try {
            // Source type 1 reads from an asset descriptor, using its start offset and length
            // within the packed file.
            if (mediaInfo.fileFrom == 1) {
                AssetFileDescriptor assetFd = AssetLoader.INSTANCE.openFd(mediaInfo.filePath);
                try {
                    extractor.setDataSource(assetFd.getFileDescriptor(), assetFd.getStartOffset(), assetFd.getLength());
                } finally {
                    assetFd.close();
                }
            } else if (FileExistenceChecker.isContentUri(mediaInfo.filePath)) {
                Uri uri = Uri.parse(mediaInfo.filePath);
                ParcelFileDescriptor pfd = Analytics.context.getContentResolver().openFileDescriptor(uri, "r");
                // Returning here still runs the finally block, which releases the extractor.
                if (pfd == null) return null;
                try {
                    extractor.setDataSource(pfd.getFileDescriptor());
                } finally {
                    pfd.close();
                }
            } else {
                extractor.setDataSource(mediaInfo.filePath);
            }
            int index = -1;
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                final MediaFormat format = extractor.getTrackFormat(i);
                // Picks the first track whose MIME type starts with "video".
                if (format.getString(MediaFormat.KEY_MIME).startsWith("video")) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                throw new Exception("No track found for video");
            }
            extractor.selectTrack(index);
            final MediaFormat format = extractor.getTrackFormat(index);
            final long videoDurationUs = format.getLong(MediaFormat.KEY_DURATION);
            final List<Long> sync = new ArrayList<>();
            long extractTime = 0;
            // Samples the next sync frame every 500 ms.
            while (extractTime < videoDurationUs) {
                extractor.seekTo(extractTime, MediaExtractor.SEEK_TO_NEXT_SYNC);
                final long key = extractor.getSampleTime();
                // Neighbouring seek points can land on the same sync frame, so times already
                // present are skipped.
                if (!sync.contains(key)) sync.add(key);
                extractTime += 500000L;
            }
            // With a duration of 0 the loop adds nothing, so get(-1) throws and the catch returns
            // null.
            final long lastFrameTime = sync.get(sync.size() - 1);
            // A final -1 from a seek past the last sync frame is replaced by the duration;
            // otherwise the duration is appended as a closing entry.
            if (lastFrameTime < 0) {
                sync.set(sync.size() - 1, videoDurationUs);
            } else {
                sync.add(videoDurationUs);
            }
            return (ArrayList<Long>) sync;
        } catch (Exception e) {
            return null;
        } finally {
            extractor.release();
        }
    }

}
