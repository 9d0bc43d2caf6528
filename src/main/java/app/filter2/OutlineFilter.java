/*
 * Tints every pixel where the luminance changes sharply and leaves flat areas empty. renderTo
 * copies the input's width and height into imageSize before handing off to BaseFilter.renderTo.
 * onBindUniforms then uploads that pair as the size uniform, which the fragment shader uses to
 * step exactly one pixel in each direction.
 */
package app.filter2;

import app.gl6.GlTexture;

/**
 * Focus peaking: marks the edges of the input (Sobel gradient above a threshold) in a solid colour
 * and leaves every other pixel transparent, so the caller can blend it over the frame.
 */
public final class OutlineFilter extends BaseFilter {
    /**
     * Applies no vertex or texture matrix, so the quad's positions are used as clip-space
     * coordinates and its texture coordinates as given.
     */
    private static final String VERTEX =
            "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}\n";
    /**
     * Dividing each pixel offset by size gives texture units, so the eight neighbours are one
     * pixel away. Across a hard black-to-white vertical edge, gx = 1 + 2 + 1 = 4 and gy = 0, which
     * is above 0.3, so the pixel turns opaque red. A flat area gives 0 and stays vec4(0.0).
     */
    private static final String FRAGMENT =
            "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform vec2 size;\n"
            + "float lum(vec2 o) {\n"
            + "    return dot(texture2D(inputImageTexture, textureCoordinate + o / size).rgb, vec3(0.299, 0.587, 0.114));\n"
            + "}\n"
            + "void main() {\n"
            + "    float gx = lum(vec2(1.0, -1.0)) + 2.0 * lum(vec2(1.0, 0.0)) + lum(vec2(1.0, 1.0))\n"
            + "            - lum(vec2(-1.0, -1.0)) - 2.0 * lum(vec2(-1.0, 0.0)) - lum(vec2(-1.0, 1.0));\n"
            + "    float gy = lum(vec2(-1.0, 1.0)) + 2.0 * lum(vec2(0.0, 1.0)) + lum(vec2(1.0, 1.0))\n"
            + "            - lum(vec2(-1.0, -1.0)) - 2.0 * lum(vec2(0.0, -1.0)) - lum(vec2(1.0, -1.0));\n"
            + "    float edge = step(0.3, length(vec2(gx, gy)));\n"
            + "    gl_FragColor = vec4(1.0, 0.0, 0.0, 1.0) * edge;\n"
            + "}\n";

    public int sizeLocation;
    /**
     * Width then height of the last input, in pixels.
     */
    public final float[] imageSize = new float[2];

    public OutlineFilter() {
        super(VERTEX, FRAGMENT);
    }

    @Override
    public boolean onInitLocations() {
        sizeLocation = getUniformLocation("size");
        return true;
    }

    @Override
    public void onBindUniforms() {
        setUniform2fv(sizeLocation, imageSize);
    }

    @Override
    public boolean renderTo(GlTexture input, GlTexture output) {
        // Filled before the base renderTo so that the size uploaded by onBindUniforms belongs to
        // this input and not the previous one.
        this.imageSize[0] = input.width;
        this.imageSize[1] = input.height;
        return super.renderTo(input, output);
    }
}
