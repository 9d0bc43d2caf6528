package pipeline;

import app.fx.params.FxBean;

/**
 * The parameters of one flare pass: the flare's filter id and the effect values that
 * DalnoZaUtils.applyFlareParams copies from the flare's template and its sliders.
 */
public final class PipelineState {
    public int filterId;
    public final FxBean flareFx = new FxBean();
}
