/*
 * Draws the enhance preview into a window surface through the PreviewController renderer
 * callbacks, keeping its GL objects in the view's surfaceHolderCallbacks object. init() creates
 * the transform program, compare renderer, framebuffer manager and copy pass, then marks the state
 * initialized. renderTo() renders the source texture, or a comparison of source and overlay, into
 * an offscreen texture, then draws that scaled and offset by the transform model. release() frees
 * these resources and clears the initialized flag.
 */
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

import gl.util.GlUtil;

import app.render4.CompareRenderer;
import app.render4.PosTransformRender;
import app.render4.PositionTransformTextures;

import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView;

public final class RenderCallback implements PreviewController.PreviewRenderer {

    public final EnhancePreviewView view;

    public RenderCallback(EnhancePreviewView previewView) {
        this.view = previewView;
        new TransformArea();
    }

    @Override
    public final void init() {
        // This per-view state object is shared with renderTo and release; init fills it and
        // release empties it.
        PositionTransformTextures state = view.surfaceHolderCallbacks;
        PosTransformRender params = new PosTransformRender();
        state.posTransformRender = params;
        params.geometry.prepare();
        // needsUpdate records that the geometry program was prepared; release frees the program
        // only while this flag is set, then clears it.
        params.needsUpdate = true;
        state.compareRenderer = new CompareRenderer();
        state.frameSource = GlContext.currentManager();
        state.mediaSource = new TexturePass();
        // isDirty serves as the initialized flag: isInitialized returns it and release resets it
        // to false.
        state.isDirty = true;
    }

    @Override
    public final boolean isInitialized() {
        return view.surfaceHolderCallbacks.isDirty;
    }

    @Override
    public final void renderAt(long timestamp) {

    }

