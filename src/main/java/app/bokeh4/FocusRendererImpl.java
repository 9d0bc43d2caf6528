/*
 * Renders a depth-driven bokeh blur of an input texture into an output framebuffer on the current
 * GL context. It splits the image into a grid of tiles, blurs each tile separately and pastes it
 * into a full-size composite. init creates the shader passes and framebuffers, setParams copies
 * FocusParams into the passes' uniform fields, render drives the tile loop, and release frees the
 * GL objects. Per tile, two preprocessing passes, two slice loops that ping-pong between
 * framebuffer pairs, and a final blur pass produce the result. The nested ProgressSchedule turns
 * tile and slice steps into progress reports, and the slice loops check its callback for
 * cancellation.
 */
package app.bokeh4;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.opengl.Matrix;
import android.util.Log;

import image.BitmapUtils;
import collection.ListUtil;
import com.prilaren.utils.EncryptShaderUtil;
import app.gl.filter.ColorOverrideDrawer;
import app.gl.filter.TransformDrawer;
import app.focus.Callback2;
import app.focus.ProgressListener;
import render.framebuffer.GLFrameBuffer;
import render.framebuffer.MultiTargetFrameBuffer;
import app.geometry2.Size2;
import gl2.FrameBuffer;
import gl2.Framebuffer;
import gl2.ShaderProgram;
import gl2.Texture;
import gl2.Texture2D;
import gl.util.GlUtil;
import util.MathUtil;
import app.media4.AssetLoader;
import params.FocusParams;
import tallato.TallaToDrawer;
import gl.pool.Tex2DFBPool;
import gl.pool.TexPool;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public final class FocusRendererImpl {
    /**
     * Pool that render borrows the full-size blur target from; ownsPool records whether init
     * created it, and only then does release free it.
     */
    public TexPool pool;
    public boolean ownsPool;
    public FocusParams focusParams;
    public TallaToDrawer plainDrawer;
    public GammaPass gammaPass;
    public FocusGammaPass focusGammaPass;
    public BokehBlurPass bokehBlurPass;
    public BokehFocusPass bokehFocusPass;
    /**
     * Ping-pong pair for the first slice loop, sized to inputSize and reallocated together when
     * that size changes; each slice writes two color textures that the next slice reads.
     */
    public final MultiTargetFrameBuffer[] bokehTargets = new MultiTargetFrameBuffer[2];
    /**
     * Ping-pong pair for the second slice loop, sized to the current tile and reallocated together
     * when the tile size changes.
     */
    public final MultiTargetFrameBuffer[] gammaTargets = new MultiTargetFrameBuffer[2];
    public GLFrameBuffer bufferA, bufferB, bufferC, bufferD, bufferE;
    /**
     * GL texture names, where -1 means no texture is held; texture1Id, texture2Id and
     * grainTextureId are uploaded lazily in renderBlurPass and deleted in release.
     */
    public int texture1Id = -1, texture2Id = -1, spareTextureId = -1, grainTextureId = -1;
    public TransformDrawer transformDrawer;
    public TexturePass texturePass;
    public ColorOverrideDrawer colorDrawer;
    /**
     * Asset paths that texture1Id and texture2Id were last uploaded from; renderBlurPass uploads
     * again only when focusParams names a different path.
     */
    public String texture1Path = "", texture2Path = "";

    /**
     * Splits size into count parts. Every part but the last gets the truncated quotient, and the
     * last part takes the rest, so the parts add up to size. For size 10 and count 3 the quotient
     * is 3, which gives 3, 3 and 4. Expects count of at least 1 and i in [0, count).
     */
    public static int segmentSize(int size, int count, int i) {
        if (count == 1) {
            return size;
        } else {
            int segWithoutLast = (int) ((size * 1.0f) / count);
            if (i == count - 1) { // last one
                return size - segWithoutLast * (count - 1);
            } else {
                return segWithoutLast;
            }
        }
    }

    /**
     * Offset of part i, consistent with segmentSize: earlier parts start at i times the common
     * size, and the last part starts where the remainder begins. For size 10 and count 3 the
     * starts are 0, 3 and 6.
     */
    public static int segmentStart(int size, int count, int i) {
        int seg = segmentSize(size, count, i);
        return i == count - 1 ? size - seg : seg * i;
    }

    /**
     * Tracks progress on a 0 to 10000 scale as a stack of nested ranges. The top range is split
     * into equal steps and advance moves progress by one step. addRange descends into one step of
     * the top range, and removeLast pops back out. A caller pushes one range per nesting level and
     * must pop it before pushing the next sibling.
     */
    public static final class ProgressSchedule {

        public final ProgressListener listener;
        public final Callback2 callback;

        // 进度子区间 [startP, endP]，均分为 segCount 步
        public static final class ProgressRangeAndStep {
            /**
             * Bounds are in schedule units, where 10000 means complete; the constructor rejects
             * startP below 0, endP above 10000 and segCount below 1.
             */
            public final float startP, endP;
            public final int segCount;

            public ProgressRangeAndStep(float startP, float endP, int segCount) {
                this.startP = startP;
                this.endP = endP;
                this.segCount = segCount;

                if (util.MathUtil.FloatCompare.isLess(startP, 0.0f)) {
                    throw new IllegalArgumentException("???" + startP);
                }
                if (util.MathUtil.FloatCompare.isGreater(endP, 10000.0f)) {
                    throw new IllegalArgumentException("???" + endP);
                }
                if (segCount <= 0) {
                    throw new IllegalArgumentException("???" + segCount);
                }
            }

            @Override
            public final String toString() {
                return "ProgressRangeAndStep{" +
                        "startP=" + startP +
                        ", endP=" + endP +
                        ", segCount=" + segCount +
                        '}';
            }
        }

        /**
         * Stack of ProgressRangeAndStep entries whose bottom entry is the whole [0, 10000] range
         * with one step, which removeLast keeps.
         */
        public final ArrayList ranges = new ArrayList();
        /**
         * Accumulated progress in schedule units; listeners receive it divided by 10000.
         */
        public float progress;

        public ProgressSchedule(ProgressListener listener, Callback2 callback) {
            this.listener = listener;
            this.callback = callback;
            ranges.add(new ProgressRangeAndStep(0.0f, 10000.0f, 1));
        }


        /**
         * @param index            自然序
         * @param segCountForIndex 上述自然序对应的分段在整个循环中占据的数量
         */
        public final void addRange(int index, int segCountForIndex) {
            // Divides the range on top of the stack into segCount equal leaves, picks leaf number
            // index and pushes it as a new range split into segCountForIndex steps. Example: a top
            // range of [0, 10000] with 4 steps and index 2 gives a leaf size of 2500 and pushes
            // [5000, 7500].
            ProgressRangeAndStep latestRange = (ProgressRangeAndStep) ListUtil.getFromEnd(ranges, 1);

            final float wholeBlock = latestRange.endP - latestRange.startP;
            final float sizeForEachLeaf = wholeBlock / latestRange.segCount;


            float start = latestRange.startP + index * sizeForEachLeaf;
            float end = start + sizeForEachLeaf;

            // An index outside [0, segCount) of the top range would put the leaf outside that
            // range, so it is rejected here.
            if (util.MathUtil.FloatCompare.isLess(start, latestRange.startP)) {
                throw new IllegalStateException("??? " + start + " " + latestRange);
            }
            if (util.MathUtil.FloatCompare.isGreater(end, latestRange.endP)) {
                throw new IllegalStateException("??? " + end + " " + latestRange);
            }

            ranges.add(new ProgressRangeAndStep(start, end, segCountForIndex));
        }

        public final void removeLast() {
            int size = ranges.size();
            // The root range stays so the stack is never empty when advance and addRange read its
            // top.
            if (size <= 1) {
                return;
            }
            ranges.remove(size - 1);
        }

        public final void advance() {
            ProgressRangeAndStep rangeAndStep = (ProgressRangeAndStep) ListUtil.getFromEnd(ranges, 1);
            // One step of the top range; for [5000, 7500] split into 80 steps this is 31.25.
            float d = (rangeAndStep.endP - rangeAndStep.startP) / rangeAndStep.segCount;
            MathUtil.FloatCompare.isEqualBelowEpsilon(d, 0.0f);
            this.progress += d;
            // Clamping keeps progress inside the current range. It jumps up to the range start if
            // earlier work advanced less than its share, and it stops at the end if more steps are
            // taken than planned.
            this.progress = MathUtil.clamp(this.progress, rangeAndStep.startP, rangeAndStep.endP);
        }
    }

    /**
     * Must run with a current GL context, since it compiles programs and creates framebuffers.
     * Without a pool argument it creates its own Tex2DFBPool and marks it as owned, while a
     * supplied pool stays the caller's to release.
     */
    public final void init(TexPool poolOrNull) {
        if (poolOrNull == null) {
            Tex2DFBPool ownPool = new Tex2DFBPool();
            this.pool = ownPool;
            ownPool.init(1);
            this.ownsPool = true;
        } else {
            this.pool = poolOrNull;
            this.ownsPool = false;
        }

        this.focusParams = new FocusParams();
        this.plainDrawer = new TallaToDrawer();
        {
            // Fragment shaders are read from assets through EncryptShaderUtil; the gamma values
            // set here are only starting uniforms until setParams overwrites them.
            String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/bokeh_preprocess_fs.glsl");
            GammaPass gammaPass = new GammaPass(fragmentShader);
            gammaPass.gamma1Value = 12;
            gammaPass.gamma2Value = 0.5f;
            this.gammaPass = gammaPass;
        }
        {
            String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/bokeh_preprocess_fs2.glsl");
            this.focusGammaPass = new FocusGammaPass(fragmentShader);
        }
        {
            String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromAsset("focusshader/bokeh_postprocess_fs.glsl");
            BokehBlurPass K = new BokehBlurPass(fragmentShader);
            K.gamma1 = 12;
            K.gamma2 = 0.5f;
            this.bokehBlurPass = K;
        }
        {
            // The focus pass builds its program at once, and the GL pipeline is drained before the
            // remaining objects are created; clearEnabled is switched off on this pass.
            this.bokehFocusPass = new BokehFocusPass();
            this.bokehFocusPass.createProgram();
            GLES20.glFinish();
            this.bokehFocusPass.clearEnabled = false;
        }
        {
            // Only the wrapper objects are made here; renderBlurPass allocates their storage
            // whenever the size it needs differs from the current one.
            this.bokehTargets[0] = new MultiTargetFrameBuffer();
            this.bokehTargets[1] = new MultiTargetFrameBuffer();

            this.gammaTargets[0] = new MultiTargetFrameBuffer();
            this.gammaTargets[1] = new MultiTargetFrameBuffer();
        }
        // bufferC and bufferD later receive half-float RGBA storage at full image size in
        // renderBlurPass.
        this.bufferA = new GLFrameBuffer(0);
        this.bufferB = new GLFrameBuffer(0);
        this.bufferC = new GLFrameBuffer(0);
        this.bufferD = new GLFrameBuffer(0);
        this.bufferE = new GLFrameBuffer(0);
        this.texturePass = new TexturePass();
        {
            this.transformDrawer = new TransformDrawer();
            this.transformDrawer.create();
        }

        {
            this.colorDrawer = new ColorOverrideDrawer();
            this.colorDrawer.prepare();
        }
    }

    /**
     * Draws the blurred inputTexture into outputTarget at the output's size. The whole tile grid
     * is rendered into a pooled framebuffer first and then copied through transformDrawer. The
     * pooled buffer goes back to the pool in the finally block even if rendering throws.
     */
    public final void render(Framebuffer outputTarget/*输出目标*/, Texture inputTexture/*原图*/, Texture depth, ProgressListener progressListener, Callback2 callback, Size2 inputSize) {
        final int width = outputTarget.getWidth();
        final int height = outputTarget.getHeight();
        GLES20.glViewport(0, 0, width, height);
        {
            Framebuffer blurFb = pool.obtainSized(1, width, height, "blurFB");
            try {
                // A new schedule for every render starts progress at 0.
                ProgressSchedule schedule = new ProgressSchedule(progressListener, callback);
                renderBlurTiles(blurFb, width, height, inputTexture, depth, schedule, inputSize);
                Texture blurResult = blurFb.getTexture();
                drawTransformed(outputTarget, blurResult.id(), blurResult.getWidth(), blurResult.getHeight());
            } finally {
                pool.recycleRes(blurFb);
            }
        }
    }

    /**
     * Copies toDraw over the whole of outputTarget with a ColorOverrideDrawer that is compiled for
     * this call and released afterwards, so the method needs no instance state.
     */
    public static void drawTexture(Framebuffer outputTarget, Texture toDraw) {
        ShaderProgram colorOverrideDrawer = new ColorOverrideDrawer();
        colorOverrideDrawer.create();
        colorOverrideDrawer.use();
        colorOverrideDrawer.setViewport(0, 0, outputTarget.getWidth(), outputTarget.getHeight());
        colorOverrideDrawer.enabled = true;
        colorOverrideDrawer.counter = 0;
        colorOverrideDrawer.bindTexture("inputImageTexture", toDraw);
        colorOverrideDrawer.render(outputTarget);
        GLES20.glUseProgram(0);
        colorOverrideDrawer.release();
    }

    /**
     * Pastes a tile's color attachment into destFrameBuffer at grid cell (xIndex, yIndex). The
     * offset comes from segmentStart on the destination size, and the viewport extent comes from
     * the source size, so the tile must have been sized with segmentSize for the same grid.
     */
    public static void drawFrameBufferAt(FrameBuffer destFrameBuffer, FrameBuffer sourceFrameBuffer, int xTileCount, int xIndex, int yTileCount, int yIndex) {
        ShaderProgram colorOverrideDrawer = new ColorOverrideDrawer();
        colorOverrideDrawer.create();
        colorOverrideDrawer.use();

        final int width = sourceFrameBuffer.getWidth();
        final int xOffset = segmentStart(destFrameBuffer.getWidth(), xTileCount, xIndex);
        final int height = sourceFrameBuffer.getHeight();
        final int yOffset = segmentStart(destFrameBuffer.getHeight(), yTileCount, yIndex);

        // tiles are counted from the top, the viewport from the bottom
        final int finalYOffset = destFrameBuffer.getHeight() - (yOffset + height);

        // For a destination height of 10 split into 3 rows, row 0 (start 0, height 3) lands at
        // viewport y 7, and row 2 (start 6, height 4) lands at y 0.
        colorOverrideDrawer.setViewport(xOffset, finalYOffset, width, height);
        colorOverrideDrawer.enabled = false;
        colorOverrideDrawer.counter = 0;
        colorOverrideDrawer.bindTexture("inputImageTexture", sourceFrameBuffer.colorAttachment);
        colorOverrideDrawer.render(destFrameBuffer);
        GLES20.glUseProgram(0);
        colorOverrideDrawer.release();
        // Blocks until the paste has executed; the caller destroys the tile framebuffer right
        // after this returns.
        GLES20.glFinish();
    }

    /**
     * Draws a raw 2D texture id stretched over the whole outputTarget with the shared
     * transformDrawer, which init must have created. The program is unbound in finally so a failed
     * draw does not leave it current.
     */
    public final void drawTransformed(Framebuffer outputTarget, int src2dTextureId, int src2dTextureWidth, int src2dTextureHeight) {
        final TransformDrawer drawer = this.transformDrawer;
        drawer.use();
        try {
            drawer.enabled = true;
            drawer.counter = 0;

            drawer.setViewport(0, 0, outputTarget.getWidth(), outputTarget.getHeight());
            // Blending is off so the source replaces the target's pixels instead of mixing with
            // them.
            GLES20.glDisable(GLES20.GL_BLEND);


            drawer.bindTexture("inputImageTexture", Texture2D.wrap(src2dTextureId, src2dTextureWidth, src2dTextureHeight));

            // The source quad covers the whole texture, from 0,0 to its width and height, and the
            // rectangle below covers the whole output.
            drawer.setQuad(src2dTextureWidth, src2dTextureHeight, 0.0f, 0.0f, src2dTextureWidth, src2dTextureHeight, 0.0f, src2dTextureWidth / 2.0f, src2dTextureHeight / 2.0f);
            drawer.setRect(0.0f, 0.0f, outputTarget.getWidth(), outputTarget.getHeight(), 0.0f, 0.0f, 0.0f);
            drawer.render(outputTarget);
        } finally {
            GLES20.glUseProgram(0);
        }

    }


    /**
     * Renders the blur tile by tile into a full-size composite, then copies that composite into
     * outputTarget. Tiles are visited row by row, and tileIndex = j * xTileCount + i is the leaf
     * index that renderBlurPass pushes into the schedule.
     */
    public final void renderBlurTiles(Framebuffer outputTarget, int width, int height, Texture inputTexture, Texture depthTexture, ProgressSchedule schedule, Size2 inputSize) {

        // Tile counts are clamped to [1, width] and [1, height]; because the count never exceeds
        // the size, segmentSize's quotient is at least 1 and no tile is empty.
        int xTileCount = MathUtil.clamp(focusParams.tilesX, 1, width);
        int yTileCount = MathUtil.clamp(focusParams.tilesY, 1, height);

        // The composite starts transparent, so areas of tiles that were never drawn stay empty.
        FrameBuffer compositeBuffer = FrameBuffer.createWithColorTexture(width, height);

        compositeBuffer.bind2();
        GlUtil.clear(Color.TRANSPARENT);
        compositeBuffer.unbind();

        FrameBuffer lastTiledResultDrawn = null;
        try {
            lastTiledResultDrawn = compositeBuffer;

            int totalCompositeSegCounts = xTileCount * yTileCount;
            // Pushes one schedule step per tile; for a 2 by 2 grid under the root range this is
            // [0, 10000] split into 4 steps of 2500.
            schedule.addRange(0, totalCompositeSegCounts);


            for (int j = 0; j < yTileCount; j++) {
                for (int i = 0; i < xTileCount; i++) {
                    int tileWidth = segmentSize(width, xTileCount, i);
                    int tileHeight = segmentSize(height, yTileCount, j);

                    // Each tile gets its own framebuffer of exactly its size, which the finally
                    // below destroys even when rendering throws.
                    FrameBuffer tileResult = FrameBuffer.createWithColorTexture(tileWidth, tileHeight);

                    int tileIndex = j * xTileCount + i;

                    Log.e("FocusRendererImpl", "renderBlur:sssssss i " + j + "j " + i);
                    Log.e("FocusRendererImpl", "renderBlur:sssssss partW " + tileWidth + "partH " + tileHeight);

                    try {
                        renderBlurPass(tileResult, inputTexture, depthTexture, width, height, xTileCount, i, yTileCount, j, tileIndex, schedule, inputSize);
                        drawFrameBufferAt(compositeBuffer, tileResult, xTileCount, i, yTileCount, j);
                    } finally {
                        FrameBuffer.destroyFrameBuffer(tileResult);
                    }
                    GLES20.glFinish();
                }
            }
        } finally {
            // Runs even on an exception: it pops the tile-level range, copies whatever tiles
            // reached the composite into outputTarget, and destroys the composite.
            schedule.removeLast();
            drawTexture(outputTarget, compositeBuffer.colorAttachment);
            FrameBuffer.destroyFrameBuffer(lastTiledResultDrawn);
        }
    }

    /**
     * Produces one tile into outputTarget, whose size must be the tile's size. Both preprocessing
     * passes run over the whole image, and the first slice loop runs at inputSize. The second
     * slice loop and the final blur run at the tile size, and textureMatrix limits sampling to
     * this tile's part of the image. Returns early without the final blur if the callback reports
     * cancellation.
     */
    public final void renderBlurPass(FrameBuffer outputTarget/*输出目标*/, Texture inputTexture/*原图*/, Texture depthTexture, int overallWidth, int overallHeight, int xTileCount, int xIndex, int yTileCount, int yIndex, int tileIndex, ProgressSchedule schedule, Size2 inputSize) {
        // modelMatrix 把整图映射到 (xIndex, yIndex) 这一块上

        final int outputTargetWidth = outputTarget.getWidth();
        final int outputTargetHeight = outputTarget.getHeight();

        final int inputWidth = inputSize.width;
        final int inputHeight = inputSize.height;
        // The matrix is written into the focus pass's own array, so the pass samples with it at
        // its next draws.
        float finalMatrixThisTime[] = this.bokehFocusPass.textureMatrix;
        {
            final int i = xIndex, j = yIndex;
            Matrix.setIdentityM(finalMatrixThisTime, 0);
            // Example: for a 1000 by 800 image in a 2 by 2 grid, tile (1, 0) is 500 by 400. baseX
            // is 0.5, baseY is 1 - (0 + 400) / 800 = 0.5, and both scales are 0.5, which maps unit
            // coordinates onto [0.5, 1] in both axes. baseY is flipped because texture coordinates
            // start at the bottom while tile rows start at the top.
            float baseX = segmentStart(overallWidth, xTileCount, i) * 1.0f / overallWidth;
            float baseY = 1.0f - (segmentStart(overallHeight, yTileCount, j) + outputTargetHeight) * 1.0f / overallHeight;
            Matrix.translateM(finalMatrixThisTime, 0, baseX, baseY, 0.0f);

            float scaleX = outputTargetWidth * 1.0f / overallWidth;
            float scaleY = outputTargetHeight * 1.0f / overallHeight;
            Matrix.scaleM(finalMatrixThisTime, 0, scaleX, scaleY, 1.0f);
        }

        final int commonPatchInputTextureId = inputTexture.id();
        final int preprocessTextureId;
        final int preprocessTexture2Id;

        {
            // bufferC holds the gamma preprocessing result at full image size as half-float RGBA
            // and is reallocated only when that size changes.
            if (bufferC.width != overallWidth || bufferC.height != overallHeight) {
                bufferC.releaseFrameBuffer();
                bufferC.createFrameBuffer(overallWidth, overallHeight, GLES30.GL_RGBA16F, GLES30.GL_HALF_FLOAT);
            }
            this.gammaPass.viewWidth = overallWidth;
            this.gammaPass.viewHeight = overallHeight;
            this.gammaPass.depthTextureId = depthTexture.id();
            final GammaPass programOfPreprocess = this.gammaPass;
            final GLFrameBuffer targetBuffer = bufferC;

            targetBuffer.bindFrameBuffer(programOfPreprocess.viewWidth, programOfPreprocess.viewHeight);
            programOfPreprocess.draw(commonPatchInputTextureId);
            targetBuffer.unbindFrameTexture();
            preprocessTextureId = bufferC.getFrameBufferTextureId();
        }
        {
            // bufferD does the same for the focus preprocessing result; the focus pass reads both
            // results for every slice.
            if (bufferD.width != overallWidth || bufferD.height != overallHeight) {
                bufferD.releaseFrameBuffer();
                bufferD.createFrameBuffer(overallWidth, overallHeight, GLES30.GL_RGBA16F, GLES30.GL_HALF_FLOAT);
            }
            this.focusGammaPass.viewWidth = overallWidth;
            this.focusGammaPass.viewHeight = overallHeight;
            this.focusGammaPass.depthTextureId = depthTexture.id();
            final FocusGammaPass programOfPreprocess = this.focusGammaPass;
            final GLFrameBuffer targetBuffer = bufferD;

            targetBuffer.bindFrameBuffer(programOfPreprocess.viewWidth, programOfPreprocess.viewHeight);
            programOfPreprocess.draw(commonPatchInputTextureId);
            targetBuffer.unbindFrameTexture();
            preprocessTexture2Id = bufferD.getFrameBufferTextureId();
        }
        {

            GlUtil.checkGlError("111111");
        }

        // Full-size scratch framebuffer that intermediate slice textures are drawn into; each
        // cancellation return and the normal path destroy it.
        FrameBuffer lastTiledResultDrawn = FrameBuffer.createWithColorTexture(overallWidth, overallHeight);
        ColorOverrideDrawer.drawOnce(lastTiledResultDrawn, Texture2D.wrap(preprocessTexture2Id, overallWidth, overallHeight));

        {
            FrameBuffer fb = FrameBuffer.createWithColorTexture(overallWidth, overallHeight);
            ColorOverrideDrawer.drawOnce(fb, Texture2D.wrap(preprocessTextureId, overallWidth, overallHeight));
            FrameBuffer.destroyFrameBuffer(fb);

        }


        // The shape texture is uploaded only when texture1Index is -1, where the shape comes from
        // texture1Path, and only when that path changed since the last upload; the old GL texture
        // is deleted first.
        if (this.focusParams.texture1Index == -1 && !this.focusParams.texture1Path.equals(texture1Path)) {
            if (this.texture1Id != -1) {
                GlUtil.deleteTexture(this.texture1Id);
            }
            Bitmap bitmap = decodeAsset(this.focusParams.texture1Path);
            // Decoded bitmaps are converted to ARGB_8888 before upload, and both bitmaps are
            // recycled afterwards; the texture size is passed to the focus pass along with the id.
            Bitmap temp = BitmapUtils.toArgb8888(bitmap);
            this.texture1Id = gl.util.GlUtil.loadTexture(-1, temp, false);
            this.bokehFocusPass.shapeTextureWValue = temp.getWidth();
            this.bokehFocusPass.shapeTextureHValue = temp.getHeight();
            temp.recycle();
            bitmap.recycle();
            texture1Path = this.focusParams.texture1Path;
        }
        // Same caching rule for the dust texture, keyed on texture2Path.
        if (this.focusParams.texture2Index == -1 && !this.focusParams.texture2Path.equals(texture2Path)) {
            if (this.texture2Id != -1) {
                GlUtil.deleteTexture(this.texture2Id);
            }
            Bitmap bitmap = decodeAsset(this.focusParams.texture2Path);
            Bitmap temp = BitmapUtils.toArgb8888(bitmap);
            this.texture2Id = gl.util.GlUtil.loadTexture(-1, temp, false);
            this.bokehFocusPass.dustTextureWValue = temp.getWidth();
            this.bokehFocusPass.dustTextureHValue = temp.getHeight();
            temp.recycle();
            bitmap.recycle();
            texture2Path = this.focusParams.texture2Path;
        }
        // The grain texture is loaded on the first render with grain enabled and kept until
        // release.
        if (this.focusParams.grainEnabled == 1 && grainTextureId == -1) {
            Bitmap bitmap = decodeAsset("other_image/grain_tex.png");
            Bitmap temp = BitmapUtils.toArgb8888(bitmap);
            this.grainTextureId = gl.util.GlUtil.loadTexture(-1, temp, false);
            this.bokehFocusPass.grainTextureSizeWidth = temp.getWidth();
            this.bokehFocusPass.grainTextureSizeHeight = temp.getHeight();
            temp.recycle();
            bitmap.recycle();
        }
        final BokehFocusPass programOfBokehFocus = this.bokehFocusPass;
        {
            programOfBokehFocus.preprocessedTextureId = preprocessTextureId;
            programOfBokehFocus.preprocessed2TextureId = preprocessTexture2Id;
            programOfBokehFocus.shapeTextureId = this.texture1Id;
            programOfBokehFocus.dustTextureId = this.texture2Id;
            programOfBokehFocus.grainTextureId = this.grainTextureId;
            // For the first slice loop the focus pass works at inputSize; these values switch to
            // the full image and tile sizes before the second loop.
            programOfBokehFocus.inputPreProcessedTexWidth = inputWidth;
            programOfBokehFocus.inputPreProcessedTexHeight = inputHeight;
            programOfBokehFocus.viewWidth = inputWidth;
            programOfBokehFocus.viewHeight = inputHeight;
            // Only bokehTargets[0] is compared, and both targets are reallocated together, so the
            // pair shares one size.
            if (this.bokehTargets[0].width != inputWidth || this.bokehTargets[0].height != inputHeight) {
                for (MultiTargetFrameBuffer bx : this.bokehTargets) {
                    bx.releaseFrameBuffer();
                    bx.createFrameBuffer(inputWidth, inputHeight);
                }
            }
        }

        {
            final int thisPatchIdentifier = tileIndex;
            // sliceCount must be at least 1, because a range of zero steps is rejected. With 4
            // tiles and 5 slices, tile 2 gets [5000, 7500] split into 80 steps of 31.25.
            final int sliceCount = this.focusParams.sliceCount;
            {
                // each slice: 15 steps in the first pass, 1 step in the second pass
                schedule.addRange(thisPatchIdentifier, 16 * sliceCount);
            }
            {
                // first pass over all slices, ping-ponging between bokehTargets
                System.currentTimeMillis();
                // The first slice reads the original input and no second texture; each later slice
                // reads both outputs of the previous slice.
                int bokehTexture = commonPatchInputTextureId;
                int bokehTexture2 = 0;

                for (int i = 0; i < sliceCount; i++) {
                    // Slices alternate between the two targets so a slice never writes the
                    // framebuffer whose textures it is reading.
                    final int currentIndex = i % 2;

                    // Cancellation is checked before each slice; returning here leaves the tile
                    // framebuffer without a blur result.
                    if (schedule.callback != null && schedule.callback.isCancelled()) {
                        FrameBuffer.destroyFrameBuffer(lastTiledResultDrawn);
                        return;
                    }

                    programOfBokehFocus.sliceIndexValue = i;
                    programOfBokehFocus.useTestsValue = 1;
                    programOfBokehFocus.flagValue = 1;
                    programOfBokehFocus.sliceTextureId = bokehTexture;
                    programOfBokehFocus.sliceTexture2Id = bokehTexture2;
                    MultiTargetFrameBuffer targetBuffer = this.bokehTargets[currentIndex];

                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetBuffer.ids != null ? targetBuffer.ids[0] : 0);
                    programOfBokehFocus.draw(-1);

                    GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
                    bokehTexture = targetBuffer.textures[0];
                    bokehTexture2 = targetBuffer.textures[1];

                    GLES20.glFinish();
                    // Each first-loop slice counts as 15 schedule steps. In the example above,
                    // after slice 0 of tile 2 progress is 5000 + 15 * 31.25 = 5468.75, reported as
                    // 0.546875.
                    for (int k = 0; k < 15; k++) {
                        schedule.advance();
                    }
                    if (schedule.listener != null) {
                        float progress = schedule.progress / 10000.0f;
                        System.currentTimeMillis();
                        schedule.listener.onProgress(progress);
                    }
                }
                {
                    int bokehTexture_HoriBlur = this.bokehTargets[(sliceCount - 1) % 2].textures[0];
                    {
                        {
                            lastTiledResultDrawn.bind2();
                            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                            this.texturePass.draw(bokehTexture);
                            lastTiledResultDrawn.unbind();
                            {
                                lastTiledResultDrawn.bind2();
                                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                                this.texturePass.draw(bokehTexture2);
                                lastTiledResultDrawn.unbind();
                            }
                        }
                        // The second loop samples the full-size preprocessed textures but renders
                        // at the tile size.
                        programOfBokehFocus.inputPreProcessedTexWidth = overallWidth;
                        programOfBokehFocus.inputPreProcessedTexHeight = overallHeight;
                        programOfBokehFocus.viewWidth = outputTargetWidth;
                        programOfBokehFocus.viewHeight = outputTargetHeight;
                        // gammaTargets follow the tile size, so they are reallocated whenever
                        // consecutive tiles differ in size, such as the last column taking the
                        // remainder.
                        if (this.gammaTargets[0].width != outputTargetWidth
                                || this.gammaTargets[0].height != outputTargetHeight
                        ) {
                            for (MultiTargetFrameBuffer gammaBuffer : this.gammaTargets) {
                                gammaBuffer.releaseFrameBuffer();
                                gammaBuffer.createFrameBuffer(outputTargetWidth, outputTargetHeight);
                            }
                        }
                        {
                            // Each gamma target is first seeded with the first texture of the
                            // matching bokeh target, before the second loop starts.
                            this.gammaTargets[0].bindTexture2D();
                            GLES20.glViewport(0, 0, outputTargetWidth, outputTargetHeight);
                            this.texturePass.draw(this.bokehTargets[0].textures[0]);
                            if (this.gammaTargets[0].ids != null) {
                                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.gammaTargets[0].ids[1]);
                            }
                            GLES20.glFinish();
                        }
                    }

                    {
                        this.gammaTargets[1].bindTexture2D();
                        GLES20.glViewport(0, 0, outputTargetWidth, outputTargetHeight);
                        this.texturePass.draw(this.bokehTargets[1].textures[0]);
                        if (this.gammaTargets[1].ids != null) {
                            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.gammaTargets[1].ids[1]);
                        }
                        GLES20.glFinish();

                        // second pass over all slices, ping-ponging between gammaTargets
                        System.currentTimeMillis();
                        // Second loop: the focus pass runs with flagValue 0 instead of 1, its
                        // first slice continues from the last first-loop outputs, and each slice
                        // counts as one schedule step.
                        for (int i = 0; i < this.focusParams.sliceCount; i++) {
                            final int currentIndex = i % 2;
                            if (schedule.callback != null && schedule.callback.isCancelled()) {
                                FrameBuffer.destroyFrameBuffer(lastTiledResultDrawn);
                                return;
                            }
                            MultiTargetFrameBuffer targetBuffer = this.gammaTargets[currentIndex];
                            targetBuffer.bindTexture2D();
                            GLES20.glViewport(0, 0, outputTargetWidth, outputTargetHeight);
                            programOfBokehFocus.sliceIndexValue = i;
                            programOfBokehFocus.flagValue = 0;
                            programOfBokehFocus.sliceTextureId = bokehTexture;
                            programOfBokehFocus.sliceTexture2Id = bokehTexture2;
                            programOfBokehFocus.draw(-1);
                            if (targetBuffer.ids != null) {
                                GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, targetBuffer.ids[1]);
                            }
                            bokehTexture = targetBuffer.textures[0];
                            bokehTexture2 = targetBuffer.textures[1];
                            GLES20.glFinish();
                            {
                                schedule.advance();
                                if (schedule.listener != null) {
                                    float progress = schedule.progress / 10000.0f;
                                    System.currentTimeMillis();
                                    schedule.listener.onProgress(progress);
                                }
                            }
                        }
                        // Pops this tile's range so the next tile's addRange subdivides the
                        // per-tile range from renderBlurTiles again; without it, the next tile
                        // would nest inside this one.
                        schedule.removeLast();

                        {
                            // The last slice wrote target (sliceCount - 1) % 2, which is index 0
                            // for 5 slices.
                            bokehTexture = this.gammaTargets[(sliceCount - 1) % 2].textures[0];
                            {
                                lastTiledResultDrawn.bind2();
                                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
                                this.texturePass.draw(bokehTexture);
                                lastTiledResultDrawn.unbind();
                                GLES20.glFinish();
                            }
                            FrameBuffer.destroyFrameBuffer(lastTiledResultDrawn);
                        }

                        {
                            // The final blur pass combines the original input, the slice result
                            // and the depth texture into the tile framebuffer at tile size. It
                            // uses the focus, gamma and distortion values set in setParams.
                            final int color = bokehTexture;
                            final int depth = depthTexture.id();
                            {
                                BokehBlurPass K = this.bokehBlurPass;
                                K.viewWidth = outputTargetWidth;
                                K.viewHeight = outputTargetHeight;
                                K.bokehTexture = color;
                                K.depthTexture = depth;
                                outputTarget.bind2();
                                K.draw(commonPatchInputTextureId);
                                outputTarget.unbind();
                            }
                            GLES20.glFinish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Decodes an asset into a Bitmap and closes the stream in every case, ignoring errors from
     * close; BitmapFactory returns null when the data cannot be decoded.
     */
    private static Bitmap decodeAsset(String path) {
        InputStream in = AssetLoader.INSTANCE.openStream(path);
        try {
            return BitmapFactory.decodeStream(in);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Copies the listed fields of params into this renderer's own FocusParams, then pushes them
     * into the passes' uniform fields. Shared values reach several passes: focus goes to the
     * focus, blur and focus-gamma passes, the gamma values go to the blur pass and both
     * preprocessing passes, and distortion goes to the focus and blur passes. Texture paths, tile
     * counts and slice count take effect on the next render. init must run first.
     */
    public final void setParams(FocusParams params) {
        {
            FocusParams f = this.focusParams;
            f.focus = params.focus;
            f.focusOffset = params.focusOffset;
            f.exposure = params.exposure;
            f.ratio = params.ratio;
            f.highlight = params.highlight;
            f.dispersion = params.dispersion;
            f.gamma1 = params.gamma1;
            f.gamma2 = params.gamma2;
            f.squeeze = params.squeeze;
            f.rotate = params.rotate;
            f.smoothing = params.smoothing;
            f.bilinear = params.bilinear;
            f.distortion = params.distortion;
            f.erosion = params.erosion;
            f.field = params.field;
            f.xTransverse = params.xTransverse;
            f.yTransverse = params.yTransverse;
            f.offRotate = params.offRotate;
            f.offRadiate = params.offRadiate;
            f.texture1Index = params.texture1Index;
            f.shapeStar = params.shapeStar;
            f.performanceRatio = params.performanceRatio;
            f.performance = params.performance;
            f.sliceIndex = params.sliceIndex;
            f.sliceCount = params.sliceCount;
            f.tilesX = params.tilesX;
            f.tilesY = params.tilesY;
            f.blurSamples = params.blurSamples;
            f.texture1Path = params.texture1Path;
            f.ratioX = params.ratioX;
            f.ratioY = params.ratioY;
            f.texture2Path = params.texture2Path;
            f.texture2Index = params.texture2Index;
            f.edgeWidth = params.edgeWidth;
            f.shapeScaleX = params.shapeScaleX;
            f.shapeScaleY = params.shapeScaleY;
            f.sharpness = params.sharpness;
            f.grainEnabled = params.grainEnabled;
            f.edgeHeight = params.edgeHeight;
            f.gamma3 = params.gamma3;
        }
        {
            FocusParams f = this.focusParams;

            BokehFocusPass s1 = this.bokehFocusPass;
            float focus = f.focus;
            s1.focusValue = focus;
            s1.softFocusValue = f.focusOffset;
            BokehBlurPass s2 = this.bokehBlurPass;
            s2.focus = focus;
            float gamma1 = f.gamma1;
            s2.gamma1 = gamma1;
            this.gammaPass.gamma1Value = gamma1;
            s1.intensityValue = f.exposure;
            s1.exponentValue = f.ratio;
            s1.highlightValue = f.highlight;
            s1.dispersionValue = f.dispersion;
            float gamma2 = f.gamma2;
            s2.gamma2 = gamma2;
            this.gammaPass.gamma2Value = gamma2;
            s1.squeezeValue = f.squeeze;
            s1.rotateValue = f.rotate;
            s1.smoothingValue = f.smoothing;
            s1.bilinearValue = f.bilinear;
            float distortion = f.distortion;
            s1.distortionValue = distortion;
            s2.distortion = distortion;
            s1.erosionValue = f.erosion;
            s1.fieldValue = f.field;
            s1.offRadiateValue = f.offRadiate;
            s1.offRotateValue = f.offRotate;
            // The texture indices also serve as the focus pass's shape and dust type values; -1 is
            // the case where renderBlurPass loads the texture from a path.
            s1.shapeTypeValue = f.texture1Index;
            s1.shapeStarValue = f.shapeStar;
            s1.dustTypeValue = f.texture2Index;
            s1.edgeWidth = f.edgeWidth;
            s1.edgeHeight = f.edgeHeight;
            s1.sharpStressValue = f.sharpness;
            s1.shapeScaleX = f.shapeScaleX;
            s1.shapeScaleY = f.shapeScaleY;
            s1.ratioX = f.ratioX;
            s1.ratioY = f.ratioY;
            s1.showGrainValue = f.grainEnabled;
            s2.xTransverse = f.xTransverse;
            s2.yTransverse = f.yTransverse;
            s1.sliceCountValue = f.sliceCount;
            s1.sliceIndexValue = f.sliceIndex;
            s1.performanceValue = f.performance;
            s1.performanceRatioValue = f.performanceRatio;
        }
        {
            this.focusGammaPass.gamma1Value = this.focusParams.gamma1;
            this.focusGammaPass.gamma2Value = this.focusParams.gamma2;
            this.focusGammaPass.gamma3Value = this.focusParams.gamma3;
            this.focusGammaPass.focusValue = this.focusParams.focus;
        }

    }

    /**
     * Frees the drawers, passes, framebuffers and lazily loaded textures, and resets texture ids
     * to -1; it needs a current GL context. The pool is released only when init created it.
     */
    public final void release() {
        if (this.plainDrawer != null) {
            this.plainDrawer.release();
            this.plainDrawer = null;
        }
        if (this.gammaPass != null) {
            this.gammaPass.release();
            this.gammaPass = null;
        }
        if (this.focusGammaPass != null) {
            this.focusGammaPass.release();
            this.focusGammaPass = null;
        }
        if (this.bokehBlurPass != null) {
            this.bokehBlurPass.release();
            this.bokehBlurPass = null;
        }
        if (this.bokehFocusPass != null) {
            this.bokehFocusPass.release();
            this.bokehFocusPass = null;
        }

        {
            this.bokehTargets[0].releaseFrameBuffer();
            this.bokehTargets[0] = null;
            this.bokehTargets[1].releaseFrameBuffer();
            this.bokehTargets[1] = null;
        }
        {
            this.gammaTargets[0].releaseFrameBuffer();
            this.gammaTargets[0] = null;
            this.gammaTargets[1].releaseFrameBuffer();
            this.gammaTargets[1] = null;
        }


        this.bufferA.releaseFrameBuffer();
        this.bufferA = null;
        this.bufferB.releaseFrameBuffer();
        this.bufferB = null;
        this.bufferC.releaseFrameBuffer();
        this.bufferC = null;
        this.bufferD.releaseFrameBuffer();
        this.bufferD = null;
        if (texture1Id != -1) {
            GlUtil.deleteTexture(texture1Id);
            texture1Id = -1;
        }

        if (texture2Id != -1) {
            GlUtil.deleteTexture(texture2Id);
            texture2Id = -1;
        }

        if (grainTextureId != -1) {
            GlUtil.deleteTexture(grainTextureId);
            grainTextureId = -1;
        }

        if (spareTextureId != -1) {
            GlUtil.deleteTexture(spareTextureId);
            spareTextureId = -1;
        }

        if (this.bufferE != null) {
            this.bufferE.releaseFrameBuffer();
            this.bufferE = null;
        }
        if (this.texturePass != null) {
            this.texturePass.release();
            this.texturePass = null;
        }

        if (this.transformDrawer != null) {
            this.transformDrawer.release();
            this.transformDrawer = null;
        }

        if (this.colorDrawer != null) {
            this.colorDrawer.release();
            this.colorDrawer = null;
        }

        if (this.ownsPool) {
            pool.release();
            pool = null;
            this.ownsPool = false;
        }
    }

}
