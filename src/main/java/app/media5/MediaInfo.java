/*
 * Describes one media source (a still image, audio, video or GIF) by its location, dimensions,
 * rotation, timing, bitrate and byte size. The deprecated constructor probes the source once: per
 * media type it opens either an Android asset or a path or content URI, then reads the values with
 * platform extractors. It then derives the frame interval and size. Any failure is kept in the
 * exception field instead of being thrown, and isValid reads that field. Equality and hashing look
 * only at where the media lives, while the display getters account for rotation.
 */
package app.media5;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import analytics2.Analytics;
import app.bitmap.BitmapUtil;
import app.func.Utils2;
import app.shader.asset.FileExistenceChecker;

import java.io.File;
import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Arrays;

public final class MediaInfo {

    public MediaType2 mediaType;
    public String filePath;
    /**
     * Source kind used by the constructor: 0 means a filesystem path or content URI and 1 means an
     * asset; for video any other value is recorded as an exception.
     */
    public int fileFrom;
    public String fileName;

    public int width, height;
    public float aspect;
    /**
     * 旋转角度
     */
    public float rotDegree;
    /**
     * The probing constructor always leaves this at 0.
     */
    public long beginS;
    /**
     * Microseconds once probed: audio milliseconds are multiplied by 1000, video uses the track
     * duration, and still images get 2147483647.
     */
    public long durationS;
    public double frameRate;
    /**
     * Microseconds between frames, truncated from 1e6 / frameRate, or Long.MAX_VALUE when the
     * frame rate is zero.
     */
    public long frameIntervalUs;
    /**
     * 图片 总是 false ；无声音视频false，有声音视频 true
     */
    public boolean hasVideo;
    /**
     * Bits per second for video, or -1 when neither the track format nor the retriever reports
     * one; zero for other types.
     */
    public long bitrate;
    /**
     * File length for path sources, asset length for assets, -1 for other sources or a failed
     * asset open; set only if probing got that far.
     */
    public long sizeBytes;
    @JsonIgnore
    public Exception exception;

