/*
 * Renders a highlight effect on a still image. It finds bright spots in the image, draws them with
 * an AsterismFilter, and combines that with the source through a BokehPipeline into a temporary
 * framebuffer. It then color-adjusts the result and draws it to whatever target is currently
 * bound. Detected highlights are cached by source location, while the filters and the adjustment
 * pipeline are created once and kept until release.
 */
package app.effect2;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.focus.HighlightExtractor;
import com.prilaren.focus.bean.childParams.ConnectInfo;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import app.bitmap.BitmapUtil;
import app.gl.filter.ColorOverrideDrawer;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import effect.asterism.AsterismFilter;
import gl2.FrameBuffer;
import gl2.Texture;
import gl2.Texture2D;
import model.FilterSettings;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class HighlightRenderer {
    public final BokehPipeline renderer = new BokehPipeline();
    public FileLocation lastSource;
    public ConnectInfo[] highlightInfos;
    public AsterismFilter focusRenderer;
    public app.filter3.AdjustRenderer adjustPipe;

    public final void release() {
        renderer.release();
        if (focusRenderer != null) {
            focusRenderer.release();
            focusRenderer = null;
        }
        if (adjustPipe != null) {
            adjustPipe.release();
            adjustPipe = null;
        }
        highlightInfos = null;
        // Clearing the cached location makes the next render run detection again.
        lastSource = null;
    }

    public final void render(int width, int height, Texture source, Texture targetFb, FilterSettings settings, AdjustRenderArgs adjustArgs, float degree) {
        final FileLocation loc = settings.sourceLocation;
        // Detection runs only when the source location differs from the last successful one;
        // Objects.equals treats two null locations as equal.
        if (!Objects.equals(loc, lastSource)) {
            final Bitmap bmp = BitmapUtil.decodeLocationSampled(loc);
            int bmpW = bmp.getWidth();
            int bmpH = bmp.getHeight();
            // The bitmap is flipped vertically before its RGBA bytes, four per pixel, are handed
            // to the extractor.
            final Bitmap flippedBmp = BitmapUtil.flipVertical(bmp);
            final byte[] rgbaBuffer = new byte[bmpW * bmpH * 4];
            flippedBmp.copyPixelsToBuffer(ByteBuffer.wrap(rgbaBuffer));
            flippedBmp.recycle();
            final HighlightExtractor detector = new HighlightExtractor();
            detector.prepare(bmpW, bmpH, rgbaBuffer);
            final ConnectInfo[] prepared = detector.detectHighlights(settings.maxValue);
            detector.release();
            // A null result keeps the earlier highlights and leaves lastSource unchanged, so the
            // same location is tried again on the next call.
            if (prepared != null) {
                highlightInfos = prepared;
                lastSource = loc;
            }
        }
        int texId;
        if (highlightInfos == null) {
            // With no highlights detected yet, the source itself is passed as the highlight
            // texture.
            texId = source.id();
        } else {
            if (focusRenderer == null) {
                focusRenderer = new AsterismFilter();
                focusRenderer.createProgram();
            }
            final AsterismFilter focusRnd = focusRenderer;
            focusRnd.connects = highlightInfos;
            focusRnd.updateParams(settings);
            focusRnd.viewWidth = width;
            focusRnd.viewHeight = height;
            focusRnd.draw(source.id());
            texId = focusRnd.renderBuffer.getFrameBufferTextureIdUnbind();
        }
        // A new framebuffer is made on each call and destroyed at the end, after the final
        // glFinish.
        final FrameBuffer renderFb = FrameBuffer.createWithColorTexture(width, height);
        renderFb.bind2();
        final Texture2D onlyHighlight = Texture2D.wrap(texId, width, height);
        renderer.process(width, height, source, onlyHighlight, targetFb, degree);
        renderFb.unbind();
        GLES20.glFinish();
        final Texture tex = renderFb.colorAttachment;
        {
            if (adjustPipe == null){
                adjustPipe = new app.filter3.AdjustRenderer();
            }
            final FramebufferManager manager = GlContext.currentManager();
            manager.clearUsedIds();
            // The bokeh output is color-adjusted and then drawn at width by height, using a drawer
            // created and released just for this draw; the adjusted texture goes back to the
            // manager afterwards.
            GlTexture newTex = GlTexture.createPersistent(tex.id(), tex.getWidth(), tex.getHeight());
            final app.filter3.AdjustRenderer pipe = adjustPipe;
            pipe.adjustArgs = adjustArgs;
            newTex = pipe.applyAdjustments(newTex);
            final ColorOverrideDrawer drawer = new ColorOverrideDrawer();
            drawer.prepare();
            drawer.renderToSize(width, height, Texture2D.wrap(newTex.textureId, newTex.width, newTex.height));
            drawer.release();
            manager.releaseTexture(newTex);
            manager.trimCache();
        }
        GLES20.glFinish();
        FrameBuffer.destroyFrameBuffer(renderFb);
    }
}
