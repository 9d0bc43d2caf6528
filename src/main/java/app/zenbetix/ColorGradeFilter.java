/*
 * A BaseGlFilter built from the shader_vertex_pass and shader_fragment_0006_tonemap resources.
 */
package app.zenbetix;

import com.prilaren.hotdl.R;

import effect.glfilter.BaseGlFilter;

public final class ColorGradeFilter extends BaseGlFilter {
    public ColorGradeFilter() {
        super(R.array.shader_vertex_pass,
              R.array.shader_fragment_0006_tonemap);
    }
}