    @Deprecated
    public MediaInfo(MediaType2 mediaType, String filePath, String fileName, int fileFrom) {
        this.mediaType = mediaType;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileFrom = fileFrom;

        // Results go into locals first so that the finally block can publish whatever was
        // gathered, even when a later step throws.
        int w = 0, h = 0;
        float a = 0f;
        float rotDegree = 0;
        long begin = 0;
        long dur = 0, f = 0;
        double frameRate = 0;
        boolean hasVideo = false;
        try {
            switch (mediaType) {
                case STATIC_IMAGE: {
                    long imgSize = 2147483647L;// 全静态图片
                    int[] size = BitmapUtil.readImageSize(fileFrom, filePath);
                    w = size[0];
                    h = size[1];
                    // Raw stored width over height, without rotation, for example 4000x3000 gives
                    // 1.333.
                    a = w * 1.0f / h;

                    rotDegree = BitmapUtil.readPictureDegree(fileFrom, filePath);
                    dur = imgSize;
                    // A tiny nonzero rate, about 1 / 2147.48 fps, so the interval below becomes
                    // roughly 2147483647 us rather than infinite.
                    frameRate = 1.0 / (1.0 * imgSize / 1E06);// avoid 0

                    break;
                }
                case AUDIO: {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        // Content URIs are read through a descriptor that is closed right after
                        // setDataSource, since the data source has already taken it; if the
                        // resolver returns null no source is set.
                        if (FileExistenceChecker.isContentUri(filePath)) {
                            AssetFileDescriptor afd = Analytics.context.getContentResolver().openAssetFileDescriptor(Uri.parse(filePath), "r");
                            if (afd != null) {
                                try {
                                    mmr.setDataSource(afd.getFileDescriptor());
                                } finally {
                                    afd.close();
                                }
                            }
                        } else {
                            mmr.setDataSource(filePath);
                        }
                        // For audio this flag holds whether the retriever reports an audio track.
                        hasVideo = "yes".equalsIgnoreCase(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
                        // * 1000，和上面统一单位 -> 微秒us
                        try {
                            // A missing duration makes parseLong throw, which triggers the
                            // MediaPlayer fallback below; getDuration is also in milliseconds, so
                            // it is scaled the same way.
                            dur = 1000L * Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } catch (Exception e) {
                            Log.e("MediaMetadata", "MediaMetadata: ", e);
                            MediaPlayer mp = new MediaPlayer();
                            try {
                                if (FileExistenceChecker.isContentUri(filePath)) {
                                    ParcelFileDescriptor pfd = Analytics.context.getContentResolver().openFileDescriptor(Uri.parse(filePath), "r");
                                    if (pfd != null) {
                                        try {
                                            mp.setDataSource(pfd.getFileDescriptor());
                                        } finally {
                                            pfd.close();
                                        }
                                    }
                                } else {
                                    mp.setDataSource(filePath);
                                }
                                // prepare must run before getDuration; release in finally frees
                                // the player even if preparing fails.
                                mp.prepare();
                                dur = 1000L * mp.getDuration();
                            } finally {
                                mp.release();
                            }
                        }
                    } finally {
                        mmr.release();
                    }
                    break;
                }
                case VIDEO: {
                    String mine;
                    // 1: assets, 0: 文件
                    if (fileFrom == 1 || fileFrom == 0) {
                        MediaExtractor extractor = new MediaExtractor();
                        try {
                            if (fileFrom == 1) {
                                AssetManager am = Analytics.context.getAssets();
                                // Asset data sits inside the package file, so the descriptor needs
                                // its start offset and length.
                                AssetFileDescriptor afd = am.openFd(filePath);
                                try {
                                    FileDescriptor fd = afd.getFileDescriptor();
                                    extractor.setDataSource(fd, afd.getStartOffset(), afd.getLength());
                                } finally {
                                    afd.close();
                                }
                            } else {
                                if (FileExistenceChecker.isContentUri(filePath)) {
                                    ParcelFileDescriptor pfd = Analytics.context.getContentResolver().openFileDescriptor(Uri.parse(filePath), "r");
                                    if (pfd != null) {
                                        try {
                                            extractor.setDataSource(pfd.getFileDescriptor());
                                        } finally {
                                            pfd.close();
                                        }
                                    }
                                } else {
                                    extractor.setDataSource(filePath);
                                }
                            }
                            int trackIndex = -1;
                            // Takes the first track whose MIME type starts with "video"; audio and
                            // other tracks are skipped.
                            for (int i = 0; i < extractor.getTrackCount(); i++) {
                                MediaFormat mediaFormat = extractor.getTrackFormat(i);
                                mine = mediaFormat.getString(MediaFormat.KEY_MIME);
                                if (mine.startsWith("video")) {
                                    trackIndex = i;
                                    break;
                                }
                            }
                            if (trackIndex < 0) {
                                // Caught by the outer handler, so a video without a picture track
                                // ends with zero width and a stored exception.
                                throw new Exception("No track found for video");
                            }
                            extractor.selectTrack(trackIndex);
                            MediaFormat mediaFormat = extractor.getTrackFormat(trackIndex);
                            w = mediaFormat.getInteger(MediaFormat.KEY_WIDTH);
                            h = mediaFormat.getInteger(MediaFormat.KEY_HEIGHT);
                            a = w * 1.0f / h;

                            if (mediaFormat.containsKey(MediaFormat.KEY_ROTATION)) {
                                rotDegree = mediaFormat.getInteger(MediaFormat.KEY_ROTATION);
                            }
                            dur = mediaFormat.getLong(MediaFormat.KEY_DURATION);
                            if (mediaFormat.containsKey(MediaFormat.KEY_BIT_RATE)) {
                                bitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);
                            }
                            if (mediaFormat.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                                frameRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
                            } else {
                                // Defaults to 30 fps when the track format omits a rate, which
                                // gives a frameIntervalUs of 33333.
                                frameRate = 30;
                            }
                        } finally {
                            extractor.release();
                        }
                    } else {
                        // Other sources are not probed; the outer catch stores this exception.
                        throw new RuntimeException("TODO " + fileFrom);
                    }

                    // A second pass opens the same source with the retriever, because the track
                    // format does not carry the audio flag and may lack a bitrate.
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    try {
                        if (fileFrom == 1) {
                            AssetManager am = Analytics.context.getAssets();
                            AssetFileDescriptor afd = am.openFd(filePath);

                            try {
                                FileDescriptor fd = afd.getFileDescriptor();
                                mmr.setDataSource(fd, afd.getStartOffset(), afd.getLength());
                            } finally {
                                afd.close();
                            }
                        } else {
                            if (FileExistenceChecker.isContentUri(filePath)) {
                                ParcelFileDescriptor pfd = Analytics.context.getContentResolver().openFileDescriptor(Uri.parse(filePath), "r");
                                if (pfd != null) {
                                    try {
                                        mmr.setDataSource(pfd.getFileDescriptor());
                                    } finally {
                                        pfd.close();
                                    }
                                }
                            } else {
                                mmr.setDataSource(filePath);
                            }
                        }

                        hasVideo = "yes".equalsIgnoreCase(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
                        mine = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                        // Retriever bitrate is used only when the track format gave none; e.g.
                        // format missing and metadata "8000000" gives 8000000.
                        if (!TextUtils.isEmpty(mine) && bitrate <= 0) {
                            bitrate = Long.parseLong(mine);
                        } else if (bitrate <= 0) {
                            bitrate = -1;
                        }
                    } finally {
                        mmr.release();
                    }
                    break;
                }
                case GIF: {
                    // GIF 不读取元数据
                    break;
                }
                default: {
                    throw new UnsupportedTypeException(mediaType);
                }
            }

            double diff = frameRate - 0.0;
            // Compares against an epsilon to avoid dividing by a zero frame rate, as with a GIF or
            // a failed probe.
            if (Math.abs(diff) < (0.0000001)) {
                f = Long.MAX_VALUE;// 无穷大
            } else {
                double frameInterval = (1.0 / frameRate * 1E06);
                f = (long) frameInterval;
            }

            if (fileFrom == 0) {
                File file = new File(filePath);
                // File.length returns 0 when the path names no existing file, as a content URI
                // string does.
                sizeBytes = file.length();
            } else if (fileFrom == 1) {
                // 异常时没有size
                try (AssetFileDescriptor afd = Analytics.context.getAssets().openFd(filePath)) {
                    sizeBytes = afd.getLength();
                } catch (IOException ioe) {
                    Log.e("MediaMetadata", "getSizeStr: ", ioe);
                    sizeBytes = -1;
                }
            } else {
                sizeBytes = -1;
            }
        } catch (Exception e) {
            // Every probing failure ends here, including an unsupported type, and is stored
            // instead of propagating to the caller.
            Log.d("MediaMetadata", "MediaMetadata: ", e);
            exception = e;
        } finally {
            // Runs whether or not probing failed; bitrate and sizeBytes are not in this block,
            // since the try assigns them directly.
            width = w;
            height = h;
            aspect = a;
            this.rotDegree = rotDegree;
            beginS = begin;
            durationS = dur;
            this.frameRate = frameRate;
            frameIntervalUs = f;
            this.hasVideo = hasVideo;
        }
    }

