/*
 * Runs media export through one shared instance. exportFrom walks a list by queueing one task per
 * item on a single-thread executor, and the per-item callbacks, current item and cancel flag live
 * in fields that those tasks, the video pipeline and the progress listener all share. The video
 * paths drive a GLVideoExporter and post results to the main thread, and applyWatermark renders a
 * bitmap offscreen with EGL into a JPEG in the temp cache folder. currentBean, onSuccess and
 * onFailure must be set before an item's video export starts.
 */
package app.task4;

import android.graphics.Bitmap;
import android.opengl.EGLSurface;
import android.util.Log;

import androidx.camera.camera2.internal.compat.TwoArgTaskRunnable;

import app.config.NamedThreadFactory;
import app.context.ThreadUtil;
import app.dispatch6.CommonUtils;
import app.dispatch6.MainThreadTask;
import app.dispatch7.RunnableDispatcher;
import app.effect2.AudioPcmInput;
import egl.EglCore;
import app.media5.MediaInfo;
import app.media5.MediaType2;
import app.media4.ExportResult;
import app.media4.GLVideoExporter;
import app.media4.RangeCallback;
import app.render.overlay.ScaledOverlayPipeline;
import util.MainThread;
import app.toast.ToastUtils;
import app.util3.BitmapRecycler;
import gl.util.GlUtil;
import app.util3.StorageInfo;
import app.task4.LutApplyTask;

import com.weltetec.ccd.model.CameraMediaBean;
import com.weltetec.depthEditor.R;
import com.prilaren.vavcomposition.export.ExportConfig;

import files.FileBytesReader;

import gl2.FrameBuffer;

import pool.Consumer;
import pool.DetectResult2;

