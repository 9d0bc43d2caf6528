package filter;

import app.filter5.ShaderFilter;

/**
 * A pass of the face renderer's spot detection, drawn over the image and its spread copy. Its own
 * shader is not in the program (the kind given by the caller selects among hidden sources), so it
 * is built with the base pass-through shaders and draws its first input unchanged.
 */
public final class BlurGFilter extends ShaderFilter {

    public BlurGFilter(int kind) {
        super();
    }
}
