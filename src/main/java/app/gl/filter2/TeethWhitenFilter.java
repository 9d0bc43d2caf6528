package app.gl.filter2;

import app.filter5.RenderPass;
import app.gl6.FramebufferManager;
import filter.BlendShader;

/**
 * Teeth whitening state: the mouth region's coordinates with the passes built for them, the
 * framebuffer pool set by the caller before drawing, and the blender that mixes the whitened
 * frame into the original through the teeth mask.
 */
public final class TeethWhitenFilter {
    public final Coords coords = new Coords();
    public FramebufferManager framebufferPool;
    public final BlendShader blender = new BlendShader(1);

    /** Region vertices and texture coordinates; the passes start null and are built on first use. */
    public static final class Coords {
        public float[] vertexes;
        public float[] textureCoords;
        public RenderPass renderPass;
        public RenderPass maskPass;
    }
}
