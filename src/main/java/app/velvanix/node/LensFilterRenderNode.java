/*
 * Applies one lens effect, chosen by a numeric filter id, to an input texture and draws the result
 * into a target surface taken from the holder. On its first call, process builds a FilterPipeline.
 * updateParams then turns the LensModel sliders, filterName and location into a PipelineState, and
 * process copies that state field by field into the pipeline's own state. Process then dispatches
 * on the filter id to a stage that is created on first use. onRelease tears down whichever stages
 * exist and drops the pipeline, so the next process call builds a fresh one. inputTexture,
 * outputTexture, filterName, strength, location and lensModel must be set before process runs.
 */
package app.velvanix.node;

import android.graphics.Path;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.AsterismModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNAMZoomBlurModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNChannelBlurModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNFocusRotateBlurModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.MNGlowEffectModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneGlowModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.TuneMotionBlurModel;
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.util.ArrayList;
import java.util.List;

import app.selneTro.CachedTargetNode;
import app.bokeh4.FilterPipeline;
import app.effect2.AdjustFilter;
import app.effect2.AudioPcmInput;
import app.effect2.BlurFilter;
import app.effect2.FocusFilter;
import app.effect2.GaussianFilter;
import app.effect2.HighlightRenderer;
import app.effect2.TiltShiftFilter;
import app.gl.filter.ColorOverrideDrawer;
import app.glow.GlowRender;
import app.loading2.OverlayController;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.fx.params.FxBean;
import app.media3.GeometryUtils;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import effects.DownscaleFilter;
import effects.VignetteFilter;
import filters2.BlurFilterGroup;
import filters2.ChannelBlurGroup;
import filters2.StrengthFilter;
import gl.pool.Tex2DFBPool;
import gl.pool.TexPool;
import gl2.BindableSurface;
import gl2.Texture;
import app.quad.QuadBuffers;
import model.ColorAdjustment;
import model.FilterSettings;
import model.ShapeState;
import model.Vector3d;
import pool.Supplier2;
import pipeline.PipelineState;
import util.MathUtil;

public final class LensFilterRenderNode extends ImportNodeBase {
    /**
     * Staging state that updateParams refills on every process call; the stages never read it
     * directly, they read the copy held in resources.pipelineState.
     */
    public final PipelineState params = new PipelineState();
    /**
     * Output node handed out by createOutput; process asks it for the target surface, sized to the
     * input texture.
     */
    public final LensFilterRenderNodeHolder holder = new LensFilterRenderNodeHolder(new ContextSupplier(this, 9));
    public final LensModel lensModel = new LensModel();
    public String filterName;
    /**
     * Read as a value on the 0 to 100 scale; process normalizes it against that range and maps the
     * result onto 0 to 1 to get the amount passed to most stages.
     */
    public float strength;
    /**
     * Null before the first process call and again after onRelease; while set, it owns every GL
     * stage and the texture pool the stages draw with.
     */
    public FilterPipeline resources;
    /**
     * Texture every stage reads from; its width and height also decide the size of the target
     * surface.
     */
    public Texture inputTexture;
    /**
     * Second texture passed to most effect stages along with the input; stage 7 and the
     * pass-through paths do not receive it.
     */
    public Texture outputTexture;
    /**
     * Copied into filterSettings.sourceLocation by updateParams on each process call.
     */
    public FileLocation location;

    public LensFilterRenderNode(ReLensAppProcessContext context) {
        super(context, "LensFilterRenderNode");
    }

    @Override
    public final NodeOutput createOutput() {
        return holder;
    }

