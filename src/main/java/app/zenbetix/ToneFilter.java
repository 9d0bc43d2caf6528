package app.zenbetix;

import com.prilaren.hotdl.R;

import effect.glfilter.BaseGlFilter;

/**
 * Pairs the pass vertex shader with the ycontour fragment shader.
 */
public final class ToneFilter extends BaseGlFilter {
    public ToneFilter() {
        super(R.array.shader_vertex_pass,
              R.array.shader_fragment_0007_ycontour);
    }
}
