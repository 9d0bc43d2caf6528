/*
 * Darkens or lightens the edges with a shader taking color, center, start and end; center stays at
 * the middle, end at 0.8, and setParams picks the color and start.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import egl.GlResources;

public final class VignetteFilter extends BaseFilter {
    public int colorLocation;
    public int centerLocation;
    public int startLocation;
    public int endLocation;

    public final float[] center = { 0.5f, 0.5f };
    /**
     * Points at one of the shared static arrays, so writing into it changes every instance.
     */
    public float[] color = blackColor;
    public float start = 0.7f;
    public final float end = 0.8f;

    public VignetteFilter() {
        super(GlResources.readRawShader(R.raw.vignette));
    }

    @Override
    public boolean onInitLocations() {
        colorLocation = getUniformLocation("vignetteColor");
        centerLocation = getUniformLocation("vignetteCenter");
        startLocation = getUniformLocation("vignetteStart");
        endLocation = getUniformLocation("vignetteEnd");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform2fv(centerLocation, center);
        setUniform3fv(colorLocation, 1, color);
        setUniform1f(start, startLocation);
        setUniform1f(end, endLocation);
    }

    @Override
    public void setParams(float[] params) {
        if (params.length > 0) {
            final double percent = params[0] * 100;
            updateVignette(percent);
        }
    }

    /**
     * Below 50 the color is white, from 50 up black. start peaks at 0.7 for 50 and falls linearly
     * to 0.25 at 0 and 100, e.g. 25 gives 0.25 + 0.45 * 0.5 = 0.475.
     */
    public void updateVignette(double percent) {
        if (percent < 50) {
            color = whiteColor;
        } else {
            color = blackColor;
        }
        start = (float) (0.25f + 0.45f * (1 - Math.abs((percent / 50.0 - 1))));
    }

    public static final float[] blackColor = { 0f, 0f, 0f };
    public static final float[] whiteColor = { 1f, 1f, 1f };
}
