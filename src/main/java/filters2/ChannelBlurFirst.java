/*
 * First pass of a per-channel blur built on the fs_blur_advanced shader. onInit looks up the
 * intensity, iResolution and uMode uniforms from programHandle, so it must run after the base
 * class builds the program. Until then the locations stay -1, which GLES ignores in uniform calls.
 * onOutputSizeChanged feeds the output width and height to iResolution. applyParams pushes the
 * channel intensities and an optional mode from an FxBean.
 */
package filters2;

import com.weltetec.depthEditor.R;
import android.opengl.GLES20;

import app.fx.params.FxBean;
import app.gl3.GlUtil;

import color.ColorParser;
import glfilter.FloatVecPair;

public final class ChannelBlurFirst extends ColorParser {

    public int intensityLoc = -1;
    public int resolutionLoc = -1;
    public int modeLoc = -1;
    public static final String SHADER_SOURCE = GlUtil.loadShaderSource(R.raw.fs_blur_advanced);
    /**
     * Red, green and blue intensities are kept between calls and start at 0. A key missing from
     * the FxBean leaves its channel at the last value it had.
     */
    public final float[] intensityRgb = new float[] {0, 0, 0};

    public ChannelBlurFirst() {
        super(ChannelBlurFirst.SHADER_SOURCE);
    }

    @Override
    public final void onInit() {
        super.onInit();
        this.intensityLoc = GLES20.glGetUniformLocation(this.programHandle, "intensity");
        this.resolutionLoc = GLES20.glGetUniformLocation(this.programHandle, "iResolution");
        this.modeLoc = GLES20.glGetUniformLocation(this.programHandle, "uMode");
    }

    @Override
    public final void onOutputSizeChanged(int width, int height) {
        this.setFloatVec2(this.resolutionLoc, new float[] {width, height});
    }

    @Override
    public final void applyParams(FxBean fxBean) {
        if (fxBean.params.containsKey("channelBlur.intensity.r")) {
            this.intensityRgb[0] = fxBean.getFloat("channelBlur.intensity.r");
        }
        if (fxBean.params.containsKey("channelBlur.intensity.g")) {
            this.intensityRgb[1] = fxBean.getFloat("channelBlur.intensity.g");
        }
        if (fxBean.params.containsKey("channelBlur.intensity.b")) {
            this.intensityRgb[2] = fxBean.getFloat("channelBlur.intensity.b");

        }
        this.runOnDraw(new FloatVecPair(this.intensityLoc, this.intensityRgb));
        if (fxBean.params.containsKey("channelBlur.direction")) {
            this.setFloat(fxBean.getFloat("channelBlur.direction"), modeLoc);
        }
    }
}
