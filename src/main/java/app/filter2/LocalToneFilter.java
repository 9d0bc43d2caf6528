/*
 * Sends image size, mode, correct, over and under uniforms to a local-tone shader; the size comes
 * from the input at render time and the rest from public fields with defaults mode 1, correct 0.7,
 * under 0.2 and over 0.9.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import app.gl6.GlTexture;
import egl.GlResources;

public final class LocalToneFilter extends BaseFilter {
    public int sizeLocation;
    public int modeLocation;
    public int correctLocation;
    public int overLocation;
    public int underLocation;

    public final float[] imageSize = new float[2];
    public int mode = 1;
    public float correct = .7f;
    public float under = .2f;
    public float over = .9f;

    public LocalToneFilter() {
        super(GlResources.readRawShader(R.raw.local_tone));
    }

    @Override
    public boolean onInitLocations() {
        sizeLocation = getUniformLocation("size");
        modeLocation = getUniformLocation("mode");
        correctLocation = getUniformLocation("correct");
        overLocation = getUniformLocation("over");
        underLocation = getUniformLocation("under");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform2fv(sizeLocation, imageSize);
        // mode is an int but goes out as a float uniform.
        setUniform1f(mode, modeLocation);
        setUniform1f(correct, correctLocation);
        setUniform1f(over, overLocation);
        setUniform1f(under, underLocation);
    }

    @Override
    public boolean renderTo(GlTexture input, GlTexture output) {
        // The size must be stored before super.renderTo, whose draw calls onBindUniforms; a direct
        // draw call skips this and sends the last stored size.
        this.imageSize[0] = input.width;
        this.imageSize[1] = input.height;
        return super.renderTo(input, output);
    }
}
