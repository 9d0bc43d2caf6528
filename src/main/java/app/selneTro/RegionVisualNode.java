/*
 * GL filter with two inputs that adds uniforms for a region type, a colour array and an opacity.
 * onInitLocations() looks up their locations after the parent's own. onBindUniforms() sends the
 * current field values each time it binds.
 */
package app.selneTro;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.RegionType;

import app.filter2.DualInputFilter;
import app.filter2.BaseFilter;
import gl.util.GlUtil;

public final class RegionVisualNode extends DualInputFilter {
    public int regionIndex;
    public float opacity;
    public int visualColorHandle;
    public int visualOpacityHandle;
    public float[] colorValues;
    @RegionType
    public int regionType;
    public int regionTypeHandle;

    public RegionVisualNode(String filterName) {
        super(filterName);
    }

    @Override
    public final boolean onInitLocations() {
        super.onInitLocations();
        this.regionTypeHandle = this.getUniformLocation("regionType");
        this.visualColorHandle = this.getUniformLocation("visualColor");
        this.visualOpacityHandle = this.getUniformLocation("visualOpacity");
        return true;
    }

    @Override
    public final void onBindUniforms() {
        super.onBindUniforms();
        BaseFilter.setUniform1i(this.regionTypeHandle, this.regionType);
        // uploadColors receives regionIndex and colorValues before the array is sent to the
        // visualColor uniform.
        GlUtil.uploadColors(this.regionIndex, this.colorValues);
        BaseFilter.setUniform4fv(this.visualColorHandle, this.colorValues);
        BaseFilter.setUniform1f(this.opacity, this.visualOpacityHandle);
    }
}