    @Override
    public final void onRelease() {
        // Works on a local copy of the pipeline and clears this.resources at the end, so a second
        // call finds null and does nothing, and the next process call builds everything again.
        final FilterPipeline resources = this.resources;
        if (resources != null) {
            // The two VignetteFilter stages are built eagerly in process, so a built pipeline has
            // them; they are destroyed here without nulling because the whole pipeline is dropped
            // at the end.
            final VignetteFilter fxFilter = resources.blurStage;
            if (fxFilter != null) {
                fxFilter.destroy();
            }
            final VignetteFilter viewportFxFilter = resources.mergeStage;
            if (viewportFxFilter != null) {
                viewportFxFilter.destroy();
            }
            final HighlightRenderer primaryAsterismRenderer = resources.focusStage;
            if (primaryAsterismRenderer != null) {
                primaryAsterismRenderer.release();
                resources.focusStage = null;
            }
            final HighlightRenderer secondaryAsterismRenderer = resources.sourceSource;
            if (secondaryAsterismRenderer != null) {
                secondaryAsterismRenderer.release();
                resources.sourceSource = null;
            }
            // The inner program of this stage is released only if present, but its renderer is
            // released unconditionally once the stage exists.
            final app.effect2.AdjustRenderer motionBlurRenderer = resources.curveStage;
            if (motionBlurRenderer != null) {
                final app.filter3.AdjustRenderer program = motionBlurRenderer.pipeline;
                if (program != null) {
                    program.release();
                    motionBlurRenderer.pipeline = null;
                    motionBlurRenderer.adjustArgs = null;
                }
                motionBlurRenderer.renderer.release();
                resources.curveStage = null;
            }
            // Each wrapper stage releases its own pipeline object first and then its optional
            // inner filter, nulling the inner field so the wrapper holds no released object.
            final AdjustFilter glowRenderer = resources.alphaStage;
            if (glowRenderer != null) {
                final GlowRender gaussianBlur = glowRenderer.glowRender;
                if (gaussianBlur != null) {
                    gaussianBlur.release();
                    glowRenderer.glowRender = null;
                }
                glowRenderer.pipeline.release();
                final app.filter3.AdjustRenderer program = glowRenderer.adjustRenderer;
                if (program != null) {
                    program.release();
                    glowRenderer.adjustRenderer = null;
                }
                resources.alphaStage = null;
            }
            final AudioPcmInput adjustRenderer = resources.shapeStage;
            if (adjustRenderer != null) {
                adjustRenderer.release();
                resources.shapeStage = null;
            }
            final OverlayController fxFilterGroup = resources.overlayStage;
            if (fxFilterGroup != null) {
                fxFilterGroup.release();
                resources.overlayStage = null;
            }
            final FocusFilter maskedFxRenderer = resources.vignetteStage;
            if (maskedFxRenderer != null) {
                maskedFxRenderer.pipeline.release();
                final ChannelBlurGroup filter = maskedFxRenderer.channelBlurGroup;
                if (filter != null) {
                    filter.destroy();
                    maskedFxRenderer.channelBlurGroup = null;
                }
                resources.vignetteStage = null;
            }
            final BlurFilter maskedFxBlendRenderer = resources.grainStage;
            if (maskedFxBlendRenderer != null) {
                maskedFxBlendRenderer.pipeline.release();
                final DownscaleFilter filter = maskedFxBlendRenderer.downscaleFilter;
                if (filter != null) {
                    filter.destroy();
                    maskedFxBlendRenderer.downscaleFilter = null;
                }
                resources.grainStage = null;
            }
            final GaussianFilter maskedFxMixRenderer = resources.sharpenStage;
            if (maskedFxMixRenderer != null) {
                maskedFxMixRenderer.pipeline.release();
                final BlurFilterGroup filter = maskedFxMixRenderer.blurGroup;
                if (filter != null) {
                    filter.destroy();
                    maskedFxMixRenderer.blurGroup = null;
                }
                resources.sharpenStage = null;
            }
            final TiltShiftFilter maskedFxCompositeRenderer = resources.glowStage;
            if (maskedFxCompositeRenderer != null) {
                maskedFxCompositeRenderer.pipeline.release();
                final StrengthFilter filter = maskedFxCompositeRenderer.strengthFilter;
                if (filter != null) {
                    filter.destroy();
                    maskedFxCompositeRenderer.strengthFilter = null;
                }
                resources.glowStage = null;
            }
            // hasDepth is set only when process had to create its own Tex2DFBPool because the
            // environment supplied none; only that owned pool is released here, and a pool
            // borrowed from the environment is left alone.
            if (resources.hasDepth) {
                resources.inputTexture.release();
                resources.inputTexture = null;
                resources.hasDepth = false;
            }
            // The pass-through drawer is created lazily in process, so it may still be null if
            // process never reached that point.
            final ColorOverrideDrawer passThroughProgram = resources.displayStage;
            if (passThroughProgram != null) {
                passThroughProgram.release();
                resources.displayStage = null;
            }
            this.resources = null;
        }
    }

