/*
 * Compiles the blur shader through the ColorParser constructor, looks up the sigma and texelStep
 * uniforms in onInit once the program exists, and sends both in applyDefaults; ColorItem reuses
 * these fields and overrides only applyDefaults to step along columns.
 */
package gpufilter;

import android.opengl.GLES20;

import color.ColorParser;

/**
 * The horizontal pass of the glow's gaussian blur: each pixel becomes the gaussian-weighted mean
 * of its row neighbours, sigma in pixels of the output size.
 */
public class PostprocessFilter extends ColorParser {
    /** A one-dimensional gaussian along texelStep, 12 taps on each side. */
    public static final String BLUR_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 texelStep;\n"
            + "uniform float sigma;\n"
            + "void main() {\n"
            + "    vec4 sum = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    float total = 1.0;\n"
            + "    for (int i = 1; i <= 12; i++) {\n"
            + "        float x = float(i);\n"
            + "        float w = exp(-x * x / (2.0 * sigma * sigma));\n"
            + "        sum += w * (texture2D(inputImageTexture, textureCoordinate + x * texelStep)\n"
            + "                + texture2D(inputImageTexture, textureCoordinate - x * texelStep));\n"
            + "        total += 2.0 * w;\n"
            + "    }\n"
            + "    gl_FragColor = sum / total;\n"
            + "}";

    public float sigma = 1f;
    public int sigmaLocation;
    public int texelStepLocation;

    public PostprocessFilter() {
        super(BLUR_SHADER);
    }

    @Override
    public void onInit() {
        sigmaLocation = GLES20.glGetUniformLocation(programHandle, "sigma");
        texelStepLocation = GLES20.glGetUniformLocation(programHandle, "texelStep");
    }

    @Override
    public void applyDefaults() {
        // The shader divides by 2·sigma², so a sigma of 0 is raised to 0.001; every tap weight is
        // then about exp(-500000), effectively 0, and each pixel keeps its own colour.
        GLES20.glUniform1f(sigmaLocation, Math.max(sigma, 0.001f));
        // One pixel across in texture coordinates, e.g. 1/1080 ≈ 0.000926, so tap i lands i pixels
        // away; a width of 0 gives step 0 and no blur.
        GLES20.glUniform2f(texelStepLocation, outputWidth > 0 ? 1f / outputWidth : 0f, 0f);
    }
}
