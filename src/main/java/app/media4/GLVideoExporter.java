/*
 * Runs one video export at a time, tracked by a state machine guarded by stateLock: READY to
 * EXPORTING through start, EXPORTING to CANCELLED through cancel, and READY to DESTROYED through
 * destroy. Work is spread over five single-thread executors, two EGL cores and a pool of FrameSlot
 * textures. The two encoder drains move MediaCodec output into a MediaMuxer and coordinate the
 * muxer start through the track index fields. Errors and progress are posted to the callback
 * executor. The release methods block by polling the drained and idle flags before they stop
 * codecs or free GL objects.
 */
package app.media4;

import egl.EglCore;
import gl.util.GlUtil;
import gl2.BaseTexture;
import gl2.FrameBuffer;
import gl2.Texture2D;
import app.gl.filter.ColorOverrideDrawer;
import app.geometry2.Size2;
import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;
import android.view.Surface;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import app.dispatch6.DelayedTask;
import app.camera.recipe.RecipeTaskRunnable;
import app.camera.callback.TaskRunnable;
import analytics2.Analytics;
import audioformat.AudioFormat;
import worker.CallbackThreadFactory;
import gpu.PrimaryGlThreadFactory;
import render.SecondaryGlThreadFactory;
import frame.FrameThreadFactory;
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterResThreadFactory;
import com.prilaren.vavcomposition.export.ExportConfig;

public class GLVideoExporter {
    /**
     * True when the device reports OpenGL ES 3.2 or newer; FrameSlot.waitForGpu then uses a fence
     * instead of glFinish.
     */
    public static final boolean FENCE_SYNC_SUPPORTED;

    static {
        // Reading the matrix forces GlUtil's class initialization.
        float[] identityMatrix = GlUtil.IDENTITY_MATRIX;
        ConfigurationInfo configurationInfo = ((ActivityManager) Analytics.context.getSystemService("activity"))
                .getDeviceConfigurationInfo();
        // The version string is compared as a decimal number: "3.0" gives -1 and so false, while
        // "3.2" gives 0 and so true.
        boolean supported = new BigDecimal(configurationInfo.getGlEsVersion()).compareTo(new BigDecimal("3.2")) >= 0;
        Log.e("GlUtil", "isSupportFenceSync: " + supported);
        FENCE_SYNC_SUPPORTED = supported;
    }

    private static final String TAG = "GLVideoExporter";

    /**
     * State codes for the state field. Transitions happen only inside synchronized(stateLock)
     * blocks in start, cancel and destroy.
     */
    private static final int DESTROYED = 3;
    private static final int READY = 0;
    private static final int EXPORTING = 1;
    private static final int CANCELLED = 2;
    public volatile int state = READY;

    public Future<?> glTaskFuture;
    /**
     * Monitor paired with glThreadIdle; releaseGlResources polls it every 10 ms until the flag
     * turns true.
     */
    public final int[] glLock = new int[0];
    public volatile boolean glThreadIdle;
    public volatile boolean cancelled;
    public volatile boolean stopped;
    /**
     * Lets reportError post only the first error of a run; start resets it to false.
     */
    public volatile boolean errorReported;
    public Future<?> muxTaskFuture;
    public Future<?> videoTaskFuture;
    public Future<?> audioTaskFuture;


    public BufferDecoder exportListener;
    public AudioFormat frameSource;
    public RangeCallback exportParams;
    public ExportConfig exportConfig;

