/*
 * Decodes one audio or video track of a file with MediaExtractor and MediaCodec, rendering video
 * frames onto a Surface made from an external texture. Construction opens the source (asset,
 * content URI or path), selects the first track of the wanted type and reads its duration. For
 * video, it also blocks until the shared KeyFrameExtractor supplies the sync-frame times. Callers
 * then run init with a texture id, createCodec, and repeated decodeNext calls, with seek to
 * reposition. Each decoded frame updates presentationTimeUs and the key-frame range [rangeStartUs,
 * rangeEndUs) that holds it.
 */
package app.media4;

import app.text.StringBuilderUtils;

import util.MessageHelper;

import app.beauty.presets.IndexedThreadFactory;

import app.tune2.DispatchRunnable;

import app.shader.asset.FileExistenceChecker;

import analytics2.Analytics;

import android.content.res.AssetFileDescriptor;
import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class MediaDecoder {
    /**
     * Microseconds from the track's "durationUs" key when present, otherwise mediaInfo.durationS.
     */
    public final long durationUs;
    public final FrameAvailableListener frameAvailableListener;
    /**
     * Set once any frame has been dequeued; seek flushes the codec only after that.
     */
    public volatile boolean hasOutput;
    public final MediaCodec.BufferInfo bufferInfo;
    public final MediaFormat format;
    public final app.media5.MediaInfo params;
    public final int trackIndex;
    /**
     * When set, it must be an ExportListenerAdapter, since decodeNext and FrameAvailableListener
     * cast it to reach the exporter.
     */
    public FrameListener listener;
    public MediaCodec codec;

    public MediaExtractor extractor;
    public boolean outputEOS;
    /**
     * Time of the last output frame, durationUs after end of stream, or the extractor's sample
     * time right after a seek.
     */
    public long presentationTimeUs;

    /**
     * MediaCodec.configure(MediaFormat格式,输出视频的surface画布)
     */
    public Surface surface;
    public SurfaceTexture surfaceTexture;
    public volatile boolean released;
    /**
     * Start and end of the key-frame interval holding presentationTimeUs; the end is the next key
     * frame, or durationUs after the last one.
     */
    public long rangeStartUs;
    public long rangeEndUs;
    /**
     * Key-frame times in microseconds as Long values; the binary search in decodeNext relies on
     * them being ascending.
     */
    public final ArrayList syncFrameTimes = new ArrayList();

    public MediaDecoder(app.media5.MediaInfo mediaInfo) throws Exception {
        this.hasOutput = false;
        this.frameAvailableListener = new FrameAvailableListener(this);

        this.params = mediaInfo;

        app.media5.MediaType2 cacheType = params.mediaType;
        final MediaExtractor extractor = this.extractor = new MediaExtractor();

        // 1 reads a packaged asset, 0 a content URI or file path, and any other value is rejected.
        int sourceKind = params.fileFrom;
        if (sourceKind == 1) {
            // asset
            AssetFileDescriptor fd = AssetLoader.INSTANCE.openFd(params.filePath);
            extractor.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            // The extractor no longer needs the descriptor once setDataSource returns, so it is
            // closed at once.
            fd.close();
        } else if (sourceKind == 0) {
            if (FileExistenceChecker.isContentUri(params.filePath)) {
                Uri mediaUri = Uri.parse(params.filePath);
                ParcelFileDescriptor content = Analytics.context.getContentResolver().openFileDescriptor(mediaUri, "r");
                if (content == null) {
                    throw new RuntimeException("???");
                }
                extractor.setDataSource(content.getFileDescriptor());
                content.close();
            } else {
                extractor.setDataSource(params.filePath);
            }
        } else {
            throw new RuntimeException("unsupported.");
        }

        // 选择音轨或视轨
        String mimePrefix = params.mediaType == app.media5.MediaType2.AUDIO ? "audio" : "video";
        int index = -1;
        for (int track = 0; track < extractor.getTrackCount(); track++) {
            if (extractor.getTrackFormat(track).getString(MediaFormat.KEY_MIME).startsWith(mimePrefix)) {
                index = track;
                break;
            }
        }
        this.trackIndex = index;
        // 抽取模式:对指定的视轨进行数据拉取
        if (this.trackIndex < 0) {
            // Releases the extractor before throwing, because no object is returned for a caller
            // to release.
            this.extractor.release();
            throw new Exception("No track found for " + (mediaInfo.mediaType == app.media5.MediaType2.AUDIO ? "audio" : "video"));
        }
        this.extractor.selectTrack(this.trackIndex);

        // --视频/音频轨的视频/音频 格式--
        this.format = this.extractor.getTrackFormat(this.trackIndex);
        if (this.format.containsKey("durationUs")) {
            this.durationUs = this.format.getLong("durationUs");
        } else {
            this.durationUs = mediaInfo.durationS;
        }
        // 获取精确的关键帧时间
        if (mediaInfo.mediaType == app.media5.MediaType2.VIDEO
                && this.syncFrameTimes.isEmpty()) {
            KeyFrameExtractor keyFrameExtractor = KeyFrameExtractor.instance;
            app.media5.MediaInfo info = params;
            ArrayList frameTimes;
            // No path, or a file already in inactiveTasks, gives no key frames; a cached file
            // reuses its list.
            if (TextUtils.isEmpty(info.filePath)) {
                frameTimes = new ArrayList<>();
            } else if (keyFrameExtractor.inactiveTasks.contains(info)) {
                frameTimes = new ArrayList<>();
            } else if (keyFrameExtractor.cache.keySet().contains(info)) {
                frameTimes = keyFrameExtractor.cache.get(info);
            } else {
                // Queues this file only if it is in none of the extractor's lists, and starts a
                // worker when the extractor is not ready.
                if (!keyFrameExtractor.tasks.contains(info)
                        && !keyFrameExtractor.activeTasks.contains(info)
                        && !keyFrameExtractor.inactiveTasks.contains(info)
                        && !keyFrameExtractor.cache.keySet().contains(info)
                        && !TextUtils.isEmpty(info.filePath)
                        && !keyFrameExtractor.cache.keySet().contains(info)) {
                    if (!keyFrameExtractor.ready) {
                        Executors.newSingleThreadExecutor(new IndexedThreadFactory(4))
                                .execute(new DispatchRunnable(keyFrameExtractor, 21));
                    }
                    keyFrameExtractor.tasks.add(info);
                }
                // 等待关键帧时间提取结束
                synchronized (keyFrameExtractor.lock) {
                    // Polls every 300 ms until the file reaches inactiveTasks or the cache;
                    // interrupts are printed and waiting continues, so construction blocks until
                    // extraction ends.
                    while (!keyFrameExtractor.inactiveTasks.contains(info)
                            && !keyFrameExtractor.cache.keySet().contains(info)) {
                        try {
                            keyFrameExtractor.lock.wait(300L, 0);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    if (!keyFrameExtractor.inactiveTasks.contains(info)
                            && keyFrameExtractor.cache.keySet().contains(info)) {
                        // Copies the cached list under the lock so the caller works on its own
                        // list.
                        frameTimes = (ArrayList) keyFrameExtractor.cache.get(info).clone();
                    } else {
                        frameTimes = new ArrayList<>();
                    }
                }
            }
            syncFrameTimes.addAll(frameTimes);
            // Initial range from the first two key frames: times [0, 2000000, 4000000] give [0,
            // 2000000); fewer than two times end the range at durationUs.
            rangeStartUs = syncFrameTimes.isEmpty() ? 0L : (Long) syncFrameTimes.get(0);
            if (syncFrameTimes.size() < 2) {
                rangeEndUs = durationUs;
            } else {
                rangeEndUs = (Long) syncFrameTimes.get(1);
            }
        }

        this.bufferInfo = new MediaCodec.BufferInfo();
        this.released = false;
    }

    /**
     * 抽取数据
     *
     * @return 是否拿到了下一帧
     */
    public final boolean decodeNext() {
        // Returns false before createCodec has run.
        if (codec == null) {
            return false;
        }
        boolean doRender = false;
        // 抽取和解码
        final long tryInputOuterLoopTotalTimeoutUsThre = TimeUnit.MILLISECONDS.toMicros(50L);
        long tryInputTimeoutUs = 1000L;
        int tryInputLastRetryCount = 0;
        while (tryInputTimeoutUs <= tryInputOuterLoopTotalTimeoutUsThre) {
            int sampleBufferIndex = codec.dequeueInputBuffer(tryInputTimeoutUs);
            // A negative index means no input buffer was free within the wait; the loop goes
            // straight to draining output.
            if (sampleBufferIndex > -1) {
                // 获取输入BUFFER
                ByteBuffer inputBuffer = codec.getInputBuffers()[sampleBufferIndex];
                // 读取该input buffer大小的sample data
                int sampleDataRead = extractor.readSampleData(inputBuffer, 0);
                // No samples remain: an empty buffer flagged end of stream lets the codec emit its
                // final output.
                if (sampleDataRead < 0) {
                    codec.queueInputBuffer(sampleBufferIndex, 0, 0, 0L, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                } else {
                    int sampleTrackIndex;
                    sampleTrackIndex = extractor.getSampleTrackIndex();
                    if (sampleTrackIndex != trackIndex) {
                        sampleTrackIndex = extractor.getSampleTrackIndex();
                    }
                    long sampleTime = extractor.getSampleTime();
                    codec.queueInputBuffer(sampleBufferIndex, 0, sampleDataRead, sampleTime, 0);
                    // Moves the extractor to the next sample only after the current one is queued.
                    extractor.advance();
                }
            }

            while (true) {
                int i = codec.dequeueOutputBuffer(bufferInfo, 3000L);
                if (i == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // 连续5次没有输出时，加长输入等待时间
                    if (++tryInputLastRetryCount >= 5) {
                        tryInputTimeoutUs = TimeUnit.MILLISECONDS.toMicros(1L) + tryInputTimeoutUs;
                        tryInputLastRetryCount = 0;
                    }
                    break;
                }
                // Buffer and format change notices carry no frame, so output is polled again.
                if (i == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED || i == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    continue;
                }
                if (i < 0) {
                    throw new RuntimeException(MessageHelper.concatInt("unexpected result from dequeueOutputBuffer: ", i));
                }

                // End of stream pins presentationTimeUs to durationUs and returns false without
                // rendering.
                if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    presentationTimeUs = durationUs;
                    outputEOS = true;
                    codec.releaseOutputBuffer(i, false);
                    return false;
                }
                hasOutput = true;
                presentationTimeUs = bufferInfo.presentationTimeUs;
                outputEOS = false;
                // The key-frame range is recomputed only when key frames are known and the output
                // time leaves [rangeStartUs, rangeEndUs).
                if (!syncFrameTimes.isEmpty()
                        && (presentationTimeUs < rangeStartUs || presentationTimeUs >= rangeEndUs)) {
                    // 查找最新的关键帧
                    ArrayList arrayList = syncFrameTimes;
                    int frameListSize = arrayList.size();
                    // Binary search for the last key frame at or before presentationTimeUs: index
                    // ends on it and size on the next one. With times [0, 2000000, 4000000] and
                    // 3000000, mid 1 is earlier and the next time is later, so index 1 and size 2
                    // give [2000000, 4000000). An exact hit on mid sets index mid and size mid+1.
                    if (presentationTimeUs < durationUs) {
                        int index = 0;
                        int size = frameListSize;
                        while (size - index > 1) {
                            int mid = (size + index) / 2;
                            Long midTime = (Long) arrayList.get(mid);
                            if (presentationTimeUs == midTime.longValue()) {
                                size = mid + 1;
                            } else {
                                if (presentationTimeUs < midTime) {
                                    // mid is always above index here, so mid - 1 is a valid
                                    // position.
                                    if ((Long) arrayList.get(mid - 1) <= presentationTimeUs) {
                                        index = mid - 1;
                                        size = mid;
                                        break;
                                    }
                                    size = mid;
                                    continue;
                                }
                                if (mid + 1 < frameListSize && presentationTimeUs >= (Long) arrayList.get(mid + 1)) {
                                    index = mid;
                                    continue;
                                }
                                size = mid + 1;
                            }
                            index = mid;
                            break;
                        }

                        rangeStartUs = (Long) arrayList.get(index);
                        if (size >= frameListSize) {
                            rangeEndUs = durationUs;
                        } else {
                            rangeEndUs = (Long) arrayList.get(size);
                        }
                    } else {
                        // At or past durationUs the range starts at the second-to-last key frame,
                        // or the only one, and ends at durationUs.
                        if (frameListSize < 2) {
                            rangeStartUs = (Long) arrayList.get(0);
                        } else {
                            rangeStartUs = (Long) arrayList.get(frameListSize - 2);
                        }

                        rangeEndUs = durationUs;
                    }
                }

                // try render
                FrameListener frameListener = listener;
                // With a listener, the exporter is marked paused under its lock before the frame
                // is released to the surface; FrameAvailableListener clears it when the frame
                // arrives.
                if (frameListener != null) {
                    ByteBuffer outputBuffer = codec.getOutputBuffers()[i];
                    ExportListenerAdapter adapter = (ExportListenerAdapter) frameListener;
                    synchronized (adapter.exporter.lock) {
                        adapter.exporter.paused = true;
                        doRender = true;
                    }
                }

                // Renders to the surface only when a listener is present; otherwise the frame is
                // dropped.
                codec.releaseOutputBuffer(i, doRender);

                return true;
            }
        }

        // Reached when the input wait grew past 50 ms with no frame.
        return false;
    }

    /**
     * Seek到(在>=之前的前一个关键帧起解码)
     *
     * @param timeUs us
     */
    public final void seek(long timeUs) {
        if (codec != null && extractor != null) {
            // Clamps the target to durationUs before seeking.
            timeUs = timeUs > durationUs ? durationUs : timeUs;
            // Seeks to the key frame at or before the target, so decoding resumes from a key
            // frame.
            extractor.seekTo(timeUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            try {
                // Flushes only after the codec has produced output; failures are logged and the
                // seek goes on.
                if (hasOutput) {
                    codec.flush();
                }
            } catch (Exception e) {
                Log.e("BaseDecoder", "seekTo: ", e);
            }
            try {
                // Takes the key frame's sample time, which can precede timeUs; if reading it
                // fails, uses the clamped target.
                presentationTimeUs = extractor.getSampleTime();
            } catch (Exception e) {
                Log.e("BaseDecoder", "seekTo: ", e);
                presentationTimeUs = timeUs;
            }
            outputEOS = false;
        }
    }

    /**
     * Makes the output surface on the external texture: run on the thread whose looper should get
     * the frame-available calls (the renderer's render thread), before createCodec configures the
     * codec to decode into it.
     */
    public final void init(int textureId) {
        surfaceTexture = new SurfaceTexture(textureId);
        surfaceTexture.setOnFrameAvailableListener(frameAvailableListener);
        surface = new Surface(surfaceTexture);
    }

    /**
     * 创建解码器
     */
    public final void createCodec() throws Exception {
        // The codec type comes from the selected track's MIME.
        codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME));
        int currentWidth = 100;
        Exception lastError = null;
        int currentHeight = 100;

        // 逐步增大宽高，直到解码器配置成功
        while (currentWidth < 2000) {
            format.setInteger(MediaFormat.KEY_WIDTH, currentWidth);
            format.setInteger(MediaFormat.KEY_HEIGHT, currentHeight);
            try {
                codec.configure(format, surface, null, 0);
                codec.start();
            } catch (Exception e) {
                lastError = e;
                ++currentWidth;
                ++currentHeight;
                continue;
            }

            MessageHelper.logInt("decoder W:", currentWidth, "decoder init");
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return;
        }
        // Non-null here, since the loop only ends after at least one failed attempt.
        throw lastError;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("BaseDecoder{decoder=").append(codec)
                .append(", outputEOS=").append(outputEOS)
                .append(", released="), released, '}');
    }

    /**
     * Marker type only; implementations are cast to ExportListenerAdapter by its users.
     */
    public interface FrameListener {
    }
}
