package app.zenbetix;

import com.prilaren.hotdl.R;

import effect.glfilter.BaseGlFilter;

/**
 * Pairs the pass vertex shader with the vignette fragment shader.
 */
public final class VignetteFilter extends BaseGlFilter {
    public VignetteFilter() {
        super(R.array.shader_vertex_pass,
              R.array.shader_fragment_0005_vignette);
    }
}