    public ExportCallback callback;
    public MediaMuxer muxer;
    /**
     * Volatile, so a null written here by releaseEncoderAndMuxer is seen by other threads that
     * read the field.
     */
    public volatile MediaCodec videoEncoder;
    public MediaCodec.BufferInfo videoBufferInfo;
    /**
     * releaseEncoderAndMuxer blocks until videoDrained is true before it stops the video encoder.
     */
    public volatile boolean videoEos, videoDrained;
    public volatile boolean encoderStarted; // set by the GL task once the video encoder has started
    public volatile MediaCodec audioEncoder;
    public MediaCodec.BufferInfo audioBufferInfo;
    public volatile boolean audioDrained;
    public int frameCount;
    /**
     * Monitor used for the 10 ms polling waits on videoDrained and audioDrained during release.
     */
    public final int[] muxerLock = new int[0];
    /**
     * Set when either drain starts the muxer. Both drains throw if a sample or a format change
     * arrives in the wrong muxer state, and release clears the flag.
     */
    public boolean muxerStarted;
    /** Set once the audio task has queued its first buffer. */
    public boolean audioStarted;
    /**
     * A value of -1 means the track has not been added yet; each drain checks the other encoder's
     * index to decide whether it may start the muxer.
     */
    public int videoTrackIndex = -1;
    /**
     * Refreshed on buffer-changed and format-changed statuses, then indexed directly by the buffer
     * index that dequeueOutputBuffer returns.
     */
    public ByteBuffer[] videoOutputBuffers = null;
    public int audioTrackIndex = -1;
    public ByteBuffer[] audioOutputBuffers = null;
    public final EglCore sharedEgl = new EglCore(null, 1);
    /**
     * Built from sharedEgl's context, so it must come after sharedEgl; instance field initializers
     * run in declaration order.
     */
    public final EglCore exportEgl = new EglCore(sharedEgl.core.context, 1);
    public EGLSurface pbufferSurface;
    public final FrameBuffer renderer = new FrameBuffer();
    public final ColorOverrideDrawer shaderProgram = new ColorOverrideDrawer();
    /**
     * Guards the frameSlots pool, with one condition for a freed slot and one for a ready slot;
     * releaseGlResources holds it while it destroys the slot textures.
     */
    public final ReentrantLock poolLock = new ReentrantLock();
    public final Condition slotFreed = poolLock.newCondition();
    public final Condition slotReady = poolLock.newCondition();
    public EGLSurface windowSurface;
    public Surface inputSurface;

    /**
     * Each executor has one thread, so tasks posted to the same executor run one at a time in the
     * order they were posted.
     */
    public final ExecutorService callbackExecutor = Executors.newSingleThreadExecutor(new CallbackThreadFactory(1));
    public final ExecutorService primaryGlExecutor = Executors.newSingleThreadExecutor(new PrimaryGlThreadFactory(4));
    public final ExecutorService secondaryGlExecutor = Executors.newSingleThreadExecutor(new SecondaryGlThreadFactory(2));
    public final ExecutorService audioExecutor = Executors.newSingleThreadExecutor(new FilterResThreadFactory(6));
    public final ExecutorService frameExecutor = Executors.newSingleThreadExecutor(new FrameThreadFactory(6));
    public final ArrayList<FrameSlot> frameSlots = new ArrayList<>();
    /**
     * slotCount sets how many FrameSlot objects the constructor creates; the default is 5.
     */
    public int slotCount = 5, lastVideoTrack = -1, lastAudioTrack = -1;

    public static final class FrameSlot {
        public boolean hasFrame;
        public long presentationTimeUs;
        public final Texture2D renderer = new Texture2D();
        /**
         * A value of 0 means no fence is pending. waitForGpu throws unless it is 0 on entry.
         */
        public volatile long fenceSync = 0;

        /**
         * Reuses the texture when its size already matches. Otherwise it frees it and allocates an
         * empty RGBA texture of unsigned bytes; for example a 1280x720 slot asked for 1920x1080 is
         * destroyed and then reallocated. It throws if the allocation fails.
         */
        public final void ensureSize(int width, int height) {
            final Texture2D render = this.renderer;
            if (render.isInitialized()) {
                final Size2 texSize = render.textureSize;
                if (texSize.width == width && texSize.height == height) {
                    return;
                }
            }
            // Reached only when the texture is uninitialized or has a different size.
            if (render.isInitialized()) {
                render.destroy();
            }
            final boolean allocated = render.allocate(width, height, null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE);
            if (!allocated) throw new RuntimeException("???");
        }

