/*
 * Builds a depth-layer image sized to fit half the screen and publishes it through its state
 * object. Callers must set canvasSize, and normally inputTexture, before process runs. Each
 * process call frees the previous LayerDepthImage through Depth3DState.release, creates a new one
 * from inputTexture, and stores it in the state. It also records in centerPoint the centre of the
 * image's min/max bounds, as fractions of the layer size. The state's release tears down
 * everything the LayerDepthImage owns.
 */
package app.beauty.preset;

import android.graphics.PointF;
import android.opengl.GLES20;

import util.DensityUtils;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.media5.MediaInfo;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import gl.filter.LayerDepthImage;
import gl2.FrameBufferObject;
import gl2.Texture;
import glpass.RenderPass;
import process.RenderNodeState;

public final class Depth3DNode extends ImportNodeBase {
    public final Depth3DState state;
    public final PointF centerPoint;
    /**
     * Must be non-null before process, because computeCanvasSize reads its aspect ratio (width
     * over height) to size the layer.
     */
    public MediaInfo canvasSize;
    /**
     * Source texture handed to each new LayerDepthImage built in process.
     */
    public Texture inputTexture;


    public Depth3DNode(ReLensAppProcessContext context) {
        super(context, "Depth3DObj");
        this.state=new Depth3DState();
        this.centerPoint=new PointF();
    }


    @Override
    public final NodeOutput createOutput() {
        return state;
    }

    @Override
    public final void onRelease() {

    }


    /**
     * Finds the largest size with canvasSize's aspect ratio that fits inside half the screen in
     * both directions, so lw/lh stays equal to ar. Example on a 1080x1920 screen: with ar 1.5 the
     * box is 540x960, 540/1.5 = 360 fits under 960, giving {540, 360}. With ar 0.5, 540/0.5 = 1080
     * is taller than 960, so the height is capped, giving {480, 960}.
     */
    public final int[] computeCanvasSize() {
        float ar=(float) canvasSize.aspectRatio();
        int w = DensityUtils.getScreenWidth();
        int h = DensityUtils.getScreenHeight();
        int lw, lh;
        float ws = w * 0.5f;
        float hs = h * 0.5f;
        float ratio = ws / ar;
        // Too tall at half the screen width, so the height is fixed at half the screen height and
        // the width is derived from it.
        if (ratio > hs) { // use h instead of w
            lw = (int)(hs * ar);
            lh = (int)hs;
        } else {
            lw = (int)ws;
            lh = (int)ratio;
        }
        return new int[]{lw, lh};
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        System.currentTimeMillis();
        int[] maxPreviewSize = computeCanvasSize();
        // Frees the previous layer's bitmap, filters, passes, framebuffer and texture before a new
        // one replaces it in renderTarget.
        this.state.release();
        LayerDepthImage obj=new LayerDepthImage(maxPreviewSize[0], maxPreviewSize[1],inputTexture);
        this.state.renderTarget=obj;
        float maxX = obj.maxX;
        float minX = obj.minX;
        float maxY = obj.maxY;
        float minY = obj.minY;
        int[] previewSize = computeCanvasSize();
        // The bounds midpoint divided by the layer size gives 0..1 coordinates. For example, minX
        // 100 and maxX 300 on a 540-wide layer gives 200/540 ≈ 0.37.
        float centerX = (maxX + minX) / 2 / previewSize[0];
        float centerY = (maxY + minY) / 2 / previewSize[1];
        centerPoint.set(centerX, centerY);
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    public final class Depth3DState extends RenderNodeState {
        public LayerDepthImage renderTarget;

        /**
         * Frees resources innermost first: the mask bitmap, then the filters from third to first,
         * then the passes, then the framebuffer and the texture. Each field is nulled after it is
         * freed.
         */
        @Override
        public final void release() {
            LayerDepthImage renderTarget = this.renderTarget;
            if (renderTarget != null) {
                if (renderTarget.maskBitmap != null) {
                    renderTarget.maskBitmap.recycle();
                    renderTarget.maskBitmap = null;
                }
                if (renderTarget.filterChain != null) {
                    if (renderTarget.filterChain.thirdFilter != null) {
                        renderTarget.filterChain.thirdFilter.release();
                        renderTarget.filterChain.thirdFilter = null;
                    }
                    if (renderTarget.filterChain.secondFilter != null) {
                        renderTarget.filterChain.secondFilter.release();
                        renderTarget.filterChain.secondFilter = null;
                    }
                    if (renderTarget.filterChain.firstFilter != null) {
                        renderTarget.filterChain.firstFilter.release();
                        renderTarget.filterChain.firstFilter = null;
                    }
                    for (RenderPass pass : renderTarget.filterChain.passes) {
                        pass.destroy();
                    }
                    renderTarget.filterChain = null;
                }
                if (renderTarget.resultFrame != null) {
                    FrameBufferObject.destroyFrameBuffer(renderTarget.resultFrame);
                    renderTarget.resultFrame = null;
                }
                // Deletes the GL texture whose name is stored in selectedProgram, then marks it
                // -1.
                int[] arrTextures = new int[1];
                arrTextures[0] = renderTarget.selectedProgram;
                GLES20.glDeleteTextures(1, arrTextures, 0);
                renderTarget.selectedProgram = -1;
                // Clearing the reference makes a second release call a no-op.
                this.renderTarget = null;
            }
        }
    }


}
