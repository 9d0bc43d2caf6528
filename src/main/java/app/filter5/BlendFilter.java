package app.filter5;

/**
 * LutFilter's blend pass. LutFilter only makes it, so it is ShaderFilter's own program: the
 * textureMatrix vertex shader and the plain texture sample.
 */
public final class BlendFilter extends ShaderFilter {

    public BlendFilter() {
        super();
    }
}
