/*
 * Draws a layer's content into a pooled offscreen framebuffer, runs it through an ordered chain of
 * render passes, and copies the result onto a final surface with a position, size and rotation.
 * The content task and the pass list come from the graph the layer belongs to. Offscreen sizes
 * come from computeSizes, which snaps the layer's width times height onto the nearest area bucket
 * of a SizeTable while keeping the aspect ratio.
 */
package app.layer;

import app.common.GlState;
import util.MathUtil;
import app.gl.filter.TransformDrawer;
import app.geometry2.Size2;
import app.geometry2.TransformArea;
import gl.util.GlUtil;
import analytics2.Analytics;
import gl.pool.TexPool;
import gl2.BindableSurface;
import gl2.Framebuffer;
import gl2.Texture;
import graph.RenderGraph;
import render.BaseRenderer;
import render.RenderTarget;
import video.render.RenderTask;

import android.opengl.GLES20;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;

public class Layer implements SizeProvider {

    /**
     * Logical layer size; it drives offscreen buffer sizes and, when no surface is given, the
     * viewport of the final draw.
     */
    public float width;
    public float height;
    public final TexPool targetPool;
    public final SizeTable sizeTable;

    public final TransformDrawer filter = new TransformDrawer();
    public final String tag = this.getClass().getSimpleName();

    public Layer(SizeTable sizeTable, TexPool targetPool) {
        new LinkedHashMap<>();
        new TransformArea();
        this.sizeTable = sizeTable;
        this.targetPool = targetPool;
    }

    /**
     * NaN throws, and a change smaller than 1e-6 is ignored, so values that are nearly equal keep
     * the stored width; setHeight follows the same rules.
     */
    public final void setWidth(float width) {
        if (Float.isNaN(width)) {
            throw new RuntimeException("??? NaN");
        }

        if (Math.abs(this.width - width) < 1.0E-6F) {
            return;
        }
        this.width = width;
    }

    public final void setHeight(float height) {
        if (Float.isNaN(height)) {
            throw new RuntimeException("??? NaN");
        }

        if (Math.abs(this.height - height) < 1.0E-6F) {
            return;
        }
        this.height = height;
    }

