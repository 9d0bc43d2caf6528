package pipeline;

import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs;

import app.fx.params.FxBean;
import model.ColorAdjustment;
import model.FilterSettings;
import model.ShapeState;
import model.Vector3d;

/**
 * The parameters of one flare pass: the flare's filter id and the effect values that
 * DalnoZaUtils.applyFlareParams copies from the flare's template and its sliders. The lens filter
 * node (LensFilterRenderNode) keeps its pass in the same state: the asterism settings, the motion
 * blur's distance/strength/angle, the glow's values, the adjust map and the shape.
 */
public final class PipelineState {
    public int filterId;
    public final FxBean flareFx = new FxBean();
    public final FilterSettings filterSettings = new FilterSettings();
    public final Vector3d motion = new Vector3d();
    public final ColorAdjustment colorAdjustment = new ColorAdjustment();
    public final AdjustRenderArgs adjustArgs = new AdjustRenderArgs();
    public final ShapeState shapeState = new ShapeState();
    public boolean flag;
}
