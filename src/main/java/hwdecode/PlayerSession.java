package hwdecode;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.view.Surface;

import androidx.media3.exoplayer.PlaybackCallbackDispatcher;

import java.io.IOException;
import java.nio.ByteBuffer;

import video.decoder.VideoDecoder;

/**
 * The hardware counterpart of SDecoder: MediaExtractor reads the first video track and MediaCodec
 * decodes it onto the surface. Times are in microseconds.
 */
public final class PlayerSession implements VideoDecoder {

    private String dataSource;
    private Surface surface;
    private MediaExtractor extractor;
    private MediaCodec codec;
    public PlaybackCallbackDispatcher listener;
    private final MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
    private boolean inputDone;
    private boolean outputDone;
    private long seekTimeUs;
    private long curFrameUs = -1L;

    @Override
    public void setDataSource(String source) {
        this.dataSource = source;
    }

    @Override
    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    /** Opens the first video track and starts the codec on the surface; false when that fails. */
    @Override
    public boolean prepare() {
        if (TextUtils.isEmpty(dataSource)) {
            return false;
        }
        try {
            extractor = new MediaExtractor();
            extractor.setDataSource(dataSource);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("video/")) {
                    extractor.selectTrack(i);
                    codec = MediaCodec.createDecoderByType(mime);
                    codec.configure(format, surface, null, 0);
                    codec.start();
                    return true;
                }
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }
        release();
        return false;
    }

    /** Decodes and renders the next frame and returns its time, or -1 at the end of the track. */
    @Override
    public long nextFrameTime() {
        return codec == null ? -1L : decodeFrame(Long.MIN_VALUE);
    }

    /** Decodes up to the next output frame; only a frame at or after renderFromUs is shown. */
    private long decodeFrame(long renderFromUs) {
        while (!outputDone) {
            if (!inputDone) {
                int in = codec.dequeueInputBuffer(10_000L);
                if (in >= 0) {
                    ByteBuffer buffer = codec.getInputBuffer(in);
                    int size = extractor.readSampleData(buffer, 0);
                    if (size < 0) {
                        codec.queueInputBuffer(in, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                        inputDone = true;
                    } else {
                        codec.queueInputBuffer(in, 0, size, extractor.getSampleTime(), 0);
                        extractor.advance();
                    }
                }
            }
            int out = codec.dequeueOutputBuffer(info, 10_000L);
            if (out >= 0) {
                outputDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                codec.releaseOutputBuffer(out, info.size > 0 && info.presentationTimeUs >= renderFromUs);
                if (info.size == 0) {
                    continue;
                }
                curFrameUs = info.presentationTimeUs;
                return curFrameUs;
            }
        }
        return -1L;
    }

    @Override
    public void release() {
        if (codec != null) {
            codec.stop();
            codec.release();
            codec = null;
        }
        if (extractor != null) {
            extractor.release();
            extractor = null;
        }
    }

    @Override
    public void setListener(PlaybackCallbackDispatcher listener) {
        this.listener = listener;
    }

    /** Reports the last requested seek time and the time of the frame shown, as SDecoder does. */
    @Override
    public void notifyPosition() {
        if (listener != null) {
            listener.a(seekTimeUs, curFrameUs);
        }
    }

    /**
     * Jumps to the sync frame before timeUs; an exact seek then decodes on, rendering only the
     * frame that reaches timeUs.
     */
    @Override
    public void seekTo(long timeUs, boolean exact) {
        seekTimeUs = timeUs;
        if (codec == null) {
            return;
        }
        extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        codec.flush();
        inputDone = false;
        outputDone = false;
        if (!exact) {
            decodeFrame(Long.MIN_VALUE);
            return;
        }
        long t;
        do {
            t = decodeFrame(timeUs);
        } while (t >= 0 && t < timeUs);
    }
}