import util2.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class MediaExporter {

    public Consumer<Float> progressCallback;
    public Runnable onSuccess;
    public Runnable onFailure;
    /**
     * volatile, so a cancel set on one thread is seen by the executor thread and the progress
     * callback; it is reset to false once acted on.
     */
    public volatile boolean cancelled;

    /**
     * One worker thread, so queued items run in order and never overlap.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(1));
    public final String cacheDir = FileUtils2.getFilePath("camera/project/temp");
    public CameraMediaBean currentBean;
    public GLVideoExporter videoExporter;


    public static final MediaExporter INSTANCE = new MediaExporter();


    public void exportFrom(int index, Consumer consumer, Runnable runnable, Runnable runnable2, List list) {
        // For a 3-item list, index 3 posts the finish callback to the main thread, and so does any
        // index on a null or empty list; this check comes before the cancel check, so a cancel
        // after the last item still finishes.
        if (list == null || list.size() <= index) {
            ThreadUtil.postOnMain(new CallbackRunnable(runnable, 0));
            return;
        }
        // A pending cancel is consumed and reported to the consumer as 0, and neither finish nor
        // failure runs.
        if (cancelled) {
            cancelled = false;
            consumer.accept(0);
            return;
        }
        executor.execute(new MediaExportTask(index, consumer, this, runnable, runnable2, list));
    }

    public void exportVideo(String videoPath, boolean useWatermark, final Consumer<String> callback) {
        MediaInfo mediaInfo = new MediaInfo(MediaType2.VIDEO, videoPath, null, 0);
        // Each early exit reports failure as a null result: invalid media, less free space than
        // the source file's size, a temp file that can't be created, or a frame side larger than
        // the GL max texture size.
        if (!mediaInfo.isValid()) {
            callback.accept(null);
            return;
        } else if (!StorageInfo.hasEnoughSpace(new File(mediaInfo.filePath).length())) {
            callback.accept(null);
            return;
        }
        String fileName = System.currentTimeMillis() + ".mp4";
        final String tempVideo = this.cacheDir + File.separator + fileName;
        try {
            CommonUtils.createFileWithParents(tempVideo);
        } catch (IOException e) {
            callback.accept(null);
            return;
        }
        ExportConfig config = ExportConfig.ExportConfigFactory.fromSize(
                mediaInfo.getWidth(),
                mediaInfo.getHeight(),
                tempVideo,
                mediaInfo.durationS,
                (float) mediaInfo.frameRate,
                mediaInfo.hasVideo
        );
        int maxTexture = GlUtil.getMaxTextureSize();
        if (config.width > maxTexture || config.height > maxTexture) {
            callback.accept(null);
            return;
        }
        if (videoExporter == null) {
            videoExporter = new GLVideoExporter();
            ScaledOverlayPipeline scaledOverlayPipeline = new ScaledOverlayPipeline(mediaInfo, useWatermark);
            AudioPcmInput audioPcmInput = new AudioPcmInput(mediaInfo);
            videoExporter.configure(scaledOverlayPipeline, audioPcmInput);
            videoExporter.start(config, new RangeCallback() {

                @Override
                public void onRangeChanged(long exportDuration, long totalDuration) {
                    // Fraction done, e.g. 2500 of 10000 gives 0.25; here it is only logged.
                    float progress = ((float) exportDuration) * 1.0f / ((float) totalDuration);
                    Log.e("TAG", "onProgressed: export video----" + progress);
                }

                @Override
                public void onSegmentReady(ExportConfig config, ExportResult result) {
                    // The result is handled on the main thread, together with the temp path and
                    // the caller's callback.
                    MainThread.post(new LutApplyTask(MediaExporter.this, result, callback, tempVideo));
                }
            });
            return;
        }
        // A GLVideoExporter is already held, so no second export starts and the caller gets null.
        callback.accept(null);
    }

    public void exportBean(CameraMediaBean bean) {
        // Needs at least the source file's size free; otherwise onFailure runs, the toast shows
        // and nothing is queued.
        if (!StorageInfo.hasEnoughSpace(new File(bean.getPath()).length())) {
            if (this.onFailure != null) {
                this.onFailure.run();
            }
            FileBytesReader.reset();
            ToastUtils.show(R.string.export_err_storage_not_enough);
            return;
        }
        TwoArgTaskRunnable task = new TwoArgTaskRunnable(11, this, bean);
        this.executor.execute(task);
    }

    public void exportCurrent() {
        // currentBean must be set first, as MediaExportTask does; a missing or unreadable item
        // fails like exportBean's storage check, but with the generic error text.
        if (this.currentBean == null) {
            if (this.onFailure != null) {
                this.onFailure.run();
            }
            FileBytesReader.reset();
            ToastUtils.show(R.string.export_err);
            return;
        }
        MediaInfo mediaInfo = new MediaInfo(MediaType2.VIDEO, this.currentBean.getPath(), (String) null, 0);
        if (!mediaInfo.isValid()) {
            if (this.onFailure != null) {
                this.onFailure.run();
            }
            FileBytesReader.reset();
            ToastUtils.show(R.string.export_err);
            return;
        }
        // Queued on the same executor, so when called from a running item task it starts only
        // after that task returns.
        this.executor.execute(new RunnableDispatcher(13, this, mediaInfo));
    }

    public static final class ExportProgressListener implements RangeCallback {
        public final MediaInfo info;
        public final String outputPath;
        public final MediaExporter exporter;

        public ExportProgressListener(MediaExporter exporter, String outputPath, MediaInfo info) {
            this.exporter = exporter;
            this.outputPath = outputPath;
            this.info = info;
        }

        @Override
        public void onRangeChanged(long exportDuration, long totalDuration) {
            // Forwarded to progressCallback when one is set; a totalDuration of 0 gives NaN or
            // Infinity under float division.
            float progress = (((float) exportDuration) * 1.0f) / ((float) totalDuration);
            Log.e("TAG", "onProgressed: export video----" + progress);
            Consumer<Float> progressCallback = exporter.progressCallback;
            if (progressCallback != null) {
                progressCallback.accept(progress);
            }
            // Stops the held exporter unless it is missing or its state is 3, and clears the flag
            // either way so each request is handled once.
            if (exporter.cancelled) {
                GLVideoExporter videoExporter = exporter.videoExporter;
                if (videoExporter != null && videoExporter.state != 3) {
                    exporter.videoExporter.cancel();
                    Log.e("TAG", "onProgressed: exporter.reqCancel()");
                }
                exporter.cancelled = false;
            }
        }

        @Override
        public void onSegmentReady(ExportConfig config, ExportResult result) {
            MainThread.post(new MainThreadTask(this, result, outputPath, info));
        }
    }

    public String applyWatermark(Bitmap originImage, boolean useExtendWatermark) {
        if (originImage == null) {
            return null;
        }
        int width = originImage.getWidth();
        int height = originImage.getHeight();
        // A fresh EGL context with an offscreen surface the size of the image is made current, so
        // the GL drawing below has a context on this thread.
        EglCore eglCore = new EglCore();
        EGLSurface surface = eglCore.createOffscreenSurface(width, height);
        eglCore.makeCurrent(surface);
        DetectResult2 drawer = new DetectResult2();
        FrameBuffer frameBuffer = FrameBuffer.createWithColorTexture(width, height);
        frameBuffer.bind2();
        drawer.draw(originImage, useExtendWatermark);
        frameBuffer.unbind();
        Bitmap bitmap = frameBuffer.asBitmap();
        String path = this.cacheDir + File.separator + System.currentTimeMillis();
        FileUtils2.saveBitmapJpeg(path, bitmap);
        // GL objects are freed while the context is still current; only then is the context
        // detached and released.
        FrameBuffer.destroyFrameBuffer(frameBuffer);
        BitmapRecycler.recycle(bitmap);
        eglCore.makeNothingCurrent();
        eglCore.releaseSurface(surface);
        eglCore.release();
        return path;
    }
}
