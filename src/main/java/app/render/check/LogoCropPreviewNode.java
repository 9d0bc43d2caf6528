/*
 * Draws a cropped, rotated preview of a logo image. Each render crops inputTexture by cropModel
 * through a CropRenderer, fits the result into the target framebuffer using cropInfo's aspect
 * ratio, and draws it with a TransformDrawer, applying the model's extra rotation. cropModel and
 * cropInfo are the fields CropChangedSupplier reads for its comparison. cropInfo must be non-null
 * before render, because its aspect ratio is read. onRelease frees both drawers after the base
 * release.
 */
package app.render.check;

import gl2.Framebuffer;
import gl2.Texture;

import android.opengl.GLES20;

import app.media5.MediaInfo;
import app.render.graph.TaskExecutor;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel;

import app.gl.filter.TransformDrawer;
import app.geometry2.TransformArea;
import crop.CropRenderer;
import app.crop2.CropPageController;
import gl.pool.TexPool;
import crop.CropUtils;
import preview.BaseRenderNode;

public final class LogoCropPreviewNode extends BaseRenderNode {
    /**
     * The node keeps one model instance for its lifetime; callers change its contents rather than
     * replacing it.
     */
    public final CropModel cropModel = new CropModel();
    public final TransformDrawer renderer = new TransformDrawer();
    public Texture inputTexture;
    public MediaInfo cropInfo;
    public final TransformArea sourceCanvas = new TransformArea();
    public final TransformArea outputCanvas = new TransformArea();
    public final CropRenderer pipeline = new CropRenderer();

    public LogoCropPreviewNode(TaskExecutor taskExecutor) {
        super(taskExecutor, "LogoCropPagePreviewNode");
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        this.renderer.release();
        this.pipeline.release();
    }

    /**
     * Both drawers are prepared on every call before use. The cropped frame comes from the
     * context's TexPool and is recycled once drawing is done.
     */
    @Override
    public final void render(Framebuffer framebuffer) {
        Framebuffer croppedFrame;
        TransformDrawer transformDrawer = this.renderer;
        transformDrawer.prepare();
        CropRenderer cropRenderer = this.pipeline;
        cropRenderer.prepare();
        TexPool pool = this.context.getContextHolder().getContext();
        Texture texture = this.inputTexture;
        CropModel cropModel = this.cropModel;
        croppedFrame = cropRenderer.applyCropActions(pool, texture, cropModel);
        Texture croppedTexture = croppedFrame.getTexture();
        TransformArea outputArea = this.outputCanvas;
        int width = framebuffer.getWidth();
        int height = framebuffer.getHeight();
        float aspect = (float) this.cropInfo.getAspectRatio();
        TransformArea sourceArea = this.sourceCanvas;
        // Fits the source canvas into the target frame for the current crop.
        CropPageController.fitRect(sourceArea, width, height, aspect, cropModel);
        transformDrawer.use();
        try {
            // The output rectangle takes the fitted size and is centred within it, so it rotates
            // about its own middle.
            outputArea.setSize(sourceArea.width, sourceArea.height);
            outputArea.setCenter(sourceArea.width / 2.0f, sourceArea.height / 2.0f);
            outputArea.rotation = cropModel.getExtraRot();
            outputArea.updateBounds();
            // The rotated rectangle is scaled by rotationFitScale, computed from its unscaled size
            // and the extra rotation, before it is drawn.
            float rotateScale = CropUtils.rotationFitScale(outputArea.width, outputArea.height, cropModel.getExtraRot());
            outputArea.scale(rotateScale, rotateScale);
            transformDrawer.enabled = true;
            transformDrawer.counter = 0;
            // The viewport origin is bottom-left, so the top offset is flipped.
            transformDrawer.setViewport((int) sourceArea.x, (int) ((framebuffer.getHeight() - sourceArea.y) - sourceArea.height), (int) sourceArea.width, (int) sourceArea.height);
            transformDrawer.bindTexture("inputImageTexture", croppedTexture);
            this.renderer.setQuad(croppedTexture.getWidth(), croppedTexture.getHeight(), 0.0f, 0.0f, (float) croppedTexture.getWidth(), (float) croppedTexture.getHeight(), 0.0f, 0.0f, 0.0f);
            this.renderer.setRect(outputArea.x, outputArea.y, outputArea.width, outputArea.height, outputArea.rotation, outputArea.centerX(), outputArea.centerY());
            transformDrawer.render(framebuffer);
        } finally {
            // Unbinding the program in finally leaves GL with no program bound even if drawing
            // throws.
            GLES20.glUseProgram(0);
        }
        pool.recycleRes(croppedFrame);
    }
}
