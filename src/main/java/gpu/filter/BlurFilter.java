package gpu.filter;

import android.opengl.GLES20;

public final class BlurFilter extends BaseQuadFilter {

    public BlurFilter(String vsCode, String fsCode) {
        super(vsCode, fsCode);
    }


    /**
     * Runs one direction of a separable blur on texId. The program is made current first, and
     * oneStep is one texel along x or y: a width of 1080 gives 1/1080, about 0.000926.
     */
    public final void renderBlurPass(int texId, int width, int height, int radius, boolean horizontal) {
        GLES20.glUseProgram(program);
        bindTexture(texId, 0, "inputImageTexture");
        if (horizontal) {
            setUniform("oneStep", "2f", new float[]{1f / (float) width, 0f});
        } else {
            setUniform("oneStep", "2f", new float[]{0f, 1f / (float) height});
        }
        setUniform("blurRadius", "1i", radius);
        draw();
    }
}
