/*
 * Applies image filters using the current GL context's texture pool and draws the result into a
 * caller's framebuffer. applyFilter has two routes. Pass 2 copies the input into a pooled texture,
 * runs each cached LUT entry over it, and builds and runs composite adjust and overlay stages for
 * high filter ids. Any other pass picks a built-in effect by the ld code: either a two-stage blur
 * and colour grade at 1000x1000, or a masked EffectPipeline preset whose texture is then copied
 * into a pooled one. Both routes end in drawTexture and then return the pooled texture.
 * setUsingFilters fills the active filter list that pass 2 reads, and release frees the
 * framebuffers the engine holds.
 */
package app.velvanix.node;

import gl.util.GlUtil;
import util.MathUtil;
import koloro.KoloroResMgr;
import android.text.TextUtils;
import com.weltetec.depthEditor.app.App;
import app.beauty.preset.ShapeUtilKt;
import app.beauty.presets.TaskRunnable;
import app.zenbetix.BlurFilter;
import app.config2.BlendModeResMap;
import app.context.ListUtil;
import app.context.ThreadUtil;
import app.filter.cache.FilterConfigCache;
import app.filter2.AmbianceFilter;
import app.filter2.BaseFilter;
import app.filter2.CustomShaderFilter;
import app.filter2.BlacksFilter;
import app.filter2.BloomFilter;
import app.filter2.BrightnessFilter;
import app.filter2.ContrastFilter;
import app.filter2.CurveGroupFilter;
import app.filter2.CurvesFilter;
import app.filter2.ExposureFilter;
import app.filter2.FadeFilter;
import app.filter2.GrainFilter;
import app.filter2.GammaFilter;
import app.filter2.HueFilter;
import app.filter2.LookupFilter;
import app.filter2.OpacityVignetteFilter;
import app.filter2.ParamsFilter;
import app.filter2.PassthroughFilter;
import app.filter2.SaturationFilter;
import app.filter2.SaturationFilter2;
import app.filter2.SharpenFilter;
import app.filter2.SplineCurveFilter;
import app.filter2.SplitToneFilter;
import app.filter2.StrengthFilterGroup;
import app.filter2.SwirlFilter;
import app.filter2.SwirlFilter2;
import app.filter2.TemperatureFilter;
import app.filter2.TextureInputFilter;
import app.filter2.ToneCurveFilter;
import app.filter2.VignetteFilter;
import app.filter2.WhitesFilter;
import app.filter3.BitmapPreloader;
import app.filter3.FilterCache;
import app.filter3.FilterRenderState;
import app.filter4.DualInputStrengthProgram;
import app.filter4.DualPassRenderer;
import app.filter4.EffectPipeline;
import app.filter4.IntensityProgram;
import app.filter4.StrengthProgram;
import app.filter4.SwirlProgram;
import app.gl.filter.TransformDrawer;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import app.gl6.VertexAttribute;
import app.bokeh4.TexturePass;
import app.shader.CompositeEffect;
import app.shader.DirectionalGlowEffect;
import app.shader.MultiPassEffect;
import app.shader.ShaderPass;
import app.shader.ShiftEffect;
import app.shader.TextureSizeEffect;
import app.shader.TimedEffect;
import app.surface.SurfaceRenderer;
import analytics2.Analytics;
import color.filter.OverlayUsageState;
import crop2.CropState;
import dispatch.BufferUtil;
import app.zenbetix.ColorGradeFilter;
import effect.glfilter.FramebufferHolder;
import effect.glfilter.ResolutionUniformTask;
import egl.GlResources;
import gl2.Framebuffer;
import gl2.ShaderProgram;
import gl2.Texture;
import gl2.Texture2D;
import image.BitmapUtils;
import render.framebuffer.GLFrameBuffer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.util.Log;

import com.prilaren.kolorofilter.entity.CompositeFilterConfig;
import com.prilaren.kolorofilter.entity.UsingFilterItem;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Owns one renderer per route for its whole life; the fields are final, so release frees their GL
 * resources but leaves every field non-null.
 */
public final class FilterRenderEngine {

    /**
     * Holds the active filter list (filterChanges), the sorted LUT entries and the per-filter-id
     * composite render states in loadTasks, all read by the pass-2 route.
     */
    public final FilterCache filterRenderer = new FilterCache();
    /**
     * Copies a texture id into whichever pooled texture is attached; used for the input copy in
     * pass 2 and for the final copy of the effect result in the other route.
     */
    public final TexturePass textureRenderer = new TexturePass();
    /**
     * Blur and colour-grade pipeline used for code 300101; its two framebuffer holders are created
     * lazily on first use.
     */
    public final app.zenbetix.EffectPipeline previewRenderer = new app.zenbetix.EffectPipeline();
    /**
     * Chooses between the two pass-2 loops: true runs only the LUT chain, false also runs
     * composite stages for entries with high filter ids.
     */
    public boolean useLut;
    /**
     * Pipeline used for codes 300102 and 300103, fully wired in the constructor so applyFilter
     * only has to pick a preset and a mask.
     */
    public final EffectPipeline filterContext;
    /**
     * Quad drawer used by drawTexture to place the final texture into the output framebuffer.
     */
    public final TransformDrawer renderPass;

