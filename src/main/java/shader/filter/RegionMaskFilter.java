/*
 * A DualInputFilter that loads its shader from the regionMask.glsl asset. Each time uniforms are
 * bound, it also binds regionIntensity as the integer uniform uRegion.
 */
package shader.filter;

import app.filter2.DualInputFilter;
import gl.util.GlUtil;
import com.prilaren.utils.EncryptShaderUtil;

public final class RegionMaskFilter extends DualInputFilter {

    public int regionHandle;
    public int regionIntensity;

    public RegionMaskFilter() {
        super(EncryptShaderUtil.instance.getShaderStringFromAsset("shader/tune/regionMask.glsl"));
    }

    @Override
    public final boolean onInitLocations() {
        super.onInitLocations();
        // Looked up after the base class has resolved its own locations.
        regionHandle = getUniformLocation("uRegion");
        return true;
    }

    @Override
    public final void onBindUniforms() {
        super.onBindUniforms();
        // regionIntensity is read at bind time, so a change takes effect at the next bind.
        GlUtil.setUniform1i(regionHandle, regionIntensity);
    }

}