        /**
         * Without fence support it blocks the calling thread in glFinish until all GL work is
         * done. With fence support it inserts a GPU-completion fence and returns at once. A failed
         * glFenceSync is logged with the GL error and then thrown.
         */
        public final void waitForGpu() {
            if (!FENCE_SYNC_SUPPORTED) {
                GLES20.glFinish();
                return;
            }
            if (fenceSync != 0) throw new RuntimeException("???");
            fenceSync = GLES30.glFenceSync(GLES30.GL_SYNC_GPU_COMMANDS_COMPLETE, 0);
            if (fenceSync == 0) {
                Log.e("GLVideoExporter", "reqPlayFrame: glFenceSync failed." + GlUtil.checkError("after glFenceSync"));
                throw new RuntimeException("???");
            }
            // The flush submits the fence with the pending commands; an unflushed fence is not
            // guaranteed to signal for a waiter on another context.
            GLES20.glFlush();
        }
    }

    public GLVideoExporter() {
        new Date();
        new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).setTimeZone(TimeZone.getTimeZone("GMT"));
        // With the default slotCount of 5 this creates five empty slots.
        for (int i = 0; i < slotCount; i++) {
            frameSlots.add(new FrameSlot());
        }
    }

    /**
     * Calling it again after destroy only logs. It throws unless the exporter is READY. The EGL
     * releases are queued on their own GL threads before shutdown, and shutdown still runs tasks
     * already queued, so each release runs on the thread that owns that context.
     */
    public final void destroy() {
        synchronized (stateLock) {
            if (state == DESTROYED) {
                Log.i(TAG, "destroy: already abandoned.");
                return;
            }
            if (state != READY) {
                throw new IllegalStateException("must stop running before destroy.");
            }
            state = DESTROYED;
            primaryGlExecutor.execute(sharedEgl::release);
            secondaryGlExecutor.execute(exportEgl::release);
            primaryGlExecutor.shutdown();
            secondaryGlExecutor.shutdown();
            callbackExecutor.shutdown();
            audioExecutor.shutdown();
            frameExecutor.shutdown();
        }
    }

    /**
     * Allowed only in READY, and throws after destroy; start requires a non-null callback set
     * here.
     */
    public final void configure(ExportCallback callback, BufferDecoder exportListener) {
        checkNotAbandoned();
        synchronized (stateLock) {
            if (state != READY) throw new RuntimeException("already running.");
        }
        this.callback = callback;
        this.exportListener = exportListener;
    }

    public final void checkNotAbandoned() {
        synchronized (stateLock) {
            if (state == DESTROYED) {
                throw new IllegalStateException("abandoned.");
            }
        }
    }

    /**
     * Fails when destroyed, unconfigured or not READY. Otherwise it moves to EXPORTING under the
     * lock, resets error reporting, stores the progress listener and config, and hands the run to
     * a TaskRunnable on the callback executor.
     */
    public final void start(ExportConfig config, RangeCallback progressListener) {
        checkNotAbandoned();
        if (callback == null) {
            throw new RuntimeException("not configured");
        }
        synchronized (stateLock) {
            if (state != READY) {
                throw new IllegalStateException("already running.");
            }
            state = EXPORTING;
        }
        errorReported = false;
        exportParams = progressListener;
        exportConfig = config;
        final long now = System.currentTimeMillis();
        callbackExecutor.execute(new TaskRunnable(25, this, config));
    }

    /**
     * Does nothing in READY or CANCELLED. From EXPORTING it sets CANCELLED and reports error 1001.
     * Java monitors are reentrant, so the nested stateLock in reportError does not block.
     */
    public final void cancel() {
        checkNotAbandoned();
        synchronized (stateLock) {
            if (state == CANCELLED || state == READY) {
                return;
            }

            if (state == EXPORTING) {
                state = CANCELLED;
                reportError(1001, "user cancel", null, null);
            }
        }
    }

    /**
     * Monitor for every read-check-write of state and errorReported.
     */
    public final int[] stateLock = new int[0];

    /**
     * The test-and-set of errorReported is done under stateLock, so among concurrent callers only
     * the first posts an ExportResult. For example, a cancel followed by an encoder failure posts
     * only code 1001, until start resets the flag.
     */
    public final void reportError(int code, String msg, Throwable t, Uri file) {
        synchronized (stateLock) {
            if (errorReported) return;
            errorReported = true;
        }
        ExportResult exception = new ExportResult(code, msg, t);
        callbackExecutor.execute(new RecipeTaskRunnable(this, 8, exception, file));
    }

    /** Returns true once the end of stream was written, false when no more output is available for now. */
    public final boolean drainVideoEncoder() {
        while (true) {
            // The timeout is in microseconds, so each poll waits at most 1 ms.
            int encoderStatus = videoEncoder.dequeueOutputBuffer(videoBufferInfo, 1000);
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return false;
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                videoOutputBuffers = videoEncoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // MediaMuxer accepts new tracks only before start, so a format change after start
                // is fatal.
                if (muxerStarted) throw new RuntimeException("???");
                final MediaFormat newFormat = videoEncoder.getOutputFormat();
                videoOutputBuffers = videoEncoder.getOutputBuffers();
                videoTrackIndex = muxer.addTrack(newFormat);

                // The video side starts the muxer when the config has no audio or the audio track
                // already exists. For example, with hasAudio true and audioTrackIndex -1 it
                // returns false, and drainAudioEncoder starts the muxer once it adds its track.
                if (!exportConfig.hasAudio || audioTrackIndex != -1) {
                    muxer.start();
                    muxerStarted = true;
                } else {
                    return false;
                }
            } else {
                // Encoded data before the muxer starts is an error; the message carries both track
                // indices.
                if (!muxerStarted) throw new RuntimeException("??? " + videoTrackIndex + " " + audioTrackIndex);
                final ByteBuffer encodedBuffer = videoOutputBuffers[encoderStatus];
                // Codec config buffers are released without being written, because the muxer takes
                // that data from the track format. This pass ends with false.
                if ((videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    videoEncoder.releaseOutputBuffer(encoderStatus, false);
                    return false;
                } else {
                    // Empty buffers are skipped. Each written sample posts a DelayedTask with its
                    // presentation time to the callback executor.
                    if (videoBufferInfo.size != 0) {
                        muxer.writeSampleData(videoTrackIndex, encodedBuffer, videoBufferInfo);
                        final long presentationTimeUs = videoBufferInfo.presentationTimeUs;
                        callbackExecutor.execute(new DelayedTask(2, presentationTimeUs, this));
                    }
                    videoEncoder.releaseOutputBuffer(encoderStatus, false);
                    // The buffer is released before the end-of-stream check, so the end-of-stream
                    // buffer is returned to the codec too.
                    if ((videoBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return true;
                }
            }
        }
    }

    /** Returns true once the end of stream was written, false when no more output is available for now. */
    public final boolean drainAudioEncoder() {
        while (true) {
            final int encoderStatus = audioEncoder.dequeueOutputBuffer(audioBufferInfo, 1000);
            // No output yet ends this pass with false.
            if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                return false;
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                audioOutputBuffers = audioEncoder.getOutputBuffers();
            } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The audio format may arrive only once; a second one throws.
                if (audioTrackIndex >= 0) throw new RuntimeException("audio encoder changed its output format again?");
                if (muxerStarted) throw new RuntimeException("???");
                MediaFormat newFormat = audioEncoder.getOutputFormat();
                audioOutputBuffers = audioEncoder.getOutputBuffers();
                audioTrackIndex = muxer.addTrack(newFormat);
                // Mirrors the video rule: whichever of the two formats arrives second starts the
                // muxer.
                if (videoTrackIndex != -1) {
                    muxer.start();
                    muxerStarted = true;
                } else {
                    return false;
                }
            } else {
                if (!muxerStarted) throw new RuntimeException("???" + videoTrackIndex + " " + audioTrackIndex);
                ByteBuffer encodedBuffer = audioOutputBuffers[encoderStatus];
                if ((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    audioEncoder.releaseOutputBuffer(encoderStatus, false);
                    return false;
                } else {
                    // Empty audio buffers are released without being written.
                    if (audioBufferInfo.size != 0) {
                        muxer.writeSampleData(audioTrackIndex, encodedBuffer, audioBufferInfo);
                    }
                    audioEncoder.releaseOutputBuffer(encoderStatus, false);
                    if ((audioBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        return true;
                    }
                }
            }
        }
    }

    /**
     * Runs in a fixed order: flush video, wait for videoDrained, stop and release video, then the
     * same for audio, and finally the muxer. Codec and muxer errors are logged and swallowed so
     * the later steps still run. An interrupt during a wait is rethrown as a RuntimeException.
     */
    public final void releaseEncoderAndMuxer() {
        if (videoEncoder != null) {
            try {
                videoEncoder.flush();
            } catch (IllegalStateException e) {
                Log.e(TAG, "releaseEncoderAndMuxerRes: ", e);
            }
        }
        synchronized (muxerLock) {
            // Polls every 10 ms and releases the monitor while waiting.
            while (!videoDrained) {
                try {
                    muxerLock.wait(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        if (videoEncoder != null) {
            try {
                videoEncoder.stop();
            } catch (Exception e) {
                Log.e(TAG, "releaseEncoderAndMuxerRes: ", e);
            }
            try {
                videoEncoder.release();
            } catch (Exception e) {
                Log.e(TAG, "releaseEncoderAndMuxerRes: ", e);
            }
            videoEncoder = null;
        }
        if (audioEncoder != null) {
            try {
                audioEncoder.flush();
            } catch (IllegalStateException e) {
                Log.e(TAG, "releaseEncoderAndMuxerRes: ", e);
            }
        }
        synchronized (muxerLock) {
            while (!audioDrained) {
                try {
                    muxerLock.wait(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        if (audioEncoder != null) {
            try {
                audioEncoder.stop();
            } catch (Exception e) {
                Log.e(TAG, "releaseEncoderAndMuxerRes: ", e);
            }
            try {
                audioEncoder.release();
            } catch (Exception e) {
                Log.e(TAG, "releaseEncoderAndMuxerRes: ", e);
            }
            audioEncoder = null;
        }
        if (muxer != null) {
            // MediaMuxer.stop throws on a muxer that was never started, so it is called only after
            // a start.
            if (muxerStarted) {
                try {
                    muxer.stop();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "releaseEncoderAndMuxerRes: ", e);
                }
            }
            try {
                muxer.release();
            } catch (IllegalStateException e) {
                Log.e(TAG, "releaseEncoderAndMuxerRes: ", e);
            }
            muxer = null;
            // Cleared so the next export begins without a started muxer.
            muxerStarted = false;
        }
    }

    /**
     * Destroys the framebuffer only if it is valid, then releases the pbuffer surface of the
     * shared EGL core after detaching its current context.
     */
    public final void releaseRenderer() {
        if (renderer.isValid()) {
            renderer.getAttachedTexture();
            renderer.destroy();
        }
        if (sharedEgl != null) {
            sharedEgl.makeNothingCurrent();
            sharedEgl.releaseSurface(pbufferSurface);
            pbufferSurface = null;
        }
    }

    /**
     * Releases the shader program, then waits for glThreadIdle before destroying the slot textures
     * under poolLock. The textures are freed before makeNothingCurrent, because GL deletions need
     * a current context on this thread. Last come the window surface and the input Surface.
     */
    public final void releaseGlResources() {
        if (shaderProgram.isCreated()) {
            GLES20.glUseProgram(0);
            shaderProgram.release();
        }
        if (windowSurface != null) {
            synchronized (glLock) {
                while (!glThreadIdle) {
                    try {
                        glLock.wait(10);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }
            poolLock.lock();
            try {
                for (FrameSlot slot : frameSlots) {
                    final BaseTexture srcRender = slot.renderer;
                    if (srcRender.isInitialized()) {
                        srcRender.destroy();
                    }
                }
            } finally {
                poolLock.unlock();
            }
            exportEgl.makeNothingCurrent();
            exportEgl.releaseSurface(windowSurface);
            windowSurface = null;
        }
        // Released after the EGL window surface, and set to null so a second call skips it.
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

}
