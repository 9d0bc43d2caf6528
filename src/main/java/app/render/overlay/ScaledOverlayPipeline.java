/*
 * Runs the same export flow as OverlayPipeline but holds a ScaledOverlayRenderer, which blends its
 * overlay only into the first frame. onSizeChanged builds a texture pool, a frame source and a
 * render graph holding the renderer, and onFrame seeks the frame source to the frame's time and
 * then renders the graph into the given framebuffer. Calling onFrame before onSizeChanged fails,
 * because graph and frameCache are still null, and release can be called at any time, since it
 * checks each field for null.
 */
package app.render.overlay;

import app.geometry2.TransformArea;
import app.layer.SizeTable;
import app.media4.ExportCallback;
import gl.pool.Tex2DFBPool;
import gl2.FrameBuffer;
import graph.RenderGraph;
import app.media5.MediaInfo;
import video.render.VPlayerRenderer;

public final class ScaledOverlayPipeline implements ExportCallback {
    public final MediaInfo renderSize;
    public RenderGraph graph;
    public Tex2DFBPool bufferPool;
    public VPlayerRenderer frameCache;
    public ScaledOverlayRenderer renderer;

    @Override
    public final void release() {
        if (this.graph != null) {
            this.graph.release();
            this.graph = null;
            // Dropped together with graph, because the graph was constructed with it.
            this.frameCache = null;
        }

        if (this.bufferPool != null) {
            this.bufferPool.release();
            this.bufferPool = null;
        }

    }
    public final TransformArea transform = new TransformArea();

    @Override
    public final void onSizeChanged(int width, int height) {
        // The sizes used here come from renderSize and ignore the width and height arguments. The
        // pool is set up with 104,857,600 and the frame source with width times height, e.g. 1920
        // * 1080 = 2,073,600.
        this.bufferPool = new Tex2DFBPool();
        this.bufferPool.init(100 * 1024 * 1024);
        this.frameCache = new VPlayerRenderer(this.renderSize, this.renderSize.getWidth() * this.renderSize.getHeight());
        this.graph = new RenderGraph(new SizeTable(), this.bufferPool, this.frameCache);

        this.graph.setWidth((float) this.renderSize.getWidth());

        this.graph.setHeight((float) this.renderSize.getHeight());
        this.renderer = new ScaledOverlayRenderer();

        this.graph.addRenderer(this.renderer);
        ScaledOverlayRenderer overlay = this.renderer;

        // The renderer's dimensions have to be set before the first onFrame, because its draw uses
        // them to allocate textures.
        overlay.width = this.renderSize.getWidth();

        overlay.height = this.renderSize.getHeight();
    }

    @Override
    public final void onFrame(FrameBuffer frameBuffer, long timeStamp) {
        // Seeks before rendering so that the graph draws the content for timeStamp.
        this.frameCache.seekTo(timeStamp, false);

        this.transform.setSize((float)frameBuffer.getWidth(), (float)frameBuffer.getHeight());
        this.graph.render(frameBuffer, this.transform);
    }

    public ScaledOverlayPipeline(MediaInfo renderSize, boolean useHwDecoder) {
        this.renderSize = renderSize;
    }
}
