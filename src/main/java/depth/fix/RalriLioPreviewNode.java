/*
 * Draws magnifierSource through a position transform and blends the result with a magnifier layer
 * into the caller's framebuffer. render() first draws the source into a pooled framebuffer sized
 * like the target, using positionTransformModel. renderMagnifier() then fills a second pooled
 * framebuffer from that transformed texture. When the magnifier is hidden, it draws the texture
 * through ColorOverrideDrawer; otherwise, it draws a zoomed square of it at the magnifier's
 * display position. OpacityFilter blends both textures into the target, and both pooled buffers go
 * back to the pool in finally blocks. The drawers are prepared at the start of each render and
 * released in onRelease().
 */
package depth.fix;

import app.selneTro.EditorStateHolder;
import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioMagnifierModelUtil;

import app.depth.ReLensAppProcessContext;
import app.gl.filter.ColorOverrideDrawer;
import app.gl.filter.TransformDrawer;
import app.layer.OpacityFilter;
import depth.util.DepthUtils;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.Texture;
import preview.BaseRenderNode;
import render.gl.PositionTransformRenderer;

/**
 * 修复工具 绘制中区域 相关的渲染节点
 */
public final class RalriLioPreviewNode extends BaseRenderNode {

    public final TransformDrawer magnifierRender = new TransformDrawer();

    /**
     * Created lazily the first time renderMagnifier runs with the magnifier hidden. It is released
     * and cleared in onRelease, so a later hidden-magnifier pass creates it again.
     */
    public ColorOverrideDrawer magnifierPass;
    /**
     * This is the input that render() passes to the position transform; this class never assigns
     * it, so the owner must set it before rendering.
     */
    public Texture magnifierSource;

    public final OpacityFilter sourceRender = new OpacityFilter();

    public final RalriLioMagnifierModel magnifierModel = new RalriLioMagnifierModel();
    public final PositionTransformModel positionTransformModel = new PositionTransformModel();
    /**
     * Not read within this class; PositionChangeChecker compares it with its expected flag.
     */
    public boolean dirty = false;

    public RalriLioPreviewNode(ReLensAppProcessContext previewContext) {
        super(previewContext, "RalriLioPagePreviewNode");
    }

    @Override
    public void onRelease() {
        super.onRelease();
        magnifierRender.release();
        sourceRender.release();
        // magnifierPass exists only if a hidden-magnifier frame was rendered, so it is released
        // only when present.
        if (magnifierPass != null) {
            magnifierPass.release();
            magnifierPass = null;
        }
    }

    @Override
    public void render(Framebuffer framebufferCache) {
        magnifierRender.prepare();
        sourceRender.prepare();

        TexPool texPool = EditorStateHolder.getInstance().getTexPool();
        int width = framebufferCache.getWidth();
        int height = framebufferCache.getHeight();

        // The pooled buffer is sized to the target and must be recycled on every path, including
        // exceptions, hence the try/finally.
        Framebuffer transformFramebuffer = texPool.obtainSized(1, width, height, "RalriLioPagePreviewNode_pos");
        try {
            PositionTransformRenderer.drawPositionTransform(
                    transformFramebuffer, magnifierSource,
                    0, 0, width, height - DepthUtils.dpToPx(0f),
                    positionTransformModel,
                    0
            );

            // The magnifier samples the already transformed texture, so its zoomed region matches
            // what the transform shows.
            Framebuffer magnifierBuffer = renderMagnifier(texPool, width, height, transformFramebuffer.getTexture());
            try {
                // The blend writes straight into the caller's framebuffer with a factor of 1.
                sourceRender.renderBlend(framebufferCache, transformFramebuffer.getTexture(), magnifierBuffer.getTexture(), 1f);
            } finally {
                texPool.recycleRes(magnifierBuffer);
            }
        } finally {
            texPool.recycleRes(transformFramebuffer);
        }
    }

    public Framebuffer renderMagnifier(TexPool manager, int width, int height, Texture inputTexture) {
        // The pooled framebuffer is returned to the caller, who must recycle it; render() does
        // this in its inner finally block.
        Framebuffer result = manager.obtainSized(1, width, height, "DFR_magnifier");

        if (!magnifierModel.isShow()) {
            if (magnifierPass == null) {
                magnifierPass = new ColorOverrideDrawer();
                magnifierPass.create();
            }
            magnifierPass.renderToFrame(result, inputTexture);
            return result;
        }

        // The finally block resets the GL program to 0 even if a setter throws, so later passes do
        // not run with this program bound.
        magnifierRender.use();
        try {
            magnifierRender.enabled = true;
            magnifierRender.counter = 0;
            magnifierRender.setViewport(0, 0, result.getWidth(), result.getHeight());
            magnifierRender.bindTexture("inputImageTexture", inputTexture);

            float magCirclePx = magnifierModel.getShowEdgeSize();
            float x = magnifierModel.getObserveXRatioInCanvas();
            float y = magnifierModel.getObserveYRatioInCanvas();
            float screenW = inputTexture.getWidth();
            float screenH = inputTexture.getHeight();
            {
                // The sampled square is the display size divided by the magnification. For
                // example, a 300 px circle at 3x samples a 100 px square centred on the observed
                // point: with x = 0.5 on a 1000 px-wide texture, its left edge is 500 - 50 = 450.
                float magOriginPx = magCirclePx / magnifierModel.getMagnificationTimes();
                float xInImg = x * inputTexture.getWidth();
                float yInImg = y * inputTexture.getHeight();
                magnifierRender.setQuad(
                        screenW, screenH,
                        xInImg - magOriginPx / 2f,
                        yInImg - magOriginPx / 2f,
                        magOriginPx, magOriginPx,
                        0f, 0f, 0f
                );
            }
            {
                // The destination keeps the full magCirclePx size, so drawing the smaller sampled
                // square into it enlarges the region by getMagnificationTimes().
                float posX = RalriLioMagnifierModelUtil.calcMagnifierShowLeft(magnifierModel, result.getWidth());
                float posY = RalriLioMagnifierModelUtil.calcMagnifierShowTop(magnifierModel);

                magnifierRender.setRect(
                        posX, posY,
                        magCirclePx, magCirclePx,
                        0f, 0f, 0f
                );
            }
            magnifierRender.render(result);
        } finally {
            GLES20.glUseProgram(0);
        }
        return result;
    }

}
