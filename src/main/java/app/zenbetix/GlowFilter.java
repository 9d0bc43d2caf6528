/*
 * A BaseGlFilter built from the shader_vertex_tex and shader_fragment_0001_glow resources.
 */
package app.zenbetix;

import com.prilaren.hotdl.R;

import effect.glfilter.BaseGlFilter;

public final class GlowFilter extends BaseGlFilter {
    public GlowFilter() {
        super(R.array.shader_vertex_tex,
              R.array.shader_fragment_0001_glow);
    }
}
