/*
 * A BaseGlFilter built from the shader_vertex_pass and shader_fragment_0002_highpass resources.
 */
package app.zenbetix;

import com.prilaren.hotdl.R;

import effect.glfilter.BaseGlFilter;

public final class HighlightFilter extends BaseGlFilter {
    public HighlightFilter() {
        super(R.array.shader_vertex_pass,
              R.array.shader_fragment_0002_highpass);
    }
}
