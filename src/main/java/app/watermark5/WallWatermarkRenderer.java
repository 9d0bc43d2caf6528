/*
 * Renders a square "wall" watermark: the source image is centre-cropped to a square, shrunk
 * according to the params' linear value, and drawn with rounded corners in the middle of a square
 * canvas. The canvas is filled with a wall that is either a solid colour or, when wallColor does
 * not parse as a colour, a bitmap loaded through wallTextures. GL programs are created in onInit
 * and released in onRelease. renderWatermark runs three offscreen passes through the GlContext
 * manager and then two composer passes onto a pooled canvas.
 */
package app.watermark5;

import gl2.Framebuffer;
import gl2.Texture;
import gl2.Texture2D;

import gl.pool.TexPool;

import app.gl.filter.TransformDrawer;

import app.gl.filter5.PassthroughProgram;

import app.gl6.GlContext;
import app.gl6.GlTexture;

import app.shadow.RoundRectFilter;

import app.belnelia.TextureCache;

import gl.util.GlUtil;

import buffers.BufferUtils;

import android.graphics.Color;
import android.opengl.GLES20;

public final class WallWatermarkRenderer extends BaseWatermarkRenderer {
    /**
     * Created lazily on the first render with that call's pool; onRelease releases its textures
     * and nulls it, so a later render creates a new cache.
     */
    public TextureCache wallTextures;
    public PassthroughProgram glRenderer;
    public RoundRectFilter composer;
    /**
     * Either a colour string accepted by Color.parseColor or, failing that, a key passed to
     * wallTextures to load a bitmap texture.
     */
    public String wallColor = "#FFFFFF";

    @Override
    public final void onInit() {
        this.glRenderer = new PassthroughProgram();
        this.composer = new RoundRectFilter();
    }

    @Override
    public final void onRelease() {
        if (this.glRenderer != null) {
            this.glRenderer.release();
        }

        if (this.composer != null) {
            this.composer.release();
        }

        if (this.wallTextures != null) {
            this.wallTextures.releaseAll();
            this.wallTextures = null;
        }
    }

    @Override
    public final Framebuffer renderFrame(Texture texture, TexPool texPool) {
        return this.renderWatermark(texPool, texture, null);
    }

