/*
 * Renders colour adjustments for one input frame through a TuneRenderer, and can first derive
 * automatic level settings from a source bitmap. process() creates the renderer on first use and,
 * when needsAutoLevel is set, writes the auto-level result into adjustArgs. It then pushes
 * adjustArgs, maskModel and toningModel into the renderer and draws the base tune pass. Each local
 * toning point's masked adjustment is stacked on top, and the result is drawn into a framebuffer
 * taken from stateCache. inputFrame, pointTextures and namedTextures must be set before process()
 * runs.
 */
package app.selneTro;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.os.Looper;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.opencv.android.Utils;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.core.MatOfInt;
import org.opencv.imgproc.Imgproc;

import app.velvanix.node.TuneRenderer;
import app.depth.ReLensAppProcessContext;
import app.depth.ImportNodeBase;
import app.dispatch6.RenderParams;
import app.filter3.AdjustRenderer;
import gl.util.GlUtil;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.model.PortfolioSourceSupplier;
import app.preference.PreferenceStore;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import gl2.Framebuffer;
import gl2.Texture;
import gl2.Texture2D;
import pool.Supplier2;

public final class ColorLabRenderNode extends ImportNodeBase {
    public final StateCache stateCache;
    public TuneRenderer tuneRenderer;
    public final AdjustRenderArgs adjustArgs;
    public final ValvoVelModel maskModel;
    public final PrinoNexModel toningModel;
    public boolean needsAutoLevel;
    /**
     * Five auto-level values, each clamped to 0..100. Null means they are not yet computed, so the
     * next process() with needsAutoLevel computes them.
     */
    public double[] autoLevelValues;
    public boolean useMaskRegion;
    public Texture inputFrame;
    /**
     * Mask textures keyed by toning point id. This map must be non-null when process() runs,
     * because isEmpty() is called on it.
     */
    public HashMap<Long, GlTexture> pointTextures;
    public HashMap<String, GlTexture> namedTextures;
    public Bitmap sourceBitmap;

    public ColorLabRenderNode(ReLensAppProcessContext context) {
        super(context, "ColorLabRenderNode");
        this.stateCache = new StateCache(new PortfolioSourceSupplier(this, 3));
        this.adjustArgs = new AdjustRenderArgs();
        this.maskModel = new ValvoVelModel();
        this.toningModel = new PrinoNexModel();
        this.autoLevelValues = null;
    }

    public final class StateCache extends CachedTargetNode {

        public StateCache(final Supplier2 supplier) {
            super(supplier);
        }
    }


    @Override
    public final NodeOutput createOutput() {
        return this.stateCache;
    }

    @Override
    public final void onRelease() {
        // Nulling the field after release lets onRelease run more than once, and lets a later
        // process() build a fresh renderer.
        if (tuneRenderer != null) {
            tuneRenderer.release();
            tuneRenderer = null;
        }
    }