    @Override
    public final String toString() {
        float w = this.width;
        float h = this.height;
        StringBuilder sb = new StringBuilder();
        sb.append("Layer{");
        sb.append("TAG='").append(this.tag).append('\'');
        sb.append(", debugName='").append((String) null).append('\'');
        sb.append(", x=0.0");
        sb.append(", y=0.0");
        sb.append(", w=").append(w);
        sb.append(", h=").append(h);
        sb.append(", r=0.0");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Each framebuffer taken from the pool must go back before returning. The pool count is
     * compared at the end, and any difference throws. This casts itself to RenderGraph, so only
     * a RenderGraph can call it.
     */
    public final void renderLayer(final BindableSurface finalETarget, final TransformArea tArea) {
        System.currentTimeMillis();
        final TexPool tPool = this.targetPool;
        // Pool count before anything is taken, compared with the count at the end.
        final int oldCount = tPool.count();
        this.getLevel();
        // getSizes calls getLevel, which throws in Layer itself, so a subclass must override it;
        // this size picks eTarget, the buffer that ends up holding the finished layer.
        int[] sz = this.getSizes();
        Framebuffer eTarget = tPool.obtainSized(1, sz[0], sz[1], "checkAndInitRenderCache");

        final RenderGraph host = (RenderGraph) this;
        final RenderTask task = host.task;
        final LinkedList<BaseRenderer> passes = host.passes;

        Analytics.log(null, () -> {
            final StringBuilder sb = new StringBuilder();
            return sb.toString();
        });


        // Counts the passes; with none, the task draws straight into eTarget and the chain below
        // is skipped.
        int freshRenderCount = 0;
        for (final BaseRenderer pass : passes) {
            ++freshRenderCount;
        }

        if (freshRenderCount == 0) {
            task.drawFrame(eTarget);
        } else {
            int[] freshESize = host.computeSizes(0);
            // The task draws into a separate buffer first, so the passes read an input distinct
            // from eTarget.
            Framebuffer freshETarget = tPool.obtainSized(1, freshESize[0], freshESize[1], "null onRender srcETarget");
            task.drawFrame(freshETarget);
            // XXX: 主体内容绘制到freshETarget了

            final int passCount = passes.size();
            // Captures the cull, front-face, blend, depth-test and depth-write state once, so it
            // can be restored after each pass even if that pass throws.
            final boolean[] depthMask = {false};
            GLES20.glGetBooleanv(GLES20.GL_DEPTH_WRITEMASK, depthMask, 0);
            final int[] cullFace = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_CULL_FACE_MODE, cullFace, 0);
            final int[] frontFace = new int[1];
            GLES20.glGetIntegerv(GLES20.GL_FRONT_FACE, frontFace, 0);
            final int[] scissorBox = {-1, -1, -1, -1};
            final GlState glState = new GlState(GLES20.glIsEnabled(GLES20.GL_CULL_FACE), cullFace[0], frontFace[0],
                    GLES20.glIsEnabled(GLES20.GL_BLEND), GLES20.glIsEnabled(GLES20.GL_DEPTH_TEST),
                    depthMask[0], scissorBox[0], scissorBox[1], scissorBox[2], scissorBox[3]);
            // Each pass reads the previous result; the last one writes into eTarget.
            for (int i = 0; i < passCount && i < freshRenderCount; ++i) {
                final BaseRenderer pass = passes.get(i);

                // Example with three passes: the task fills F0; pass 0 draws F0 into a new F1 and
                // F0 is recycled; pass 1 draws F1 into F2 and F1 is recycled; pass 2 draws F2 into
                // eTarget and F2 is recycled, leaving only eTarget taken.
                if (i == freshRenderCount - 1) {
                    RenderTarget oETarget = RenderTarget.of(eTarget);
                    RenderTarget inputTarget = RenderTarget.of(freshETarget);
                    try {
                        pass.draw(oETarget, inputTarget);
                    } finally {
                        glState.restore();
                    }
                    tPool.recycleRes(freshETarget);
                    if(oETarget.type == 2){
                        throw new IllegalStateException("???");
                    }
                } else {
                    int[] oeSize = host.computeSizes(0);
                    Framebuffer oeTarget = tPool.obtainSized(1, oeSize[0], oeSize[1], "null onRender oeTarget");
                    RenderTarget oETarget = RenderTarget.of(oeTarget);
                    RenderTarget inputTarget = RenderTarget.of(freshETarget);
                    try {
                        pass.draw(oETarget, inputTarget);
                    } finally {
                        glState.restore();
                    }
                    tPool.recycleRes(freshETarget);
                    if(oETarget.type == 2){
                        throw new IllegalStateException("???");
                    }
                    // freshETarget has already been recycled, so it is replaced by the buffer just
                    // drawn, which the next pass reads and then recycles.
                    freshETarget = oeTarget;
                }
            }

        }

        try {
            Framebuffer newTarget = eTarget;
            Texture oldTexture = newTarget.getTexture();
            // The finished layer is drawn at its full texture size onto finalETarget, placed by
            // tArea and rotated about the area's centre; eTarget is recycled even if the draw
            // throws.
            this.drawWithFilter(finalETarget, oldTexture, oldTexture.getWidth(), oldTexture.getHeight(),
                    tArea.x, tArea.y, tArea.width, tArea.height, tArea.rotation, tArea.centerX(), tArea.centerY());

        } finally {
            tPool.recycleRes(eTarget);
        }

        final int newCount = tPool.count();
        if (oldCount != newCount) {
            throw new RuntimeException("???" + tPool);
        }
    }

