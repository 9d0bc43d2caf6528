/*
 * A BaseGlFilter built from the shader_vertex_pass and shader_fragment_0008_noise resources.
 */
package app.zenbetix;

import com.prilaren.hotdl.R;

import effect.glfilter.BaseGlFilter;

public final class GrainFilter extends BaseGlFilter {
    public GrainFilter() {
        super(R.array.shader_vertex_pass,
              R.array.shader_fragment_0008_noise);
    }
}