    @Override
    public final PipelineResult process(final RenderParams params) {
        if (this.tuneRenderer == null) {
            this.tuneRenderer = new TuneRenderer();
        }
        if (needsAutoLevel) {
            if (autoLevelValues == null) {
                // The histogram is only computed off the main looper; on the main thread this
                // throws instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new RuntimeException("主线程执行含I/O的操作!!!");
                }
                if (sourceBitmap != null) {
                    // A zero-sized bitmap is skipped and autoLevelValues stays null, so the adjust
                    // map is left untouched for this frame.
                    if (Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight()) > 0) {
                        Mat inputMat = new Mat();
                        Utils.bitmapToMat(sourceBitmap, inputMat);
                        Imgproc.cvtColor(inputMat, inputMat, Imgproc.COLOR_RGB2GRAY);

                        ArrayList<Mat> image_planes = new ArrayList<>();
                        image_planes.add(inputMat);

                        MatOfInt channels = new MatOfInt();
                        channels.fromArray(0);
                        Mat hist = new Mat();
                        MatOfInt histSize = new MatOfInt();
                        histSize.fromArray(256);

                        MatOfFloat ranges = new MatOfFloat();
                        ranges.fromArray(0f, 256f);
                        // Builds one 256-bin grey-level histogram over the whole image; the empty
                        // Mat passed in means no mask is applied.
                        Imgproc.calcHist(image_planes, channels, new Mat(), hist, histSize, ranges);

                        // 累积直方图
                        float[] acc = new float[256];
                        // acc[i] counts the pixels whose grey level is at most i, so acc[255] is
                        // the pixel total.
                        acc[0] = (float) hist.get(0, 0)[0];
                        for (int i = 1; i < 256; i++) {
                            acc[i] = acc[i - 1] + (float) hist.get(i, 0)[0];
                        }

                        float total = acc[255];
                        // cdfMin is 0.5% of the pixels and cdfQuarter is 25%; the scans below find
                        // the grey levels where the cumulative count crosses these fractions.
                        float cdfMin = total / 200;
                        float cdfQuarter = total / 4;
                        int low = 0;
                        int shadow = 0;
                        int mid = 0;
                        int high = 255;
                        int highlight = 255;
                        // low stops at the first level whose cumulative count reaches 0.5%, and
                        // shadow at the first to reach 25%. Both loops end by 255, because
                        // acc[255] equals total.
                        while (acc[low] < cdfMin) {
                            low++;
                        }
                        while (acc[shadow] < cdfQuarter) {
                            shadow++;
                        }
                        while (acc[mid] < cdfQuarter * 2) {
                            mid++;
                        }
                        // Scanning downward, high ends at the highest level with at most 99.5% of
                        // pixels at or below it, and highlight ends at the one with at most 75%.
                        // The > 0 guard keeps the index from going negative.
                        while (acc[high] > total - cdfMin && high > 0) {
                            high--;
                        }
                        while (acc[highlight] > total - cdfQuarter && highlight > 0) {
                            highlight--;
                        }
                        // Contrast stretches low..high to 0..255 and is then softened to a quarter
                        // of that stretch. Example: low 10 and high 245 give 255/236 ≈ 1.0805,
                        // then 1 + 0.25 × 0.0805 ≈ 1.0201. Brightness is then -1.0201 × 10 × 0.25
                        // ≈ -2.55.
                        float contrast = 255f / Math.max(high - low + 1, 1);
                        contrast = 1.0f + 0.25f * (contrast - 1.0f);
                        float brightness = -contrast * low;
                        brightness = 0.25f * brightness;
                        float shadowRate = (float) shadow / 255f;
                        float shadowN = 0.5f;
                        // A 25% point below mid-grey lifts shadowN above 0.5: shadow 64 gives a
                        // rate of 0.251 and shadowN 0.749. Otherwise shadowN stays at 0.5.
                        if (shadowRate < 0.5f) {
                            shadowN = 0.5f - shadowRate + 0.5f;
                        }
                        float highlightRate = (float) highlight / 255f;
                        float highlightN = 0.5f;
                        // In the same way, highlight 192 gives a rate of 0.753 and highlightN
                        // 0.247, while a rate of 0.5 or less keeps 0.5.
                        if (highlightRate > 0.5f) {
                            highlightN = 0.5f - highlightRate + 0.5f;
                        }
                        // Weights shadow by 0.25 and highlight by 0.75 around 0.5; with the
                        // examples above, -0.062 + 0.190 + 0.5 ≈ 0.627.
                        float globalN = (float) ((0.5 - shadowN) * 0.25 + (0.5 - highlightN) * 0.75 + 0.5f);

                        inputMat.release();
                        hist.release();
                        // Each value is scaled to percent and clamped to 0..100; the examples give
                        // about 52.0, 50.0, 74.9, 24.7 and 62.7.
                        autoLevelValues = new double[]{
                                Math.min(100, Math.max(0, (contrast - 0.5) * 100)),
                                Math.min(100, Math.max(0, (brightness / 255f - (1.0f - contrast) / 2f + 0.5) * 100)),
                                Math.min(100, Math.max(0, shadowN * 100)),
                                Math.min(100, Math.max(0, highlightN * 100)),
                                Math.min(100, Math.max(0, globalN * 100)),
                        };
                    }
                }
            }
            // 将自动色阶结果写入调整参数
            if (autoLevelValues != null) {
                // Array slots go to adjust keys 1, 0, 8, 9 and 5 in order. These entries are
                // overwritten on every process() while needsAutoLevel is set, including values
                // copied in by ValueCopyTask.
                Map<Long, Double> adjustValuesMap = adjustArgs.getAdjustValuesMap();
                adjustValuesMap.put(1L, autoLevelValues[0]);
                adjustValuesMap.put(0L, autoLevelValues[1]);
                adjustValuesMap.put(8L, autoLevelValues[2]);
                adjustValuesMap.put(9L, autoLevelValues[3]);
                adjustValuesMap.put(5L, autoLevelValues[4]);
            }
        }
        // The renderer is refreshed after the auto-level write, so the args it receives include
        // those values.
        this.tuneRenderer.updateParams(adjustArgs, maskModel);
        this.tuneRenderer.prinoNexModel.copyValueFrom(toningModel);

        // 创建输出
        int width = this.inputFrame.getWidth();
        int height = this.inputFrame.getHeight();
        TuneRenderer renderer = this.tuneRenderer;
        Framebuffer output = this.stateCache.obtainTexture2(width, height, "ColorLabRenderNode_out");

        // 执行渲染
        GlUtil.checkGlError("aaa");
        GlTexture baseTexture = renderer.applyTune(this.inputFrame, this.namedTextures);
        Texture2D baseFrame = Texture2D.wrap(baseTexture.textureId, baseTexture.width, baseTexture.height);
        AdjustRenderer adjustRenderer = renderer.secondToneFilter;
        PrinoNexModel prinoNex = renderer.prinoNexModel;
        FramebufferManager manager = GlContext.currentManager();
        manager.clearUsedIds();
        // clearUsedIds comes first. current then holds the base pass, and each blended result
        // below replaces it.
        GlTexture current = manager.obtainTexture(baseFrame.size().width, baseFrame.size().height);
        GlUtil.checkGlError("zzz");
        manager.attachTexture(current);
        int baseTextureId = baseFrame.textureId[0];
        // Every draw into a manager texture follows the order attachTexture, draw,
        // bindFramebuffer, and the point loop repeats that order.
        renderer.maskCache.draw(baseTextureId);
        manager.bindFramebuffer();
        GlUtil.checkGlError("xxx");
        try {
            // Point stacking only runs when mask textures exist, the toning model is not at its
            // defaults, and the feature is not disabled in preferences.
            GlUtil.checkGlError("kkk");
            // 从后往前叠加每个局部调色点的效果
            if (!pointTextures.isEmpty() && !prinoNex.isDefaultAdjustValue()
                    && !PreferenceStore.InstanceHolder.FeatureFlags.isPrinoNexDisabled()) {
                ArrayList<PrinoNexPointModel> points = prinoNex.getList();
                AdjustRenderArgs defaultArgs = new AdjustRenderArgs();
                // Walks the points from last to first. It skips any point whose args equal a fresh
                // AdjustRenderArgs, and any point with no mask texture.
                for (int i = points.size() - 1; i >= 0; i--) {
                    PrinoNexPointModel point = points.get(i);
                    if (!point.getAdjustRenderArgs().equals(defaultArgs)) {
                        GlTexture maskTexture = pointTextures.get(point.getId());
                        if (maskTexture != null) {
                            // current is retained before it is passed to applyAdjustments, and it
                            // is still used as the base in renderMasked. The two releases after
                            // the blend let go of it and of the adjusted texture.
                            current.retain();
                            adjustRenderer.adjustArgs = point.getAdjustRenderArgs();
                            GlTexture adjusted = adjustRenderer.applyAdjustments(current);
                            GlTexture blended = manager.obtainTexture(adjusted.width, adjusted.height);
                            manager.attachTexture(blended);
                            renderer.maskBlender.renderMasked(current, adjusted, maskTexture);
                            manager.bindFramebuffer();
                            manager.releaseTexture(current);
                            manager.releaseTexture(adjusted);
                            // The blend becomes the base for the next point, so the effects pile
                            // up one on another.
                            current = blended;
                        }
                    }
                }
            }
        } finally {
            // trimCache runs even if a point fails to render.
            manager.trimCache();
            GlUtil.checkGlError("jjj");
        }
        // baseTexture can be released once the point loop is done, since baseFrame only wraps its
        // id.
        baseTexture.release();
        GlUtil.checkGlError("bbb");
        try {
            int outputWidth = output.getWidth();
            int outputHeight = output.getHeight();
            renderer.drawInput(output, current.textureId, outputWidth, outputHeight);
        } finally {
            // current is released even if drawInput throws.
            GlContext.currentManager().releaseTexture(current);
        }
        // glFinish blocks until the GL commands have completed, so the output is fully written
        // before process() returns.
        GLES20.glFinish();
        return PipelineResult.PipelineResultFactory.createCancelled();
    }
}
