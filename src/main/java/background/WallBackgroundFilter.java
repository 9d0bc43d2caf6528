/*
 * Draws the input texture inset on a wall background, with the padding set by the linear parameter
 * and the output size fitted to an aspect ratio built from the size parameters. The wall is first
 * drawn into a scratch framebuffer from the renderer pool, either cleared to bgColor or filled
 * with a bitmap named by bgColor. It is then stretched over the output canvas and the input is
 * drawn on top inside the inset rectangle. onRelease frees the texture cache and drops the pool
 * reference.
 */
package background;

import gl2.Framebuffer;

import gl2.Texture;

import util.MessageHelper;

import app.belnelia.TextureCache;

import app.geometry2.PointF2;

import util.MathUtil;

import gl.pool.TexPool;

import app.gl.filter.TransformDrawer;

import gl.util.GlUtil;

import app.watermark5.BaseWatermarkRenderer;

import android.graphics.Color;
import android.opengl.GLES20;

public final class WallBackgroundFilter extends BaseWatermarkRenderer {
    public String bgColor = "#FFFFFF";
    public TextureCache wallTexture;
    public TexPool renderer;

    @Override
    public final void onRelease() {
        if (wallTexture != null) {
            wallTexture.releaseAll();
            wallTexture = null;
        }
        renderer = null;

    }

    @Override
    public final Framebuffer renderFrame(Texture textureIn, TexPool framebufferMemory) {
        // Linear value 0 gives factor 1 and value 1 gives 0.05; times half the larger side, a
        // 1000x800 input at value 0 gets 500 px of padding per side.
        float ratio = (1 - params.getLinearBean().value * 0.95f);
        float inputSize = Math.max(textureIn.getWidth(), textureIn.getHeight());
        ratio = ratio * inputSize / 2f;

        float aspectRatio = params.getSizeStrInfoBean().orientation * params.getSizeStrInfoBean().bitDepth * 1f;

        // The padded aspect, for the example (1000+1000)/(800+1000), is fitted against the target
        // ratio and the result gives the canvas size in pixels.
        PointF2 pointF = MathUtil.fitSize(1f * (textureIn.getWidth() + 2 * ratio) / (textureIn.getHeight() + 2 * ratio), aspectRatio);

        // Each offset is the padding's share of the padded size scaled to the canvas; in the
        // example f1 is 500/2000, a quarter of the canvas width, and f3 leaves half of it.
        float f1 = ratio / (textureIn.getWidth() + 2 * ratio) * pointF.x;// x
        float f2 = ratio / (textureIn.getHeight() + 2 * ratio) * pointF.y;// y

        float f3 = (pointF.x - 2 * (ratio / (textureIn.getWidth() + 2 * ratio) * pointF.x));// width
        float f4 = (pointF.y - 2 * (ratio / (textureIn.getHeight() + 2 * ratio) * pointF.y));// height

        float[] rectMatrix = new float[] {f1, f2, f3, f4};

        Framebuffer _renderCanvas = framebufferMemory.obtainSized(1, (int) pointF.x, (int) pointF.y, MessageHelper.appendBoth(new StringBuilder(), logTag, "_renderCanvas"));

        // renderer must be set here, so renderFrame cannot run after onRelease has cleared it.
        Framebuffer _renderWall = renderer.obtainSized(1, Math.round(_renderCanvas.getWidth()), Math.round(_renderCanvas.getHeight()), MessageHelper.concatStrings(logTag, "_renderWall"));

        // A valid color string fills the wall with that color, otherwise it names a bitmap
        boolean solidColor = true;
        try {
            // An unparseable string throws, and the catch then treats bgColor as a bitmap name to
            // load.
            Color.parseColor(bgColor);
        } catch (Exception e) {
            solidColor = false;
            Texture wallBm = this.wallTexture.loadBitmapTexture(renderer, "wall", -1, bgColor, MessageHelper.concatStrings(logTag, "_bgBm"));

            TransformDrawer removeAlpha = new TransformDrawer();
            removeAlpha.prepare();
            removeAlpha.use();
            removeAlpha.setViewport(0, 0, _renderWall.getWidth(), _renderWall.getHeight());
            removeAlpha.enabled = true;
            removeAlpha.counter = 0;
            removeAlpha.setTextureSize(wallBm);
            //noinspection SuspiciousNameCombination
            removeAlpha.setRectFromSize(_renderWall.getWidth(), _renderWall.getHeight(), wallBm.getAspectRatio());
            removeAlpha.bindTexture("inputImageTexture", wallBm);
            removeAlpha.render(_renderWall);
            GLES20.glUseProgram(0);
            removeAlpha.release();

        }
        // Only the solid colour path clears the wall; the bitmap path has already drawn into it.
        if (solidColor) {
            _renderWall.bind2();
            GlUtil.setClearColor(Color.parseColor(bgColor));
            _renderWall.unbind();
        }

        Texture wallTexture = _renderWall.getTexture();
        TransformDrawer drawer = new TransformDrawer();
        drawer.prepare();
        drawer.use();
        drawer.setViewport(0, 0, _renderCanvas.getWidth(), _renderCanvas.getHeight());
        drawer.enabled = true;
        drawer.counter = -1;
        drawer.setQuad(textureIn.getWidth(), textureIn.getHeight(), 0, 0, textureIn.getWidth(), textureIn.getHeight(), 0, 0, 0);
        drawer.setRect(0, 0, _renderCanvas.getWidth(), _renderCanvas.getHeight(), 0, 0, 0);
        drawer.bindTexture("inputImageTexture", wallTexture);
        // First pass covers the whole canvas with the wall texture; the second pass below draws
        // the input into the inset rectangle over it.
        drawer.render(_renderCanvas);

        // The wall framebuffer goes back to the pool it came from once its texture is on the
        // canvas.
        renderer.recycleRes(_renderWall);

        drawer.enabled = false;
        drawer.counter = 0;
        drawer.setQuad(textureIn.getWidth(), textureIn.getHeight(), 0, 0, textureIn.getWidth(), textureIn.getHeight(), 0, 0, 0);
        drawer.setRect(rectMatrix[0], rectMatrix[1], rectMatrix[2], rectMatrix[3], 0, 0, 0);
        drawer.bindTexture("inputImageTexture", textureIn);
        drawer.render(_renderCanvas);

        GLES20.glUseProgram(0);
        drawer.release();
        // glFinish blocks until all queued GL commands complete before the canvas is returned.
        GLES20.glFinish();

        return _renderCanvas;
    }
}