    @Override
    public final void renderTo(WindowSurface windowSurface, long timestamp) {
        PositionTransformTextures state = view.surfaceHolderCallbacks;
        // Nothing is drawn until isReady is set and the source texture is initialized.
        if (state != null && state.isReady) {
            GlUtil.log("111");
            PositionTransformTextures current = view.surfaceHolderCallbacks;
            int surfaceWidth = windowSurface.width;
            int surfaceHeight = windowSurface.height;
            GlObject source = current.primaryTexture;
            if (source != null && source.isInitialized()) {
                // The offscreen texture uses textureSize, so either branch yields a width by
                // height result regardless of the overlay.
                int width = current.textureSize.getWidth();
                int height = current.textureSize.getHeight();
                int sourceId = current.primaryTexture.id();
                GlObject overlay = current.secondaryTexture;
                Texture2D result;
                // Render the source (blended with the overlay when present) into an offscreen framebuffer
                if (overlay == null) {
                    // The texture is obtained and attached before the draw, so the copy pass
                    // writes into it; its id is then wrapped as result.
                    GlTexture framebuffer = current.frameSource.obtainTexture(width, height);
                    current.frameSource.attachTexture(framebuffer);
                    current.mediaSource.draw(sourceId);
                    current.frameSource.bindFramebuffer();
                    result = Texture2D.wrap(framebuffer.textureId, width, height);
                    current.frameSource.releaseTexture(framebuffer);
                } else {
                    int overlayId = overlay.id();
                    GlTexture framebuffer = current.frameSource.obtainTexture(width, height);
                    current.frameSource.attachTexture(framebuffer);
                    // drawCompare takes both texture ids; otherwise the sequence matches the
                    // single-texture branch.
                    current.compareRenderer.drawCompare(sourceId, overlayId);
                    current.frameSource.bindFramebuffer();
                    result = Texture2D.wrap(framebuffer.textureId, width, height);
                    current.frameSource.releaseTexture(framebuffer);
                }
                PosTransformRender params = current.posTransformRender;
                TransformArea drawArea = params.primaryBuffer;
                // Without a transform model nothing reaches the window, although the offscreen
                // pass has already run.
                if (params.transformModel != null) {
                    int textureWidth = result.size().width;
                    int textureHeight = result.size().height;
                    TransformArea initArea = params.secondaryBuffer;
                    // Fit the texture into the surface once, as the base area for zooming
                    if (initArea.width == 0.0F && initArea.height == 0.0F) {
                        RectF fitRect = params.bounds;
                        float origin = 0;
                        // The fitted rect goes to params.bounds and then into initArea. Since
                        // initArea keeps a non-zero size afterwards, later surface size changes do
                        // not refit it.
                        CanvasGeometry.fitRectToAspect(fitRect, origin, origin, surfaceWidth, surfaceHeight, textureWidth, textureHeight);
                        initArea.setSize(fitRect.width(), fitRect.height());
                        initArea.setPosition(fitRect.left, fitRect.top);
                    }
                    ShaderProgram program = params.geometry;
                    program.use();
                    try {
                        // drawArea is reset from initArea every frame, so scale and offset apply
                        // to the base rect instead of piling up across frames.
                        drawArea.copyFrom(initArea);
                        float scale;
                        // A scale of 0 is treated as 1, so an unset model draws the image at its
                        // fitted size.
                        if (params.transformModel.getScale() == 0.0F) {
                            scale = 1.0F;
                        } else {
                            scale = params.transformModel.getScale();
                        }
                        // The pivot is drawArea's own centre; for example, scale 2 turns a
                        // 1000x500 area at 0,250 into 2000x1000 at -500,0.
                        drawArea.scaleAround(scale, scale, drawArea.centerX(), drawArea.centerY());
                        float offsetXRatioOfInitAreaW = params.transformModel.getOffsetXRatioOfInitAreaW();
                        float offsetYRatioOfInitAreaH = params.transformModel.getOffsetYRatioOfInitAreaH();
                        // Offsets are ratios of initArea, not of the zoomed area. With initArea.width
                        // of 1000 and a ratio of 0.1, the image shifts 100 px at any zoom level.
                        drawArea.offset(initArea.width * offsetXRatioOfInitAreaW, initArea.height * offsetYRatioOfInitAreaH);
                        program.enabled = true;
                        program.counter = 0;
                        // drawArea was derived from the surface size, and the viewport spans the
                        // whole surface.
                        program.setViewport(0, 0, windowSurface.width, windowSurface.height);
                        program.bindTexture("inputImageTexture", result);
                        params.geometry.setQuad(result.size().width, result.size().height, 0.0F, 0.0F, result.size().width, result.size().height, 0.0F, result.size().width / 2.0F,
                                result.size().height / 2.0F);
                        params.geometry.setRect(drawArea.x, drawArea.y, drawArea.width, drawArea.height, 0.0F, 0.0F, 0.0F);
                        program.render(windowSurface);
                    } finally {
                        // Resetting the program in finally unbinds it even if a draw call throws,
                        // so later GL code on this context does not inherit it.
                        GLES20.glUseProgram(0);
                    }
                }
            }
            GlUtil.log("222");
        }
    }

    @Override
    public final void release() {
        // Each resource is null-checked. The compare renderer, copy pass and textures have their
        // fields nulled after freeing, so a repeat release skips them. The framebuffer manager
        // stays set and gets releaseFramebuffer on every call.
        PositionTransformTextures state = view.surfaceHolderCallbacks;
        PosTransformRender params = state.posTransformRender;
        if (params != null && params.needsUpdate) {
            params.needsUpdate = false;
            params.geometry.release();
        }
        GlProgram blendProgram = state.compareRenderer;
        if (blendProgram != null) {
            blendProgram.release();
            state.compareRenderer = null;
        }
        TexturePass copyPass = state.mediaSource;
        if (copyPass != null) {
            copyPass.release();
            state.mediaSource = null;
        }
        FramebufferManager fbManager = state.frameSource;
        if (fbManager != null) {
            fbManager.releaseFramebuffer();
        }
        // After this, primaryTexture is null, so renderTo skips drawing until a new source texture
        // is assigned.
        state.primaryPath = null;
        state.secondaryPath = null;
        GlObject sourceTexture = state.primaryTexture;
        if (sourceTexture != null) {
            sourceTexture.destroy();
            state.primaryTexture = null;
        }
        GlObject overlayTexture = state.secondaryTexture;
        if (overlayTexture != null) {
            overlayTexture.destroy();
            state.secondaryTexture = null;
        }
        state.isDirty = false;
    }
}