    public FilterRenderEngine() {
        EffectPipeline pipeline = new EffectPipeline();
        // -1 marks a mask texture not loaded yet; applyFilter decodes and uploads each mask the
        // first time its code is used.
        pipeline.firstMaskTexture = -1;
        pipeline.secondMaskTexture = -1;
        pipeline.blendPass = new DualInputStrengthProgram();
        pipeline.intensityPass = new IntensityProgram();
        DualPassRenderer dualPassRenderer = new DualPassRenderer();
        float[] identityMatrix = GlUtil.IDENTITY_MATRIX;
        // Both draw programs of the dual-pass renderer get shader sources read through
        // EncryptShaderUtil from raw resources.
        String firstShader = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820720);
        dualPassRenderer.outputProgram = dualPassRenderer.new DrawProgram(firstShader);
        String secondShader = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820721);
        dualPassRenderer.intermediateProgram = dualPassRenderer.new DrawProgram(secondShader);
        // The dual-pass renderer owns its own two framebuffers, separate from the pipeline's four,
        // and release frees them separately.
        dualPassRenderer.firstTarget = new GLFrameBuffer(1);
        dualPassRenderer.secondTarget = new GLFrameBuffer(1);
        pipeline.blurPass = dualPassRenderer;
        pipeline.strengthPass = new StrengthProgram();
        pipeline.swirlPass = new SwirlProgram();
        // Four framebuffers the pipeline renders through; targetOne is the one applyFilter binds
        // and clears before the intensity pass.
        pipeline.targetOne = new GLFrameBuffer(1);
        pipeline.targetTwo = new GLFrameBuffer(1);
        pipeline.targetThree = new GLFrameBuffer(1);
        pipeline.targetFour = new GLFrameBuffer(1);
        filterContext = pipeline;
        renderPass = new TransformDrawer();
        // Prepared once at construction so drawTexture only has to select the program and draw.
        renderPass.prepare();
    }

    /**
     * Draws textureId over the whole output framebuffer with GL blending switched off, so the new
     * pixels overwrite the framebuffer instead of mixing with it. width and height size the source
     * quad; applyFilter passes the output's own size for both.
     */
    public final void drawTexture(Framebuffer framebuffer, int textureId, int width, int height) {
        ShaderProgram shaderProgram = this.renderPass;
        shaderProgram.use();
        try {
            shaderProgram.enabled = true;
            shaderProgram.counter = 0;
            // Viewport spans the full target framebuffer, whatever the size of the source texture.
            shaderProgram.setViewport(0, 0, framebuffer.getWidth(), framebuffer.getHeight());
            GLES20.glDisable(GLES20.GL_BLEND);
            shaderProgram.bindTexture("inputImageTexture", Texture2D.wrap(textureId, width, height));
            TransformDrawer transformDrawer = this.renderPass;
            float w = (float) width;
            float h = (float) height;
            // Source quad is w by h and its last two values put the centre at w/2, h/2, e.g. 540,
            // 360 for a 1080x720 texture.
            transformDrawer.setQuad(w, h, 0.0f, 0.0f, w, h, 0.0f, w / 2.0f, h / 2.0f);
            // Destination rectangle covers the whole framebuffer starting at its origin.
            this.renderPass.setRect(0.0f, 0.0f, (float) framebuffer.getWidth(), (float) framebuffer.getHeight(), 0.0f, 0.0f, 0.0f);
            shaderProgram.render(framebuffer);
        } finally {
            // Unbinds the program in finally, so even a throwing render leaves no program bound
            // for later GL calls.
            GLES20.glUseProgram(0);
        }
    }

    /**
     * Releases the lookup cache, the texture copier, both blur stage holders and every framebuffer
     * of the effect pipeline and of its dual-pass renderer, each guarded by a null check.
     */
    public final void release() {
        FilterCache filterCache = this.filterRenderer;
        if (filterCache != null) {
            filterCache.release();
            // Logs the name of the thread doing the release, which tells which GL thread tore down
            // the lookup cache.
            Log.i("GLContextOP", Thread.currentThread().getName() + ": lookup renderer release.");
        }

        TexturePass texturePass = this.textureRenderer;
        if (texturePass != null) {
            texturePass.release();
        }

        app.zenbetix.EffectPipeline blurPipeline = this.previewRenderer;
        if (blurPipeline != null) {
            // Stage holders exist only if the 300101 route ran at least once, since that route
            // creates them lazily.
            FramebufferHolder holder = blurPipeline.stageB;
            if (holder != null) {
                holder.release();
            }
            holder = blurPipeline.stageA;
            if (holder != null) {
                holder.release();
            }
        }

        EffectPipeline effectPipeline = this.filterContext;
        if (effectPipeline != null) {
            GLFrameBuffer glFrameBuffer;

            glFrameBuffer = effectPipeline.targetOne;
            if (glFrameBuffer != null) {
                glFrameBuffer.release();
            }

            glFrameBuffer = effectPipeline.targetTwo;
            if (glFrameBuffer != null) {
                glFrameBuffer.release();
            }

            glFrameBuffer = effectPipeline.targetThree;
            if (glFrameBuffer != null) {
                glFrameBuffer.release();
            }

            glFrameBuffer = effectPipeline.targetFour;
            if (glFrameBuffer != null) {
                glFrameBuffer.release();
            }

            // The dual-pass renderer's framebuffers are not among the pipeline's four targets, so
            // they need their own release.
            DualPassRenderer dualPassRenderer = effectPipeline.blurPass;
            if (dualPassRenderer != null) {
                glFrameBuffer = dualPassRenderer.firstTarget;
                if (glFrameBuffer != null) {
                    glFrameBuffer.release();
                }

                glFrameBuffer = dualPassRenderer.secondTarget;
                if (glFrameBuffer != null) {
                    glFrameBuffer.release();
                }
            }
        }
    }

    /**
     * Renders in into out through one of two routes and always finishes by drawing a pooled
     * texture into out and returning it to the pool. Pass 2 runs the active filter list; any other
     * pass ignores that list and chooses a built-in effect by ld, where d acts as a percentage for
     * the blur amount only under 300101. An unrecognised ld leaves texture id -1 for the final
     * copy.
     */
    public final void applyFilter(Framebuffer out, Texture in, int pass, int ld, float d) {
        GlTexture filterTexture;

        // Texture id produced by the non-pass-2 route; it is copied into a pooled texture before
        // the final draw.
        int compositeIndex;

        // Route choice: 2 runs the filter list, any other value runs the effect selected by ld.
        if (pass == 2) {
            // The pool's used-id record is cleared before a texture the size of the input is taken
            // and attached.
            GlContext.currentManager().clearUsedIds();
            filterTexture = GlContext.currentManager().obtainTexture(in.getWidth(), in.getHeight());
            GlContext.currentManager().attachTexture(filterTexture);
            // Copies the input into the pooled texture so the filter chain works on a texture of
            // its own rather than the caller's.
            this.textureRenderer.draw(in.id());
            GlContext.currentManager().bindFramebuffer();
            // glFinish waits for the copy to complete before any filter pass reads it.
            GLES20.glFinish();
            if (this.useLut) {
                FilterCache filterCache = this.filterRenderer;
                // The unmodifiable view only feeds the emptiness check; with no active filters the
                // copied input reaches the final draw unchanged.
                if (!ListUtil.isEmpty(Collections.unmodifiableList(filterCache.filterChanges.items))) {
                    LookupFilter lookupFilter = filterCache.pipeline;
                    // The lookup program is prepared lazily, the first time a non-empty filter
                    // list is applied.
                    if (!lookupFilter.programReady) {
                        lookupFilter.prepare();
                    }

                    // Entries are brought up to date with the filter list and then sorted, so the
                    // loop applies filters in sorted order.
                    filterCache.refresh();
                    filterCache.sortEntries();

                    for (int i = 0; i < filterCache.entries.size(); ++i) {
                        FilterCache.FilterEntry filterCacheFilterEntry = filterCache.entries.get(i);
                        GlTexture glTexture = filterCacheFilterEntry.lut;
                        // Entries without a positive LUT texture id are skipped and leave the
                        // image as it was.
                        if (glTexture.textureId > 0) {
                            float w = filterCacheFilterEntry.filterItem.intensity;
                            // Each entry's own intensity and LUT are set on the shared lookup
                            // filter just before its pass, so no entry runs with another's
                            // settings.
                            lookupFilter.intensity = w;
                            lookupFilter.lutTexture = glTexture;
                            // Each pass returns a new texture that becomes the input of the next
                            // entry.
                            filterTexture = lookupFilter.process(filterTexture);
                        }
                    }
                }
            } else {
                // Same LUT chain as the branch above, followed for each high-id entry by its
                // composite adjust and overlay stages.
                FilterCache filterCache = this.filterRenderer;
                if (!ListUtil.isEmpty(Collections.unmodifiableList(filterCache.filterChanges.items))) {
                    BaseFilter baseFilter = filterCache.pipeline;
                    if (!baseFilter.programReady) {
                        baseFilter.prepare();
                    }

                    filterCache.refresh();
                    filterCache.sortEntries();

                    for (int i = 0; i < filterCache.entries.size(); ++i) {
                        FilterCache.FilterEntry entry = filterCache.entries.get(i);
                        GlTexture texture = entry.lut;
                        if (texture.textureId > 0) {
                            float w = entry.filterItem.intensity;
                            LookupFilter lookupFilter = filterCache.pipeline;
                            lookupFilter.intensity = w;
                            lookupFilter.lutTexture = texture;
                            filterTexture = lookupFilter.process(filterTexture);
                            // Integer division decides the route: id 199999 gives 1999 and stays a
                            // plain LUT, 200000 gives 2000 and gets composite stages.
                            long filterId = entry.filterItem.filterId;
                            // Composite filters carry ids from 200000 upwards
                            if (filterId / 100L >= 2000L) {
                                // Render states are cached per filter id in loadTasks; a new one
                                // is created only when the global config cache holds a composite
                                // config for this id, and it copies the filter list's released
                                // flag.
                                FilterRenderState state = (FilterRenderState) filterCache.loadTasks.get(filterId);
                                CompositeFilterConfig config = (CompositeFilterConfig)
                                        FilterConfigCache.INSTANCE.filters.get(filterId);

                                if (state == null && config != null) {
                                    state = new FilterRenderState();
                                    state.filterConfig = config;
                                    state.released = filterCache.filterChanges.released;

                                    filterCache.loadTasks.put(filterId, state);
                                }

                                // Intensity and size are refreshed on every call, so stage
                                // parameters follow the current intensity and output size;
                                // timestamp is reset to 0 each time.
                                if (state != null) {
                                    state.timestamp = 0L;
                                    state.intensity = w;
                                    state.width = filterTexture.width;
                                    state.height = filterTexture.height;

                                    // Stages are built once per state; needsUpdate is set after
                                    // building so later calls reuse them.
                                    if (!state.needsUpdate) {
                                        // A state with no config skips all stage work for this
                                        // entry and stays unbuilt, so the build is tried again on
                                        // the next call.
                                        if (state.filterConfig == null) {
                                            continue;
                                        }

                                        // Builds one adjust stage per config adjust, in config
                                        // order; invalid or unknown adjusts are dropped without
                                        // stopping the build.
                                        if (ListUtil.isNotEmpty(state.filterConfig.getAdjusts())) {
                                            List<CompositeFilterConfig.Adjust> compositeAdjusts = state.filterConfig.getAdjusts();
                                            state.adjustStages = new ArrayList<>(compositeAdjusts.size());

                                            FilterRenderState.AdjustStageEntry adjustStageEntry;
                                            for (CompositeFilterConfig.Adjust iter : compositeAdjusts) {
                                                BaseFilter baseFilter2;
                                                // A null or blank name, or null values, is logged as
                                                // a warning and yields no stage.
                                                if (iter.adjustName == null
                                                        || iter.adjustName.trim().length() <= 0
                                                        || iter.values == null) {
                                                    Log.w("CompositeFilter", "组合滤镜参数错误. adjustName: " + iter.adjustName
                                                            + ", values: " + Arrays.toString(iter.values));
                                                    baseFilter2 = null;

                                                } else {
                                                    // Maps each adjust name to a filter class;
                                                    // shader-based effects take their source from
                                                    // resource strings, and unknown names fall to null.
                                                    switch (iter.adjustName) {
                                                        case "vhsRgbShift":
                                                            String rgb = GlResources.getString(2131820718);
                                                            baseFilter2 = new ShiftEffect(rgb);
                                                            ((ShiftEffect) baseFilter2).params = new float[3];
                                                            break;
                                                        case "vhsMosaic":
                                                            String mosaic = GlResources.getString(2131820717);
                                                            baseFilter2 = new TextureSizeEffect(mosaic);
                                                            break;
                                                        case "vhsEmboss":
                                                            String emboss = GlResources.getString(2131820716);
                                                            baseFilter2 = new DirectionalGlowEffect(emboss);
                                                            break;
                                                        case "vhsGrain":
                                                            baseFilter2 = new TimedEffect();
                                                            break;
                                                        case "blend":
                                                            baseFilter2 = new OpacityVignetteFilter();
                                                            break;
                                                        case "vibrance":
                                                            baseFilter2 = new CurvesFilter();
                                                            break;
                                                        case "overlayErase":
                                                            baseFilter2 = new TextureInputFilter();
                                                            break;
                                                        case "dispersion":
                                                            baseFilter2 = new SwirlFilter2();
                                                            break;
                                                        case "hsl":
                                                            baseFilter2 = new ParamsFilter();
                                                            break;
                                                        case "radialBlur":
                                                            baseFilter2 = new CompositeEffect();
                                                            break;
                                                        case "unSharpMask":
                                                            baseFilter2 = new GammaFilter();
                                                            break;
                                                        case "motion":
                                                            baseFilter2 = new SwirlFilter();
                                                            break;
                                                        case "blur":
                                                            baseFilter2 = new BloomFilter();
                                                            break;
                                                        case "ambient":
                                                            baseFilter2 = new AmbianceFilter();
                                                            break;
                                                        case "vhs2":
                                                            baseFilter2 = new MultiPassEffect();
                                                            // vhs2 chains six shader passes, each from its own
                                                            // resource string, with a timed effect as the final
                                                            // pass.
                                                            ArrayList<ShaderPass> passes = new ArrayList<>(6);
                                                            ((MultiPassEffect) baseFilter2).passes = passes;
                                                            String sp = GlResources.getString(2131820781);
                                                            passes.add(new ShaderPass(sp));
                                                            sp = GlResources.getString(2131820782);
                                                            passes.add(new ShaderPass(sp));
                                                            sp = GlResources.getString(2131820783);
                                                            passes.add(new ShaderPass(sp));
                                                            sp = GlResources.getString(2131820784);
                                                            passes.add(new ShaderPass(sp));
                                                            sp = GlResources.getString(2131820785);
                                                            passes.add(new ShaderPass(sp));
                                                            sp = GlResources.getString(2131820780);
                                                            passes.add(new ShaderPass(sp));
                                                            ((MultiPassEffect) baseFilter2).lastPass = new TimedEffect();
                                                            break;
                                                        case "whiteBalance":
                                                            baseFilter2 = new TemperatureFilter();
                                                            break;
                                                        case "denoise":
                                                            String denoise = GlResources.getString(2131820805);
                                                            baseFilter2 = new CustomShaderFilter(denoise);
                                                            break;
                                                        case "glow":
                                                            baseFilter2 = new StrengthFilterGroup();
                                                            break;
                                                        case "saturation":
                                                            baseFilter2 = new SaturationFilter();
                                                            break;
                                                        case "highlightsShadows":
                                                            baseFilter2 = new CurveGroupFilter();
                                                            break;
                                                        case "grainpro":
                                                        // grain and grainpro share one filter type.
                                                        case "grain":
                                                            baseFilter2 = new GrainFilter();
                                                            break;
                                                        case "curve":
                                                            baseFilter2 = new ToneCurveFilter();
                                                            break;
                                                        case "hue":
                                                            baseFilter2 = new HueFilter();
                                                            break;
                                                        case "vignette":
                                                            baseFilter2 = new VignetteFilter();
                                                            break;
                                                        case "fade":
                                                            baseFilter2 = new SplineCurveFilter();
                                                            break;
                                                        case "lookup":
                                                            baseFilter2 = new LookupFilter();
                                                            break;
                                                        case "structure":
                                                            baseFilter2 = new FadeFilter();
                                                            break;
                                                        case "overlay":
                                                            baseFilter2 = new PassthroughFilter();
                                                            break;
                                                        case "exposure":
                                                            baseFilter2 = new ExposureFilter();
                                                            break;
                                                        case "contrast":
                                                            baseFilter2 = new ContrastFilter();
                                                            break;
                                                        case "sharpen":
                                                            baseFilter2 = new SharpenFilter();
                                                            break;
                                                        case "splitTone":
                                                            baseFilter2 = new SplitToneFilter();
                                                            break;
                                                        case "whiteSplines":
                                                            baseFilter2 = new WhitesFilter();
                                                            break;
                                                        case "brightness":
                                                            baseFilter2 = new BrightnessFilter();
                                                            break;
                                                        case "ghost":
                                                            baseFilter2 = new SaturationFilter2();
                                                            break;
                                                        case "blackSplines":
                                                            baseFilter2 = new BlacksFilter();
                                                            break;
                                                        default:
                                                            baseFilter2 = null;
                                                            break;
                                                    }
                                                }

                                                // Only adjusts that produced a filter are kept, so
                                                // adjustStages can be shorter than the config's
                                                // adjust list.
                                                if (baseFilter2 != null) {
                                                    adjustStageEntry = new FilterRenderState.AdjustStageEntry();
                                                    adjustStageEntry.filter = baseFilter2;
                                                    adjustStageEntry.adjust = iter;
                                                    state.adjustStages.add(adjustStageEntry);
                                                }
                                            }
                                        }

                                        // Builds one overlay entry per config overlay; an entry
                                        // whose image fails to load is still added but carries no
                                        // filter and is skipped when drawing.
                                        if (ListUtil.isNotEmpty(state.filterConfig.getOverlays())) {
                                            List<CompositeFilterConfig.Overlay> compositeOverlays = state.filterConfig.getOverlays();
                                            state.layers = new ArrayList<>(compositeOverlays.size());

                                            FilterRenderState.OverlayStageEntry overlayStageEntry;
                                            for (CompositeFilterConfig.Overlay iter : compositeOverlays) {
                                                overlayStageEntry = new FilterRenderState.OverlayStageEntry();
                                                String filename = iter.filename;
                                                KoloroResMgr resourceDir = KoloroResMgr.INSTANCE;

                                                GlTexture cM = null;
                                                if (state.filterConfig != null) {
                                                    // The overlay image path is the resource manager's
                                                    // local directory, then the composite id, then the
                                                    // overlay file name, joined by slashes.
                                                    StringBuilder pathBuilder = new StringBuilder();
                                                    pathBuilder.append(resourceDir.getLocalDir());
                                                    pathBuilder.append("/");
                                                    pathBuilder.append(state.filterConfig.getCompositeId());
                                                    pathBuilder.append("/");
                                                    pathBuilder.append(filename);
                                                    String filepath = pathBuilder.toString();
                                                    // A missing file is logged as a warning and leaves
                                                    // cM null.
                                                    if (SurfaceRenderer.fileExists(filepath)) {
                                                        Bitmap bitmap =
                                                                BitmapUtils.decodeScaledBitmap(0, filepath);
                                                        // Only a valid decoded bitmap is uploaded, into a
                                                        // pooled texture of the bitmap's own size.
                                                        if (!BitmapUtils.isInvalid(bitmap)) {
                                                            cM = GlContext.currentManager().obtainTexture(bitmap.getWidth(), bitmap.getHeight());
                                                            GlResources.uploadBitmap(bitmap, cM.textureId);
                                                        }

                                                    } else {
                                                        Log.w("CompositeFilter", "组合滤镜，叠加渲染找不到资源文件. filepath: "
                                                                + filepath);
                                                    }
                                                }

                                                if (cM != null) {
                                                    overlayStageEntry.overlayConfig = iter;
                                                    PassthroughFilter passthroughFilter = new PassthroughFilter();
                                                    overlayStageEntry.overlayFilter = passthroughFilter;
                                                    overlayStageEntry.overlayPosition = cM;
                                                    String string = iter.scaleType;

                                                    // One CropState is reused for all of this state's
                                                    // overlays; it is reset and re-initialised before
                                                    // each placement so no earlier overlay's placement
                                                    // carries over.
                                                    if (state.outputTexture == null) {
                                                        state.outputTexture = new CropState();
                                                    }

                                                    CropState cropState = state.outputTexture;
                                                    cropState.reset();
                                                    // The crop frame is the filter output size and the
                                                    // image is the overlay texture size, so placement
                                                    // maps the overlay onto the output.
                                                    cropState.init(state.width, state.height);
                                                    cropState.backupPoints();
                                                    cropState.restorePoints();
                                                    cropState.setImageSize(cM.width, cM.height);
                                                    int sizeNum;
                                                    // Scale type names map to codes 0 to 6; any other
                                                    // name gives -1.
                                                    switch (string) {
                                                        case "fill_lt":
                                                            sizeNum = 0;
                                                            break;
                                                        case "fill_rt":
                                                            sizeNum = 1;
                                                            break;
                                                        case "fill_center":
                                                            sizeNum = 2;
                                                            break;
                                                        case "fit_center":
                                                            sizeNum = 3;
                                                            break;
                                                        case "fit_lt":
                                                            sizeNum = 4;
                                                            break;
                                                        case "fit_rt":
                                                            sizeNum = 5;
                                                            break;
                                                        case "fill_scale":
                                                            sizeNum = 6;
                                                            break;
                                                        default:
                                                            sizeNum = -1;
                                                            break;
                                                    }

                                                    // Codes 6 and -1 match no case and keep the
                                                    // placement left by setImageSize.
                                                    switch (sizeNum) {
                                                        case 0:
                                                            // fill_lt scales to the view, then zooms in anchored
                                                            // at 0, 0.
                                                            cropState.scaleToView();
                                                            cropState.zoomIn(0.0F, 0.0F);
                                                            break;
                                                        case 1:
                                                            cropState.scaleToView();
                                                            // fill_rt scales to the view, then zooms in anchored
                                                            // at the image's full width on the top edge.
                                                            cropState.zoomIn(cropState.imageWidth, 0.0F);
                                                            break;
                                                        case 2:
                                                            // fill_center centre-crops and then zooms in
                                                            // anchored at the half width and half height.
                                                            cropState.centerCrop();
                                                            cropState.zoomIn(cropState.halfWidth, cropState.halfHeight);
                                                            break;
                                                        case 3:
                                                            // fit_center centre-crops with no zoom.
                                                            cropState.centerCrop();
                                                            break;
                                                        case 4:
                                                            cropState.scaleToView();
                                                            // fit_lt scales to the view and moves the crop down
                                                            // by view height minus crop height, e.g. 1000 - 600
                                                            // = 400.
                                                            cropState.translateCrop(0.0F, cropState.viewHeight - cropState.cropHeight);
                                                            break;
                                                        case 5:
                                                            cropState.scaleToView();
                                                            // fit_rt moves the crop by the spare width and spare
                                                            // height, e.g. view 1000x1000 and crop 600x800 gives
                                                            // a shift of 400, 200.
                                                            cropState.translateCrop(cropState.viewWidth - cropState.cropWidth,
                                                                    cropState.viewHeight - cropState.cropHeight);
                                                            break;
                                                    }

                                                    // The crop points become the overlay's vertex
                                                    // positions; they are copied into the state's float
                                                    // buffer before each draw.
                                                    overlayStageEntry.overlayMatrix = state.outputTexture.getCropPoints();
                                                    // An image sequence is set up only when the state is
                                                    // flagged released and the overlay has sequence
                                                    // info.
                                                    if (state.released && iter.sequenceInfo != null) {
                                                        StringBuilder soundBuilder = new StringBuilder();
                                                        soundBuilder.append(resourceDir.getLocalDir());
                                                        soundBuilder.append("/");
                                                        soundBuilder.append(state.filterConfig.getCompositeId());
                                                        soundBuilder.append("/seq/");
                                                        String string2 = soundBuilder.toString();
                                                        sizeNum = iter.sequenceInfo.seqCount;
                                                        String string3 = iter.sequenceInfo.filenamePrefix;
                                                        BitmapPreloader preloader = new BitmapPreloader();
                                                        // Frame indices are formatted with at least three
                                                        // digits, e.g. 7 as 007.
                                                        preloader.indexFormat = new DecimalFormat("000");
                                                        preloader.nextIndex = 0;
                                                        preloader.stopped = true;
                                                        preloader.count = sizeNum;
                                                        preloader.directory = string2;
                                                        preloader.prefix = string3;
                                                        // Each frame's share of the 2000000-long cycle, e.g.
                                                        // 25 frames give 80000 per frame.
                                                        preloader.duration = 2000000L / sizeNum;
                                                        // Concurrent collections let the background loader
                                                        // fill frames while the render thread removes them.
                                                        preloader.bitmaps = new ConcurrentHashMap<>(7);
                                                        preloader.pendingKeys = new ConcurrentLinkedQueue<>();
                                                        ReentrantLock reentrantLock = new ReentrantLock();
                                                        reentrantLock.newCondition();
                                                        reentrantLock.newCondition();
                                                        preloader.running = true;
                                                        // Loading runs on a background thread; the render
                                                        // thread later takes finished frames out of the
                                                        // bitmap map.
                                                        ThreadUtil.runInBackground(new TaskRunnable(preloader, 23), "");
                                                        overlayStageEntry.overlayStage = preloader;
                                                    }
                                                }

                                                // Added even without a texture, so layers keeps one
                                                // entry per config overlay.
                                                state.layers.add(overlayStageEntry);
                                            }
                                        }

                                        // Marks the stages as built so the block above runs only
                                        // once per state.
                                        state.needsUpdate = true;
                                    }

                                    // Adjust stages run in order on the current texture, each
                                    // output feeding the next stage.
                                    if (ListUtil.isNotEmpty(state.adjustStages)) {
                                        for (FilterRenderState.AdjustStageEntry adjustStageEntry :
                                                state.adjustStages) {
                                            if (state.released) {
                                                adjustStageEntry.filter.onDestroy();
                                            }

                                            BaseFilter baseFilter2 = adjustStageEntry.filter;
                                            CompositeFilterConfig.Adjust adjust = adjustStageEntry.adjust;
                                            float p = state.intensity;
                                            String adjustName = adjust.adjustName;
                                            // These adjusts scale from 0; all others are centred on 0.5
                                            boolean composited = TextUtils.equals(adjustName, "blur")
                                                    || TextUtils.equals(adjustName, "dispersion")
                                                    || TextUtils.equals(adjustName, "fade")
                                                    || TextUtils.equals(adjustName, "grain")
                                                    || TextUtils.equals(adjustName, "glow")
                                                    || TextUtils.equals(adjustName, "hue")
                                                    || TextUtils.equals(adjustName, "motion")
                                                    || TextUtils.equals(adjustName, "radialBlur")
                                                    || TextUtils.equals(adjustName, "unSharpMask")
                                                    || TextUtils.equals(adjustName, "vhs2")
                                                    || TextUtils.equals(adjustName, "vhsGrain")
                                                    || TextUtils.equals(adjustName, "vhsMosaic")
                                                    || TextUtils.equals(adjustName, "vhsEmboss")
                                                    || TextUtils.equals(adjustName, "vhsRgbShift");
                                            // Each config value goes through scaleAndOffset with
                                            // the current intensity and a centre of 0 or 0.5, into
                                            // a new array built each call, so the config's own
                                            // values stay unchanged.
                                            float[] arrays = adjust.values;
                                            float[] modValues = new float[arrays.length];

                                            for (int i2 = 0; i2 < arrays.length; ++i2) {
                                                float p3;
                                                if (composited) {
                                                    p3 = 0.0F;
                                                } else {
                                                    p3 = 0.5F;
                                                }

                                                modValues[i2] = ShapeUtilKt.scaleAndOffset(arrays[i2], p3, p, p3);
                                            }

                                            // Parameters are set before process so this call's
                                            // intensity takes effect in this pass.
                                            baseFilter2.setParams(modValues);
                                            filterTexture = adjustStageEntry.filter.process(filterTexture);
                                        }
                                    }

                                    // Overlays are drawn after all adjust stages, onto their
                                    // result.
                                    if (ListUtil.isNotEmpty(state.layers)) {
                                        if (state.filterMap == null) {
                                            state.filterMap = new HashMap<>(state.layers.size());
                                        }

                                        if (state.floatBuffer == null) {
                                            // 32 bytes of direct memory hold eight floats, four x,
                                            // y vertex pairs; the buffer is created once per state
                                            // and reused.
                                            state.floatBuffer = BufferUtil.asFloatBuffer(ByteBuffer.allocateDirect(32));
                                        }

                                        for (FilterRenderState.OverlayStageEntry overlayStageEntry : state.layers) {
                                            // Entries whose overlay image did not load have no
                                            // filter and are skipped.
                                            if (overlayStageEntry.overlayFilter == null) {
                                                continue;
                                            }

                                            // Sequence frames are swapped in only for released
                                            // states whose overlay has a preloader.
                                            if (state.released) {
                                                BitmapPreloader preloader = overlayStageEntry.overlayStage;
                                                if (preloader != null) {
                                                    GlTexture glTexture1 = overlayStageEntry.overlayPosition;
                                                    long l2 = state.timestamp;
                                                    Bitmap b;
                                                    // Until the preloader reports loading, b stays null
                                                    // and the current overlay texture is kept.
                                                    if (!preloader.loading) {
                                                        b = null;
                                                    } else {
                                                        // Frame index rounds the position in the 2000000
                                                        // cycle up to whole frames: with duration 100000,
                                                        // time 250000 gives 3 and time 200000 gives exactly
                                                        // 2.
                                                        long frameTime = l2 % 2000000L;
                                                        long duration = preloader.duration;
                                                        int frameIndex = (int) (frameTime % duration == 0L
                                                                ? frameTime / duration
                                                                : frameTime / duration + 1L);
                                                        preloader.nextIndex = frameIndex;
                                                        String filename2 = preloader.fileName(frameIndex);
                                                        // remove takes the bitmap out of the map, so the
                                                        // render thread owns it from here on.
                                                        b = preloader.bitmaps.remove(filename2);
                                                        if (BitmapUtils.isInvalid(b)) {
                                                            // Fall back to up to eight earlier frames that are already loaded
                                                            for (int c = 7;
                                                                 BitmapUtils.isInvalid(b) && c >= 0;
                                                                 b = preloader.bitmaps.remove(filename2), c--) {
                                                                // Steps back one frame with wrap-around, e.g. index
                                                                // 0 of 20 frames goes to 19; the loop stops at a
                                                                // valid bitmap or after eight tries.
                                                                frameIndex = (frameIndex - 1 + preloader.count) % preloader.count;
                                                                filename2 = preloader.fileName(frameIndex);
                                                            }
                                                        }
                                                    }

                                                    int defaultValue = BitmapUtils.DEFAULT_VALUE;
                                                    // The old overlay texture is released before a
                                                    // texture sized to the new frame is taken, and the
                                                    // bitmap is recycled once uploaded, all while the
                                                    // bitmap's monitor is held.
                                                    if (b != null && !b.isRecycled()) {
                                                        synchronized (b) {
                                                            GlContext.currentManager().releaseTexture(glTexture1);
                                                            glTexture1 = GlContext.currentManager().obtainTexture(b.getWidth(), b.getHeight());
                                                            GlResources.uploadBitmap(b, glTexture1.textureId);
                                                            b.recycle();
                                                        }
                                                    }

                                                    // When no frame was available the old texture is
                                                    // stored back unchanged.
                                                    overlayStageEntry.overlayPosition = glTexture1;
                                                }
                                            }

                                            BaseFilter baseFilter2 = overlayStageEntry.overlayFilter;
                                            baseFilter2.prepare();
                                            // Copies the crop points into the shared buffer and
                                            // points the filter's position attribute at it,
                                            // rewound to 0 so reading starts at the first vertex.
                                            state.floatBuffer.put(overlayStageEntry.overlayMatrix);
                                            VertexAttribute dA = baseFilter2.positionAttrib;
                                            FloatBuffer dBuf = state.floatBuffer;
                                            if (dBuf != null) {
                                                dA.buffer = dBuf;
                                                ((Buffer) dBuf).position(0);
                                            }

                                            // The overlay is drawn into a temporary texture of the
                                            // output size, then blended onto the filtered image.
                                            TextureCache.CachedTexture outputTexture =
                                                    GlContext.currentManager().obtainTexture(state.width, state.height);
                                            baseFilter2.renderTo(overlayStageEntry.overlayPosition, outputTexture);
                                            // filterMap caches one blend filter per blend mode
                                            // name, built from that mode's resource the first time
                                            // the name appears.
                                            String blendMode = overlayStageEntry.overlayConfig.blendMode;
                                            OpacityVignetteFilter opacityVignetteFilter = (OpacityVignetteFilter)
                                                    state.filterMap.get(blendMode);
                                            if (opacityVignetteFilter == null) {
                                                int c = BlendModeResMap.getBlendModeRes(blendMode);
                                                opacityVignetteFilter = new OpacityVignetteFilter(c);
                                                state.filterMap.put(blendMode, opacityVignetteFilter);
                                            }

                                            // The vignette is reset for each overlay and enabled
                                            // only for overlays with withGhost, at half the
                                            // intensity, e.g. 0.6 gives 0.3.
                                            opacityVignetteFilter.vignetteEnabled = false;
                                            opacityVignetteFilter.vignetteStrength = 0.0F;
                                            CompositeFilterConfig.Overlay overlayConfig = overlayStageEntry.overlayConfig;
                                            if (overlayConfig.withGhost) {
                                                opacityVignetteFilter.vignetteEnabled = true;
                                                opacityVignetteFilter.vignetteStrength = state.intensity * 100.0F / 100.0F / 2.0F;
                                            }

                                            // Overlay opacity scales with intensity, e.g. config
                                            // 0.8 at intensity 0.5 gives 0.4.
                                            opacityVignetteFilter.opacity = overlayConfig.opacity * state.intensity;
                                            filterTexture = opacityVignetteFilter.applyWithVignette(filterTexture, outputTexture);
                                            // The temporary overlay texture goes back to the pool
                                            // right after blending.
                                            GlContext.currentManager().releaseTexture(outputTexture);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Waits for all filter passes to finish, then trims the texture pool.
            GLES20.glFinish();
            GlContext.currentManager().trimCache();
        } else {
            // ld 300101 renders a blur stage and a colour-grade stage, both at a fixed 1000x1000.
            if (ld == 300101) {
                int width = in.getWidth();
                int height = in.getHeight();
                int textureId = in.id();
                app.zenbetix.EffectPipeline blurPipeline = this.previewRenderer;
                float fw = width;
                float fh = height;
                float size = 1000;
                // size / size makes the target ratio 1.
                float ratio = size * 1.0F / size;
                // Crop rectangle matching the blur target's aspect ratio
                int cropHeight;
                int top;
                int left;
                // With ratio 1, a 600x800 input gives a 600x600 rect at top 100, and an 800x600
                // input gives one at left 100.
                if (fw * 1.0F / fh < ratio) {
                    cropHeight = (int) (ratio * fw);
                    top = (height - cropHeight) / 2;
                    left = (width - width) / 2;
                } else {
                    int cropWidth = (int) (ratio * fh);
                    left = (width - cropWidth) / 2;
                    top = (height - height) / 2;
                    width = cropWidth;
                    cropHeight = height;
                }

                Rect rect = new Rect();
                rect.left = left;
                rect.top = top;
                rect.right = left + width;
                rect.bottom = top + cropHeight;
                // Holders are created on first use and freed in release.
                if (blurPipeline.stageA == null) {
                    blurPipeline.stageA = new FramebufferHolder();
                }

                if (blurPipeline.stageB == null) {
                    blurPipeline.stageB = new FramebufferHolder();
                }

                GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                // d is read as a percentage and clamped to 0 to 0.8, e.g. 50 gives 0.5 and 100
                // gives 0.8.
                float blur = MathUtil.clamp(d / 100.0F, 0.0F, 0.8F);
                // Colour-grade inputs come from the pipeline's curve defaults, slots 1 to 4, each
                // mapped into its uniform's range below.
                float[] params = blurPipeline.curveDefaults;
                float brightness = params[1];
                float temperatureParam = params[2];
                double temperatureValue = temperatureParam;
                // Temperature is piecewise: below 0.5 it maps linearly onto -0.8 to 0, from 0.5 up
                // onto 0 to 0.42, e.g. 0.25 gives -0.4 and 1.0 gives 0.42.
                float temperature = temperatureValue < 0.5
                        ? temperatureParam * 1.6F - 0.8F
                        : (float) ((temperatureValue - 0.5) * 0.84);
                // Tint maps 0 to 1 onto -2 to 2 and saturation onto 0 to 2, so 0.5 gives tint 0
                // and saturation 1.
                float tint = params[3] * 4.0F - 2.0F;
                float saturation = params[4] * 2.0F;
                // First stage: a full-strength blur of the input, drawn into stageB.
                blurPipeline.stageB.bindWithSize(1000, 1000);
                GLES20.glViewport(0, 0, 1000, 1000);
                BlurFilter blurFilter = blurPipeline.blurFilter;
                blurFilter.setFloatUniform("uBlur", 1.0F);
                float[] resolution = {size, size};
                // The resolution uniform is queued on the filter's runOnDraw list under its lock,
                // so it is applied during the draw that follows.
                ResolutionUniformTask resolutionTask = new ResolutionUniformTask(blurFilter, resolution);
                synchronized (blurFilter.runOnDraw) {
                    blurFilter.runOnDraw.addLast(resolutionTask);
                }

                blurFilter.addInputTexture(0, textureId);
                blurFilter.draw(true);
                blurPipeline.stageB.bindFramebuffer();
                // Second stage: the colour grade draws into stageA, given the original input on
                // unit 0, stageB's output on unit 1 and the clamped d as uBlur.
                blurPipeline.stageA.bindWithSize(1000, 1000);
                GLES20.glViewport(0, 0, 1000, 1000);
                ColorGradeFilter adjustFilter = blurPipeline.colorGradeFilter;
                adjustFilter.setFloatUniform("uBlur", blur);
                adjustFilter.setFloatUniform("uBrightness", brightness);
                adjustFilter.setFloatUniform("uTemperature", temperature);
                adjustFilter.setFloatUniform("uTint", tint);
                adjustFilter.setFloatUniform("uSaturation", saturation);
                adjustFilter.addInputTexture(0, textureId);
                int[] blurredIds = blurPipeline.stageB.ids;
                // Slot 1 of the holder's id array serves as its texture id; -1 is passed when the
                // array is null.
                adjustFilter.addInputTexture(1, blurredIds != null ? blurredIds[1] : -1);
                adjustFilter.draw(true);
                blurPipeline.stageA.bindFramebuffer();
                int[] resultIds = blurPipeline.stageA.ids;
                // stageA's texture is this route's result for the final copy.
                compositeIndex = resultIds != null ? resultIds[1] : -1;

            } else {
                EffectPipeline effectPipeline = this.filterContext;
                // 300102 and 300103 follow the same steps and differ only in preset index and mask
                // resource.
                if (ld == 300102) {
                    int textureId = in.id();
                    int width = in.getWidth();
                    int height = in.getHeight();
                    effectPipeline.applyPreset(0);
                    // The mask is decoded and uploaded once, then reused on later calls.
                    if (effectPipeline.firstMaskTexture == -1) {
                        effectPipeline.firstMaskTexture = GlUtil.loadTexture(
                                BitmapFactory.decodeResource(App.context.getResources(), 2131820814));
                    }

                    GLES20.glViewport(0, 0, width, height);
                    GLFrameBuffer target = effectPipeline.targetOne;
                    // targetOne is bound at input size and cleared to transparent before the
                    // intensity pass draws the input with the mask.
                    target.bind(width, height);
                    GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    effectPipeline.intensityPass.drawFrame(textureId, effectPipeline.firstMaskTexture);
                    // The pipeline continues from targetOne's texture and returns the id of its
                    // final texture.
                    compositeIndex = effectPipeline.render(target.getTextureId(), width, height);

                } else if (ld == 300103) {
                    int textureId = in.id();
                    int width = in.getWidth();
                    int height = in.getHeight();
                    effectPipeline.applyPreset(1);
                    if (effectPipeline.secondMaskTexture == -1) {
                        effectPipeline.secondMaskTexture = GlUtil.loadTexture(
                                BitmapFactory.decodeResource(App.context.getResources(), 2131820816));
                    }

                    GLES20.glViewport(0, 0, width, height);
                    GLFrameBuffer target = effectPipeline.targetOne;
                    target.bind(width, height);
                    GLES20.glClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                    effectPipeline.intensityPass.drawFrame(textureId, effectPipeline.secondMaskTexture);
                    compositeIndex = effectPipeline.render(target.getTextureId(), width, height);

                } else {
                    // Other codes give -1, which is still passed to the copy below.
                    compositeIndex = -1;
                }
            }

            // Waits for the effect to finish, then copies its texture into a fresh pooled texture
            // of the input's size, so both routes end with filterTexture taken from the pool.
            GLES20.glFinish();
            GlContext.currentManager().clearUsedIds();
            filterTexture = GlContext.currentManager().obtainTexture(in.getWidth(), in.getHeight());
            GlContext.currentManager().attachTexture(filterTexture);
            this.textureRenderer.draw(compositeIndex);
            GlContext.currentManager().bindFramebuffer();
            GLES20.glFinish();
        }

        try {
            // Both routes meet here: the pooled texture is drawn across the full output and then
            // returned to the pool even if the draw throws.
            this.drawTexture(out, filterTexture.textureId, out.getWidth(), out.getHeight());
        } finally {
            GlContext.currentManager().releaseTexture(filterTexture);
        }
    }

    /**
     * Replaces the active filter list in place and sets the changed flag on filterChanges when the
     * new list differs; this method only ever sets the flag, never clears it. A size difference
     * sets it at once; with equal sizes, items are matched by itemId and compared by hash code,
     * intensity, filterId and sort.
     */
    public final void setUsingFilters(ArrayList<UsingFilterItem> filters) {
        FilterCache cache = filterRenderer;
        OverlayUsageState usage = cache.filterChanges;
        // An empty list skips the comparison, so changed is not set, and the cached list is then
        // emptied below.
        boolean usingItems = ListUtil.isNotEmpty(filters);
        ArrayList<UsingFilterItem> filterCacheList = usage.items;

        if (usingItems) {
            // e.g. going from two filters to three sets changed without looking at any item.
            if (filters.size() != filterCacheList.size()) {
                usage.changed = true;

            } else {
                // Old items are indexed by itemId; with duplicate ids the later item overwrites
                // the earlier one.
                HashMap<Long, UsingFilterItem> itemMap = new HashMap<>(filterCacheList.size());
                for (int i = 0; i < filterCacheList.size(); ++i) {
                    itemMap.put(filterCacheList.get(i).itemId, filterCacheList.get(i));
                }

                for (int i = 0; i < filters.size(); ++i) {
                    // Once changed is set no more items are compared.
                    if (!usage.changed) {
                        long itemId = filters.get(i).itemId;
                        // An unknown itemId, or any difference in hash code, intensity, filterId
                        // or sort, marks the list changed, e.g. one item's intensity moving from
                        // 0.5 to 0.7.
                        if (!itemMap.containsKey(itemId)
                                || itemMap.get(itemId).hashCode() != filters.get(i).hashCode()
                                || itemMap.get(itemId).intensity != filters.get(i).intensity
                                || itemMap.get(itemId).filterId != filters.get(i).filterId
                                || itemMap.get(itemId).sort != filters.get(i).sort) {
                            usage.changed = true;
                            break;
                        }
                    }
                }
            }
        }

        // Contents are copied into the cache's own list, the one applyFilter reads, rather than
        // keeping the caller's list.
        filterCacheList.clear();
        filterCacheList.addAll(filters);
    }

}