    @Override
    public final PipelineResult process(RenderParams params) {
        // The pipeline is built lazily on the first process call, which must run on the thread
        // holding the GL context since the stages' init calls prepare GL objects.
        if (this.resources == null) {
            final FilterPipeline resources = new FilterPipeline();
            this.resources = resources;

            final ReLensAppProcessContext context = (ReLensAppProcessContext) this.context;
            // When the environment offers no texture pool, the node creates and initialises its
            // own and flags it through hasDepth so that onRelease frees it; otherwise the shared
            // pool is borrowed.
            final TexPool depthResultPool = context.environment.getContext();
            if (depthResultPool == null) {
                final Tex2DFBPool ownPool = new Tex2DFBPool();
                resources.inputTexture = ownPool;
                ownPool.init(1);
                resources.hasDepth = true;
            } else {
                resources.inputTexture = depthResultPool;
                resources.hasDepth = false;
            }
            (resources.mergeStage = new VignetteFilter()).init();
            (resources.blurStage = new VignetteFilter()).init();
        }

        // Must run before the copy below, which reads the params that updateParams has just
        // rebuilt.
        this.updateParams();

        // The target surface obtained below has exactly the input's dimensions.
        final int tw = inputTexture.getWidth();
        final int th = inputTexture.getHeight();
        // Converts the 0 to 100 strength into the 0 to 1 amount used by stages 8 to 11 and 18 to
        // 21.
        final float actualAmount = MathUtil.mapToRange(MathUtil.normalize(this.strength, 0.0F, 100.0F), 0.0F, 1.0F);

        // hand the prepared parameters over to the pipeline's own state
        final PipelineState source = this.params;
        final PipelineState state = this.resources.pipelineState;
        // Each field is copied separately, so the pipeline keeps its own FilterSettings, Vector3d
        // and ColorAdjustment instances rather than sharing the staging ones.
        state.filterId = source.filterId;
        final FilterSettings sourceSettings = source.filterSettings;
        final FilterSettings settings = state.filterSettings;
        settings.maxValue = sourceSettings.maxValue;
        settings.index = sourceSettings.index;
        settings.strength = sourceSettings.strength;
        settings.radius = sourceSettings.radius;
        settings.softness = sourceSettings.softness;
        settings.sampleCount = sourceSettings.sampleCount;
        settings.scaleFactor = sourceSettings.scaleFactor;
        settings.ratio = sourceSettings.ratio;
        settings.extraParam = sourceSettings.extraParam;
        settings.sourceLocation = sourceSettings.sourceLocation;
        final Vector3d sourceMotion = source.motion;
        final Vector3d motion = state.motion;
        motion.offsetX = sourceMotion.offsetX;
        motion.offsetY = sourceMotion.offsetY;
        motion.offsetZ = sourceMotion.offsetZ;
        final ColorAdjustment sourceColor = source.colorAdjustment;
        final ColorAdjustment color = state.colorAdjustment;
        color.brightness = sourceColor.brightness;
        color.mode = sourceColor.mode;
        color.contrast = sourceColor.contrast;
        color.saturation = sourceColor.saturation;
        color.hue = sourceColor.hue;
        // adjustArgs is copied through copyValueFrom, which includes the value updateParams put
        // under key 16.
        state.adjustArgs.copyValueFrom(source.adjustArgs);
        final ShapeState shapeState = state.shapeState;
        final ShapeState sourceShapeState = source.shapeState;
        final Path sourceShape = sourceShapeState.shape;
        // Path.set replaces the target path's contents with those of the source path, so the
        // pipeline's shape is a separate copy.
        shapeState.shape.set(sourceShape);
        shapeState.mode = sourceShapeState.mode;
        // flareFx carries the named values that updateParams wrote for the current filterName;
        // stages 4, 6, 13 to 17 and 18 to 21 read them.
        state.flareFx.copyFrom(source.flareFx);
        state.flag = source.flag;

        final FilterPipeline resources = this.resources;
        // The label passed here names the surface the holder hands out; the width and height come
        // from the input texture above.
        final BindableSurface target = this.holder.obtainTexture2(tw, th, "LensFilterRenderNode_out");
        final Texture input = this.inputTexture;
        final Texture output = this.outputTexture;
        final int filterId = state.filterId;
        // The pass-through drawer is created before the id check because both the id -1 path and
        // id 22 use it.
        if (resources.displayStage == null) {
            (resources.displayStage = new ColorOverrideDrawer()).prepare();
        }

        // a filter id of -1 means no effect: the input is copied to the target as is
        if (filterId != -1) {
            // For every effect id, the target is bound and the viewport is set to its full size;
            // the finally block unbinds it even if a stage throws. An id that matches no branch
            // therefore only binds and unbinds the target.
            final int width = target.getWidth();
            final int height = target.getHeight();
            target.bind();
            try {
                GLES20.glViewport(0, 0, width, height);
                final FxBean fxBean = state.flareFx;
                // Id 4 sets the size uniforms of the merge stage. For any nonzero width the scale
                // is 1, so for a 1080 by 1920 target the canvas and target sizes are both 1080 by
                // 1920 and the target position is (0, 1920 - 0 - 1920) = (0, 0).
                if (filterId == 4) {
                    final VignetteFilter filter = resources.mergeStage;
                    final float w = width;
                    final float h = height;
                    filter.setFloatVec2(filter.canvasSizeLoc, new float[]{w, h});
                    final float scale = w / w;
                    final float scaledHeight = h * scale;
                    filter.setFloatVec2(filter.targetSizeLoc, new float[]{w * scale, scaledHeight});
                    final float offset = 0.0F * scale;
                    filter.setFloatVec2(filter.targetPosLoc, new float[]{offset, h - offset - scaledHeight});
                    filter.setFloat(-0.0F, filter.rLoc);
                    // The size change is reported after the vector uniforms are set, and the fx
                    // values are applied just before drawing the input through the full-screen
                    // quad buffers.
                    filter.onSizeChanged((int) w, (int) h);
                    resources.mergeStage.applyParams(fxBean);
                    resources.mergeStage.draw(input.id(), QuadBuffers.POSITION, QuadBuffers.TEXTURE_COORD);
                } else if (filterId == 6) {
                    // Id 6 draws through the blur stage with only the fx values applied; no size
                    // uniforms are set for it here.
                    resources.blurStage.applyParams(fxBean);
                    resources.blurStage.draw(input.id(), QuadBuffers.POSITION, QuadBuffers.TEXTURE_COORD);
                } else if (filterId == 18) {
                    // Ids 18 to 21 each get their own stage, created on first use and reused
                    // afterwards, and all of them take the input, the output, flareFx and
                    // actualAmount.
                    if (resources.vignetteStage == null) {
                        resources.vignetteStage = new FocusFilter();
                    }
                    resources.vignetteStage.render(width, height, input, output, state.flareFx, actualAmount);
                } else if (filterId == 19) {
                    if (resources.grainStage == null) {
                        resources.grainStage = new BlurFilter();
                    }
                    resources.grainStage.render(width, height, input, output, state.flareFx, actualAmount);
                } else if (filterId == 20) {
                    if (resources.sharpenStage == null) {
                        resources.sharpenStage = new GaussianFilter();
                    }
                    resources.sharpenStage.render(width, height, input, output, state.flareFx, actualAmount);
                } else if (filterId == 21) {
                    if (resources.glowStage == null) {
                        resources.glowStage = new TiltShiftFilter();
                    }
                    resources.glowStage.render(width, height, input, output, state.flareFx, actualAmount);
                } else if (filterId == 8) {
                    // Ids 8 and 9 use two separate HighlightRenderer instances that receive the
                    // same filterSettings, adjustArgs and amount.
                    if (resources.focusStage == null) {
                        resources.focusStage = new HighlightRenderer();
                    }
                    resources.focusStage.render(width, height, input, output, state.filterSettings, state.adjustArgs, actualAmount);
                } else if (filterId == 9) {
                    if (resources.sourceSource == null) {
                        resources.sourceSource = new HighlightRenderer();
                    }
                    resources.sourceSource.render(width, height, input, output, state.filterSettings, state.adjustArgs, actualAmount);
                } else if (filterId == 10) {
                    // Id 10 drives the stage with the motion vector, whose fields hold the motion
                    // blur distance, strength and angle.
                    if (resources.curveStage == null) {
                        resources.curveStage = new app.effect2.AdjustRenderer();
                    }
                    resources.curveStage.applyAdjust(width, height, input, output, state.motion, actualAmount);
                } else if (filterId == 11) {
                    // Id 11 is the only stage that is also given the pipeline's texture pool,
                    // together with the glow values stored in colorAdjustment.
                    if (resources.alphaStage == null) {
                        resources.alphaStage = new AdjustFilter();
                    }
                    resources.alphaStage.render(resources.inputTexture, width, height, input, output, state.colorAdjustment, state.adjustArgs, actualAmount);
                } else if (filterId == 7) {
                    // Id 7 renders from the input and adjustArgs only, and it receives neither the
                    // output texture nor the amount.
                    if (resources.shapeStage == null) {
                        resources.shapeStage = new AudioPcmInput();
                    }
                    resources.shapeStage.renderFrame(width, height, input, state.adjustArgs);
                } else if (filterId == 22) {
                    // Id 22 draws the input at the input's own size through the pass-through
                    // drawer while the target is bound.
                    resources.displayStage.renderToSize(input.getWidth(), input.getHeight(), input);
                } else if (filterId == 13 || filterId == 14 || filterId == 15 || filterId == 16 || filterId == 17) {
                    // Ids 13 to 17 share one OverlayController, which receives the filter id
                    // itself so it can tell these effects apart.
                    if (resources.overlayStage == null) {
                        resources.overlayStage = new OverlayController(3);
                    }
                    resources.overlayStage.applyDalnoZa(width, height, input, state.filterId, fxBean);
                }
            } finally {
                target.unbind();
            }
            // This return and the pass-through return both give the factory's cancelled result;
            // the drawn image is left in the surface obtained from the holder.
            return PipelineResult.PipelineResultFactory.createCancelled();
        }

        resources.displayStage.renderToFrame(target, input);
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Rebuilds params on every process call. The asterism, motion blur, glow effect and tune glow
     * sections are filled whatever the filter id, while the flareFx keys depend on filterName.
     */
    private void updateParams() {
        final String filterName = this.filterName;
        final FileLocation location = this.location;
        final LensModel lensModel = this.lensModel;

        final PipelineState params = this.params;
        // This id decides which branch process dispatches to; -1 selects the plain copy.
        params.filterId = lensModel.getFilterId();

        {
            final AsterismModel asterismModel = lensModel.getAsterismModel();

            final FilterSettings settings = params.filterSettings;
            settings.maxValue = asterismModel.getThreshold();
            // The star count is normalized over 0 to 100 and mapped onto the integer range 0 up to
            // the model's maximum asterism count.
            settings.index = MathUtil.mapToIntRange(MathUtil.normalize(asterismModel.getCount(), 0.0F, 100.0F), 0, asterismModel.getAsterismMaxCount());
            settings.strength = asterismModel.getAngle();
            settings.radius = MathUtil.mapToRange(MathUtil.normalize(asterismModel.getRayStrength(), 0.0F, 100.0F), 0.0F, 10.0F);
            settings.softness = MathUtil.mapToRange(MathUtil.normalize(asterismModel.getRayLength(), 0.0F, 100.0F), 0.0F, 1.0F);
            // The ray count is normalized over 0 to 20, mapped onto the integer range 1 to 20 and
            // then rounded.
            settings.sampleCount = Math.round(MathUtil.mapToIntRange(MathUtil.normalize(asterismModel.getRayCount(), 0.0F, 20.0F), 1, 20));
            settings.scaleFactor = asterismModel.getRaySharpness();
            settings.ratio = MathUtil.mapToRange(MathUtil.normalize(asterismModel.getRayWidth(), 0.0F, 100.0F), 0.0F, 2.0F);
            settings.sourceLocation = location;
        }
        {
            final TuneMotionBlurModel blurModel2 = lensModel.getTuneMotionBlurModel();
            final Vector3d motion = params.motion;
            // The motion vector reuses its offset fields for distance (x), strength (y) and angle
            // (z).
            motion.offsetX = blurModel2.getDistance();
            motion.offsetY = blurModel2.getStrength();
            motion.offsetZ = blurModel2.getAngle();
        }
        {
            final MNGlowEffectModel effectModel = lensModel.getMnGlowEffectModel();
            final ColorAdjustment modeColor = params.colorAdjustment;
            // The colorAdjustment fields are reused for the glow effect: strength, color,
            // scattering and the minimum and maximum thresholds.
            modeColor.brightness = effectModel.getStrength();
            modeColor.mode = effectModel.getColor();
            modeColor.contrast = effectModel.getScattering();
            modeColor.saturation = effectModel.getThresholdMin();
            modeColor.hue = effectModel.getThresholdMax();
        }
        {
            final TuneGlowModel glowModel = lensModel.getTuneGlowModel();
            final AdjustRenderArgs adjustValues = params.adjustArgs;
            // The glow value is stored as a double in the adjust-values map under key 16,
            // overwriting any earlier entry for that key.
            adjustValues.getAdjustValuesMap().put(16L, (double) glowModel.getGlow());
        }
        // Only the keys belonging to the current filterName are written below. The bean is not
        // cleared here, so keys written under an earlier name stay in it.
        final FxBean fxBean = params.flareFx;
        // TextUtils.equals is null-safe, so a null filterName matches no branch and no flareFx
        // keys are written.
        if (TextUtils.equals(filterName, "ND05")) {
            // The ND05 amount, normalized over 0 to 100, is mapped onto -0.5 to 0.2 for uAmount.
            fxBean.setFloat("uAmount", GeometryUtils.mapValueToRange(GeometryUtils.normalizeInt(lensModel.getNd05Amount(), 0, 100), -0.5F, 0.2F));

            // samples range from 7 to 30
            fxBean.setInt(GeometryUtils.lerpIntRange(GeometryUtils.normalizeInt(lensModel.getNd05Sample(), 0, 100), 7, 30), "uSample");
        } else if (TextUtils.equals(filterName, "AM Zoom Blur")) {
            final MNAMZoomBlurModel model = lensModel.getMnAmZoomBlurModel();
            // Enhance and the two center coordinates are each normalized over 0 to 100 before
            // being mapped: enhance onto 0 to 5 for intensity, and the center coordinates onto 0
            // to 1.
            float enhance = GeometryUtils.normalizeFloat(model.getEnhance(), 0.0F, 100.0F);
            float centerX = GeometryUtils.normalizeFloat(model.getCenterX(), 0.0F, 100.0F);
            float centerY = GeometryUtils.normalizeFloat(model.getCenterY(), 0.0F, 100.0F);

            fxBean.setFloat("intensity", GeometryUtils.mapValueToRange(enhance, 0.0f, 5.0f));
            centerX = GeometryUtils.mapValueToRange(centerX, 0f, 1f);
            centerY = GeometryUtils.mapValueToRange(centerY, 0f, 1f);

            // The center is stored in the params map as a two-element list, x first and then y.
            final List<Float> centerParams = new ArrayList<>();
            centerParams.add(centerX);
            centerParams.add(centerY);

            fxBean.params.put("center", centerParams);
        } else if (TextUtils.equals(filterName, "Focus Rotate")) {
            final MNFocusRotateBlurModel model = lensModel.getMnFocusRotateBlurModel();
            // Enhance and radius are normalized over 0 to 100 and mapped onto 0 to 1 for the two
            // focus-rotate keys.
            float enhance = GeometryUtils.normalizeFloat(model.getEnhance(), 0.0F, 100.0F);
            float radius = GeometryUtils.normalizeFloat(model.getRadius(), 0.0F, 100.0F);
            fxBean.setFloat("focus.rotate.p1", GeometryUtils.mapValueToRange(enhance, 0.0f, 1.0f));
            fxBean.setFloat("focus.rotate.p2", GeometryUtils.mapValueToRange(radius, 0f, 1f));
        } else if (TextUtils.equals(filterName, "ND04")) {
            // Only the ND04 radius comes from the model; intensity is fixed at 0.9 and the center
            // at (0.5, 0.5).
            fxBean.setFloat("radius", GeometryUtils.mapValueToRange(GeometryUtils.normalizeInt(lensModel.getNd04Radius(), 0, 100), 0.0f, 1.0f));
            fxBean.setFloat("intensity", 0.9f);

            final List<Float> centerParams = new ArrayList<>();
            final Float center = 0.5f;
            centerParams.add(center);
            centerParams.add(center);

            fxBean.params.put("center", centerParams);
        } else if (TextUtils.equals(filterName, "Channel Blur")) {
            final MNChannelBlurModel model = lensModel.getMnChannelBlurModel();
            // Each channel value is normalized over 0 to 100 and mapped onto 0 to 1, while the
            // direction is passed through as the model holds it.
            float r = GeometryUtils.normalizeFloat(model.getR(), 0.0F, 100.0F);
            float g = GeometryUtils.normalizeFloat(model.getG(), 0.0F, 100.0F);
            float b = GeometryUtils.normalizeFloat(model.getB(), 0.0F, 100.0F);
            float dir = model.getDirection();

            fxBean.setFloat("channelBlur.intensity.r", GeometryUtils.mapValueToRange(r, 0f, 1f));
            fxBean.setFloat("channelBlur.intensity.g", GeometryUtils.mapValueToRange(g, 0f, 1f));
            fxBean.setFloat("channelBlur.intensity.b", GeometryUtils.mapValueToRange(b, 0f, 1f));

            fxBean.setFloat("channelBlur.direction", dir);
        } else if (TextUtils.equals(filterName, "Glass Blur")) {
            float intensity = GeometryUtils.normalizeFloat(lensModel.getMnGlassBlurModel().getIntensity(), 0.0F, 100.0F);
            // The intensity is normalized over 0 to 100 and mapped back onto 0 to 100, then the
            // int cast truncates it, so 42.7 is stored as strength 42.
            intensity = GeometryUtils.mapValueToRange(intensity, 0.0F, 100.0F);
            fxBean.setInt((int) intensity, "strength");
        }

        lensModel.getRadiusBlurModel().getIntensity();
        lensModel.getRadiusBlurModel().getCenterX();
        lensModel.getRadiusBlurModel().getCenterY();
    }

    /**
     * Adds nothing to CachedTargetNode and only forwards the supplier that the node builds for it.
     */
    public final class LensFilterRenderNodeHolder extends CachedTargetNode {

        public LensFilterRenderNodeHolder(Supplier2 supplier) {
            super(supplier);
        }
    }
}
