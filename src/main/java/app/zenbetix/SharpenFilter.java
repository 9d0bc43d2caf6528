/*
 * A BaseGlFilter built from the shader_vertex_pass and shader_fragment_0004_unsharp resources.
 */
package app.zenbetix;

import com.prilaren.hotdl.R;

import effect.glfilter.BaseGlFilter;

public final class SharpenFilter extends BaseGlFilter {
    public SharpenFilter() {
        super(R.array.shader_vertex_pass,
              R.array.shader_fragment_0004_unsharp);
    }
}
