package app.page.zoom;

import gl2.GlObject;
import gl2.ShaderProgram;
import gl2.Texture2D;
import gl2.WindowSurface;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.bokeh4.TexturePass;
import app.crop.CanvasGeometry;
import app.gl.filter5.GlProgram;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.geometry2.TransformArea;
import app.preview.PreviewController;

import glutil.GlUtil;

import enhancerender.RenderParams;
import enhancerender.RenderState;
import enhancerender.SceneProgram;

import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView;

/**
 * Draws the enhance preview in two passes. The source image, blended with the overlay when one
 * exists, is rendered offscreen. That result is then drawn into the window, zoomed and offset by
 * the transform model.
 */
public final class RenderCallback implements PreviewController.PreviewRenderer {

    public final EnhancePreviewView view;

    public RenderCallback(EnhancePreviewView previewView) {
        this.view = previewView;
        new TransformArea();
    }

    @Override
    public final void init() {
        RenderState state = view.renderState;
        RenderParams params = new RenderParams();
        state.params = params;
        params.program.initialize();
        params.initialized = true;
        state.blendProgram = new SceneProgram();
        state.fbManager = GlContext.createFramebufferManager();
        state.copyPass = new TexturePass();
        state.initialized = true;
    }

    @Override
    public final boolean isInitialized() {
        return view.renderState.initialized;
    }

    @Override
    public final void renderAt(long timestamp) {

    }

    @Override
    public final void renderTo(WindowSurface windowSurface, long timestamp) {
        RenderState state = view.renderState;
        // Nothing is drawn until dataReady is set and the source texture is initialized.
        if (state != null && state.dataReady) {
            GlUtil.log("111");
            RenderState current = view.renderState;
            int surfaceWidth = windowSurface.width;
            int surfaceHeight = windowSurface.height;
            GlObject source = current.sourceTexture;
            if (source != null && source.isInitialized()) {
                // The offscreen pass uses the image's size, not the surface's size.
                int width = current.image.getWidth();
                int height = current.image.getHeight();
                int sourceId = current.sourceTexture.id();
                GlObject overlay = current.overlayTexture;
                Texture2D result;
                // Render the source (blended with the overlay when present) into an offscreen framebuffer
                if (overlay == null) {
                    GlTexture framebuffer = current.fbManager.obtain(width, height);
                    current.fbManager.bind(framebuffer);
                    current.copyPass.draw(sourceId);
                    current.fbManager.unbind();
                    result = Texture2D.wrap(framebuffer.textureId, width, height);
                    current.fbManager.recycle(framebuffer);
                } else {
                    int overlayId = overlay.id();
                    GlTexture framebuffer = current.fbManager.obtain(width, height);
                    current.fbManager.bind(framebuffer);
                    current.blendProgram.draw(sourceId, overlayId);
                    current.fbManager.unbind();
                    result = Texture2D.wrap(framebuffer.textureId, width, height);
                    current.fbManager.recycle(framebuffer);
                }
                RenderParams params = current.params;
                TransformArea drawArea = params.drawArea;
                // Without a transform model, no window draw happens for this frame.
                if (params.transformModel != null) {
                    int textureWidth = result.size().width;
                    int textureHeight = result.size().height;
                    TransformArea initArea = params.initArea;
                    // Fit the texture into the surface once, as the base area for zooming
                    if (initArea.width == 0.0F && initArea.height == 0.0F) {
                        RectF fitRect = params.fitRect;
                        float origin = 0;
                        CanvasGeometry.fitCenter(fitRect, origin, origin, surfaceWidth, surfaceHeight, textureWidth, textureHeight);
                        initArea.setSize(fitRect.width(), fitRect.height());
                        initArea.setPosition(fitRect.left, fitRect.top);
                    }
                    ShaderProgram program = params.program;
                    program.use();
                    try {
                        // drawArea is rebuilt from initArea every frame, so scale and offset are
                        // absolute rather than cumulative.
                        drawArea.copyFrom(initArea);
                        float scale;
                        // A scale of 0 is treated as 1, so an unset model shows the fitted image.
                        if (params.transformModel.getScale() == 0.0F) {
                            scale = 1.0F;
                        } else {
                            scale = params.transformModel.getScale();
                        }
                        // Zooming about the area's own centre keeps the image centred before the
                        // offset is added.
                        drawArea.scale(scale, scale, drawArea.centerX(), drawArea.centerY());
                        float offsetXRatioOfInitAreaW = params.transformModel.getOffsetXRatioOfInitAreaW();
                        float offsetYRatioOfInitAreaH = params.transformModel.getOffsetYRatioOfInitAreaH();
                        // Offsets are ratios of initArea, not of the zoomed area. With initArea.width
                        // of 1000 and a ratio of 0.1, the image shifts 100 px at any zoom level.
                        drawArea.translate(initArea.width * offsetXRatioOfInitAreaW, initArea.height * offsetYRatioOfInitAreaH);
                        // The window is cleared to 0 before each draw, so pixels outside drawArea
                        // hold no stale image.
                        program.clear = true;
                        program.clearColor = 0;
                        program.setViewport(0, 0, windowSurface.width, windowSurface.height);
                        program.bindTexture("inputImageTexture", result);
                        // The whole texture is sampled, with the pivot at its centre.
                        params.program.setSourceRect(result.size().width, result.size().height, 0.0F, 0.0F, result.size().width, result.size().height, 0.0F, result.size().width / 2.0F,
                                result.size().height / 2.0F);
                        params.program.setDestRect(drawArea.x, drawArea.y, drawArea.width, drawArea.height, 0.0F, 0.0F, 0.0F);
                        program.draw(windowSurface);
                    } finally {
                        // The program is unbound even if drawing throws, so later GL work starts
                        // with no program in use.
                        GLES20.glUseProgram(0);
                    }
                }
            }
            GlUtil.log("222");
        }
    }

    @Override
    public final void release() {
        // Each resource is null-checked, so release also works after an init that did not
        // complete.
        RenderState state = view.renderState;
        RenderParams params = state.params;
        if (params != null && params.initialized) {
            params.initialized = false;
            params.program.release();
        }
        GlProgram blendProgram = state.blendProgram;
        if (blendProgram != null) {
            blendProgram.release();
            state.blendProgram = null;
        }
        TexturePass copyPass = state.copyPass;
        if (copyPass != null) {
            copyPass.release();
            state.copyPass = null;
        }
        FramebufferManager fbManager = state.fbManager;
        if (fbManager != null) {
            fbManager.release();
        }
        state.sourceData = null;
        state.overlayData = null;
        GlObject sourceTexture = state.sourceTexture;
        if (sourceTexture != null) {
            sourceTexture.destroy();
        }
        GlObject overlayTexture = state.overlayTexture;
        if (overlayTexture != null) {
            overlayTexture.destroy();
        }
        // isInitialized reports false from this point on.
        state.initialized = false;
    }
}