    public final Framebuffer renderWatermark(TexPool pool, Texture source, float[] variableVertexMatrix) {
        if (this.wallTextures == null) {
            this.wallTextures = new TextureCache(pool);
        }

        // The canvas is a square with the source's area: a 1600x900 source (area 1,440,000) gives
        // a side of 1200.
        int canvasSide = (int)Math.sqrt(source.getArea());
        // The linear value maps linearly onto the wall size: 0 gives half the canvas side, 1 the
        // full side and -1 zero. With side 1200 and value 0.5, wallSide is 900.
        int wallSide = (int)((this.params.getLinearBean().value * 0.5F + 0.5F) * (float)canvasSide);
        float left = -1.0F;
        float right = 1.0F;
        float bottom = -1.0F;
        float top = 1.0F;
        float aspectRatio = source.getAspectRatio();
        // Extends the quad past clip space along the longer axis to centre-crop the source. At
        // aspect ratio 2 the quad spans -2 to 2 horizontally, so only its middle half lands in the
        // square target.
        if (aspectRatio > 1.0F) {
            left = -aspectRatio;
            right = aspectRatio;
        } else if (aspectRatio < 1.0F) {
            float heightOverWidth = 1.0F / aspectRatio;
            bottom = -heightOverWidth;
            top = heightOverWidth;
        }

        // Pass one draws the whole source, squashed, into a wallSide square using default
        // coordinates.
        GlTexture gaussianBlurTexture = GlContext.currentManager().obtainTexture(wallSide, wallSide);
        GlContext.currentManager().attachTexture(gaussianBlurTexture);
        this.glRenderer.resetVertexCoords();
        this.glRenderer.setVertexMatrix(GlUtil.DEFAULT_VERTEX_MATRIX);
        this.glRenderer.drawTexture(source.id());
        GlContext.currentManager().bindFramebuffer();
        // Pass two redraws that square through the oversized quad from above, producing the centre
        // crop; a caller-supplied matrix, if any, applies only here.
        GlTexture inputTexture = GlContext.currentManager().obtainTexture(wallSide, wallSide);
        float[] wallVertexPositions = new float[]{
                left, top, right, top,
                left, bottom, right, bottom
        };
        GlContext.currentManager().attachTexture(inputTexture);
        this.glRenderer.setVertexCoords(wallVertexPositions);
        this.glRenderer.resetVertexMatrix();
        if (variableVertexMatrix != null) {
            this.glRenderer.vertexMatrixBuffer = BufferUtils.toFloatBuffer(variableVertexMatrix);
        }

        final float inputDarkenFactor = 0.851F;
        // This draw clears its target to opaque grey 0.851. The clear colour is reset to
        // transparent black straight afterwards, so later draws clear to zero.
        this.glRenderer.setClearColor(inputDarkenFactor, inputDarkenFactor, inputDarkenFactor, 1.0F);
        this.glRenderer.drawTexture(gaussianBlurTexture.textureId);
        this.glRenderer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(gaussianBlurTexture);
        // Pass three copies the cropped square once more with default coordinates and matrix into
        // the texture the composer samples.
        GlTexture srcImageTexture = GlContext.currentManager().obtainTexture(wallSide, wallSide);
        GlContext.currentManager().attachTexture(srcImageTexture);
        this.glRenderer.resetVertexCoords();
        this.glRenderer.vertexMatrixBuffer = BufferUtils.toFloatBuffer(GlUtil.DEFAULT_VERTEX_MATRIX);
        this.glRenderer.drawTexture(inputTexture.textureId);
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(inputTexture);
        Framebuffer canvas = pool.obtainSized(1, canvasSide, canvasSide, this.logTag + "_renderCanvas");
        float[] logicSize = new float[]{(float)canvas.getWidth(), (float)canvas.getHeight()};
        // The wall background is rendered at the canvas size into its own framebuffer before being
        // composed onto the canvas.
        Framebuffer wallBg = pool.obtainSized(1, Math.round(logicSize[0]), Math.round(logicSize[1]), this.logTag + "_renderWall");
        // A wall value that is no color string is drawn from a bitmap instead
        boolean isSolidColor = true;

        try {
            // Color.parseColor throws on strings it cannot read; that exception selects the bitmap
            // path instead of the solid fill.
            Color.parseColor(this.wallColor);
        } catch (Exception e) {
            isSolidColor = false;
            Texture bgTexture = this.wallTextures.loadBitmapTexture(pool, "wall", -1, this.wallColor, this.logTag + "_bgBm");
            TransformDrawer bgDrawer = new TransformDrawer();
            bgDrawer.prepare();
            bgDrawer.use();
            bgDrawer.setViewport(0, 0, wallBg.getWidth(), wallBg.getHeight());
            bgDrawer.enabled = true;
            bgDrawer.counter = 0;
            bgDrawer.setTextureSize(bgTexture);
            // Fits the loaded wall bitmap into the background using the bitmap's own aspect ratio.
            bgDrawer.setRectFromSize((float)wallBg.getWidth(), (float)wallBg.getHeight(), bgTexture.getAspectRatio());
            bgDrawer.bindTexture("inputImageTexture", bgTexture);
            bgDrawer.render(wallBg);
            GLES20.glUseProgram(0);
            bgDrawer.release();
        }

        if (isSolidColor) {
            wallBg.bind2();
            GlUtil.clearColor(Color.parseColor(this.wallColor));
            wallBg.unbind();
        }

        Texture wallTexture = wallBg.getTexture();
        this.composer.prepare();
        this.composer.use();
        this.composer.setViewport(0, 0, canvas.getWidth(), canvas.getHeight());
        this.composer.enabled = true;
        // First composer pass: the wall background fills the whole canvas with rounding off;
        // wallBg goes back to the pool right after it is drawn.
        this.composer.counter = -1;
        this.composer.setVertices((float)source.getWidth(), (float)source.getHeight(), 0.0F, 0.0F, (float)source.getWidth(), (float)source.getHeight(), 0.0F, 0.0F, 0.0F);
        this.composer.setRect(0.0F, 0.0F, (float)canvas.getWidth(), (float)canvas.getHeight(), 0.0F, 0.0F, 0.0F);
        this.composer.bindTexture("inputImageTexture", wallTexture);
        this.composer.roundRectFlag = 0;
        this.composer.render(canvas);
        pool.recycleRes(wallBg);
        this.composer.enabled = false;
        this.composer.counter = -1;
        this.composer.setVertices((float)srcImageTexture.width, (float)srcImageTexture.height, 0.0F, 0.0F, (float)srcImageTexture.width, (float)srcImageTexture.height, 0.0F, 0.0F, 0.0F);
        // Centres the image square: canvas side 1200 and wall side 900 give x = y = 150.
        float x = (float)(canvasSide - wallSide) * 0.5F;
        float y = x;
        this.composer.setRect(x, y, (float)wallSide, (float)wallSide, 0.0F, 0.0F, 0.0F);
        this.composer.roundRectFlag = 1;
        this.composer.radius = 0.5F;
        Texture2D inputTex2D = Texture2D.wrap(srcImageTexture.textureId, srcImageTexture.width, srcImageTexture.height);
        this.composer.bindTexture("inputImageTexture", inputTex2D);
        // Blending lets the transparent corners of the rounded square show the wall drawn in the
        // first pass.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.composer.render(canvas);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glUseProgram(0);
        GlContext.currentManager().releaseTexture(srcImageTexture);
        // Waits until every queued GL command has completed, so the canvas is finished when it is
        // returned.
        GLES20.glFinish();
        return canvas;
    }
}
