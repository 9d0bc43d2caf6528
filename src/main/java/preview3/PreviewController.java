package preview3;

import android.util.Log;

import java.util.concurrent.Executors;

import app.media5.MediaInfo;

import app.preview3.AudioThreadFactory;
import app.preview3.NamedThreadFactory;

import gl.RenderThread;

import gl2.ExternalTexture;

import app.geometry2.TransformArea;

import graph.RenderGraph;
import video.render.VPlayerRenderer;

/**
 * Construction starts both worker threads; renderer and player setup run asynchronously, so the
 * object is returned before either has finished.
 */
public final class PreviewController extends app.preview3.PreviewController {
    public boolean active = true;
    public Callback2 callback;
    /** The media it plays (the home page's limited-time video reads its duration). */
    public final MediaInfo mediaInfo;

    public PreviewController(final MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
        VideoStageImpl stage = new VideoStageImpl(this, mediaInfo);
        AudioMixerHolder mixerHolder = new AudioMixerHolder(mediaInfo);
        videoStage = stage;
        audioStage = mixerHolder;

        // Single-threaded, so scheduled tasks never overlap one another.
        scheduler = Executors.newSingleThreadScheduledExecutor
                (new NamedThreadFactory(0));

        renderThread = new RenderThread("Pre Render", null);
        // These are read right after the render thread is created, before any posted task has run
        // on it.
        eglCore = renderThread.eglCore; fallbackSurface = renderThread.fallbackSurface;
        Log.e("PreviewController", "init:  renderGLCore");
        renderThread.post(() -> { // 渲染线程初始化
            initRenderer();
        });
        // Player setup runs on its own single thread, independently of the render thread, so the
        // two setups may finish in either order.
        executor = Executors.newSingleThreadExecutor(new AudioThreadFactory(0));
        executor.execute(() -> { // 播放线程初始化
            initAudioMixer();
        });
    }

    public interface Callback {
        void onReady();
    }

    /**
     * The video stage: the media it plays, the renderer and pipeline the render thread builds
     * for it (initRenderer), and the player that owns it (RenderTask tells its ready callback).
     */
    public static final class VideoStageImpl implements VideoStage {
        public final PreviewController owner;
        public final MediaInfo mediaInfo;
        // The stage's source texture: the decoder's external (OES) texture. Nothing reads it.
        public ExternalTexture source;
        public VPlayerRenderer renderer;
        public RenderGraph pipeline;
        public final TransformArea transform = new TransformArea();

        public VideoStageImpl(PreviewController owner, MediaInfo mediaInfo) {
            this.owner = owner;
            this.mediaInfo = mediaInfo;
        }
    }
}
