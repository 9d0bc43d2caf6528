package spot;

import app.filter5.ShaderFilter;

/**
 * One half of the spot pass's separable spread: the face renderer draws it with a vertical step
 * (texelWidthOffset/texelHeightOffset, u_Size) scaled by weight. Its shaders are the raw resources
 * it is built with.
 */
public final class JFAFillFilter extends ShaderFilter {
    /** Step length in pixels; the caller divides it by the image side for the texel offset. */
    public float weight;

    public JFAFillFilter(int vertexShaderRes, int fragmentShaderRes) {
        super(vertexShaderRes, fragmentShaderRes);
    }
}