    public final void drawWithFilter(BindableSurface surface, Texture textureId, float textureWidth, float textureHeight,
                              float x, float y, float w, float h,
                              float rotation, float rotationX, float rotationY) {
        final TransformDrawer filter = this.filter;
        // The shared TransformDrawer is reset and set up on every call, so no flip or opacity from
        // an earlier draw carries over.
        filter.reset();
        filter.prepare();
        filter.use();
        filter.flipX = false;
        filter.flipY = false;

        // A null surface falls back to the layer's own size, rounded to whole pixels, for the
        // viewport.
        int viewportWidth = surface == null ? Math.round(this.width) : surface.getWidth();
        int viewportHeight = surface == null ? Math.round(this.height) : surface.getHeight();

        filter.setRect(x, y, w, h, rotation, rotationX, rotationY);

        float texWidth = textureId.getWidth();
        float texHeight = textureId.getHeight();

        // Maps the whole source rectangle, textureWidth by textureHeight from the origin, with its
        // centre as the pivot.
        filter.setQuad(texWidth, texHeight, 0, 0, textureWidth, textureHeight, 0, 0 + textureWidth / 2.0F, 0 + textureHeight / 2.0F);

        filter.opacity = 1;
        filter.antiAliasingOn = false;
        filter.setViewport(0, 0, viewportWidth, viewportHeight);
        filter.bindTexture("inputImageTexture", textureId);
        filter.render(surface);

        GLES20.glUseProgram(0);
    }

    @Override
    public int getLevel() {
        throw null;
    }

    @Override
    public final int[] computeSizes(int level) {

        GlUtil.getMaxTextureSize();

        // Level 0 gives a size for the layer's area and level 2 gives a 1×1 buffer; level 1 and
        // any other value throw.
        if (level == 0) {
            float width = this.width;
            float height = this.height;
            SizeTable table = this.sizeTable;
            int[] result = new int[2];
            // A width or height of about zero gives a 1×1 buffer, so the aspect ratio below never
            // divides by zero.
            if (MathUtil.FloatCompare.isEqualBelowEpsilon(width, 0.0F) || MathUtil.FloatCompare.isEqualBelowEpsilon(height, 0.0F)) {
                result[1] = 1;
                result[0] = 1;
            } else {
                // Finds the smallest bucket at least as large as the area, capped at the largest
                // one. Example with BASIC_SIZES and a 400×300 layer: the area 120000 falls between
                // 90000 and 160000, binarySearch returns -4, the index becomes 3, and 160000 is
                // chosen. A 4000×3000 layer gives 12000000, past the end of the table, so the last
                // bucket, 1000000, is used.
                int targetBufferSize = (int) (Math.round(width * height) * 1.0F);
                int[] sizes = table.sizes;
                int index = Arrays.binarySearch(sizes, targetBufferSize);
                if (index < 0) {
                    index = -index - 1;
                    if (index == 0) {
                        index = 0;
                    } else if (index == sizes.length) {
                        index = sizes.length - 1;
                    }
                }

                int targetSize = sizes[index];

                float aspectRatio = width / height;
                Size2 newSize = MathUtil.sizeForAspect(aspectRatio, targetSize);
                int max = GlUtil.getMaxTextureSize();
                // If the longer side exceeds the GL maximum texture size, it is set to that
                // maximum and the other side is recomputed from the aspect ratio.
                if (newSize.width >= newSize.height) {
                    if (newSize.width > max) {
                        newSize.width = max;
                        newSize.height = Math.round(max / aspectRatio);
                    }
                } else if (newSize.height > max) {
                    newSize.height = max;
                    newSize.width = Math.round(max * aspectRatio);
                }
                // Each side is at least 1, so rounding a very thin aspect ratio cannot give a
                // zero-sized buffer.
                result[0] = Math.max(1, newSize.width);
                result[1] = Math.max(1, newSize.height);
            }
            return result;
        } else if (level == 1) {
            throw new RuntimeException("???");
        } else if (level == 2) {
            return new int[]{1, 1};
        } else {
            throw new RuntimeException("??? " + level);
        }
    }

}
