/*
 * Plain holder grouping a pipeline state, an input texture pool, a depth flag and one public field
 * per filter stage. Only pipelineState is set on construction; every other field stays null or
 * false until callers assign it.
 */
package app.bokeh4;

import pipeline.PipelineState;
import gl.pool.TexPool;
import app.gl.filter.ColorOverrideDrawer;
import app.effect2.AdjustFilter;
import app.effect2.AudioPcmInput;
import app.effect2.BlurFilter;
import app.effect2.FocusFilter;
import app.effect2.GaussianFilter;
import app.effect2.HighlightRenderer;
import app.loading2.OverlayController;
import effects.VignetteFilter;
import app.effect2.AdjustRenderer;
import app.effect2.TiltShiftFilter;

/**
 * 滤镜筛选流程群组
 */
public final class FilterPipeline {
    /**
     * Created once per pipeline and never replaced, since the field is final.
     */
    public final PipelineState pipelineState;
    public TexPool inputTexture;
    public boolean hasDepth;

    public HighlightRenderer sourceSource;
    // Nothing assigns or reads this stage; DisplayDrawer exists nowhere, the plain textured-quad drawer stands for it.
    public ColorOverrideDrawer displayStage;
    public VignetteFilter blurStage;
    public VignetteFilter mergeStage;
    public AudioPcmInput shapeStage;
    public HighlightRenderer focusStage;
    public AdjustFilter alphaStage;
    public AdjustRenderer curveStage;
    public OverlayController overlayStage;
    public FocusFilter vignetteStage;
    public BlurFilter grainStage;
    public GaussianFilter sharpenStage;
    public TiltShiftFilter glowStage;

    public FilterPipeline() {
        pipelineState = new PipelineState();
    }

}
