/*
 * Sets one float uniform, "ambiance", on a fragment shader read from a raw resource; setParams
 * turns a slider value into that float and onBindUniforms sends it on each draw.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import app.beauty.preset.MiscUtils;
import egl.GlResources;

public final class AmbianceFilter extends BaseFilter {
    public float ambiance = 0.0f;
    public int ambianceLocation ;

    public AmbianceFilter() {
        super(GlResources.readRawShader(R.raw.ambiance));
    }

    @Override
    public boolean onInitLocations() {
        ambianceLocation = getUniformLocation("ambiance");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform1f(ambiance, ambianceLocation);
    }

    @Override
    public void setParams(float[] params) {
        if (params.length > 0) {
            // The slider value is scaled by 100 first, so 0.5 becomes percent 50 before the
            // mapping with 0.4, 100 and -0.2.
            final double percent = params[0] * 100;
            ambiance = (float) MiscUtils.scaleAndOffset(percent, 0.4f, 100, -0.2f);
        }
    }
}