    public MediaInfo() {}

    /**
     * Copies every field one by one; the exception reference is shared with the source object.
     */
    public MediaInfo(MediaInfo o) {
        exception = o.exception;
        mediaType = o.mediaType;
        filePath = o.filePath;
        fileFrom = o.fileFrom;
        fileName = o.fileName;

        width = o.width;
        height = o.height;
        aspect = o.aspect;
        rotDegree = o.rotDegree;
        beginS = o.beginS;
        durationS = o.durationS;
        frameRate = o.frameRate;
        frameIntervalUs = o.frameIntervalUs;
        hasVideo = o.hasVideo;
        bitrate = o.bitrate;
        sizeBytes = o.sizeBytes;
    }

    @JsonIgnore
    public final FileLocation toFileLocation() {
        return new FileLocation(filePath, fileFrom);
    }

    /**
     * Audio has no dimensions, so it is valid whenever probing raised nothing; images, video and
     * GIF also need positive width and height.
     */
    public final boolean isValid() {
        if (mediaType == MediaType2.AUDIO) {
            return exception == null;
        }
        return exception == null && width > 0 && height > 0;
    }

    /**
     * Carries the media type's enum name as its message and is raised for types the constructor
     * does not handle.
     */
    public static final class UnsupportedTypeException extends Exception {
        public UnsupportedTypeException(MediaType2 mediaType) {
            super(mediaType.name());
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a subclass instance never equals a MediaInfo.
        if (o == null || MediaInfo.class != o.getClass()) return false;
        MediaInfo that = (MediaInfo) o;
        // Two infos for the same location and source kind are equal even if their probed values
        // differ, matching hashCode below.
        return fileFrom == that.fileFrom &&
                Utils2.deepEquals(filePath, that.filePath);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{filePath, fileFrom});
    }

    public final int getWidth() {
        return width;
    }

    public final int getHeight() {
        return height;
    }

    public final double getAspectRatio() {
        // Uses the rotated size, unlike the aspect field: 1920x1080 at 90 degrees gives 0.5625
        // here while aspect stays 1.778.
        return getDisplayWidth() * 1.0 / getDisplayHeight();
    }

    /**
     * 旋转后的显示宽度，旋转 90/270 度时与高度互换
     */
    public final int getDisplayWidth() {
        // Swaps only when the remainder of rotDegree modulo 180 is exactly 90, as for 90, 270 or
        // 450 degrees.
        return rotDegree % 180 == 90 ? height : width;
    }

    /**
     * 旋转后的显示高度，旋转 90/270 度时与宽度互换
     */
    public final int getDisplayHeight() {
        return rotDegree % 180 == 90 ? width : height;
    }

    @Override
    public final String toString() {
        // Labels itself MediaMetadata and leaves out fileName, hasVideo, bitrate and sizeBytes.
        return "MediaMetadata{"
                + "exception=" + exception +
                ", mediaType=" + mediaType +
                ", filePath='" + filePath + '\'' +
                ", fileFrom=" + fileFrom +
                ", w=" + width +
                ", h=" + height +
                ", aspect=" + aspect +
                ", rotDegree=" + rotDegree +
                ", beginS=" + beginS +
                ", durationS=" + durationS +
                ", frameRate=" + frameRate +
                ", frameIntervalUs=" + frameIntervalUs +
                "}";
    }
}
