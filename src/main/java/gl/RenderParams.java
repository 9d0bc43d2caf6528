package gl;

import android.graphics.PointF;

import egl.GlResources;
import gles.RenderTarget;

/**
 * The mesh-update pass of a MeshRenderer: its program, the uniform locations the caller looks
 * up, and the brush stroke of the next draw.
 */
public final class RenderParams {
    public final int rendererProgram;
    public int vertexAttribute;
    public int imageTextureAttribute;
    public int textureVertexUniform;
    public int textureUniform;
    public int textureSamplerUniform;
    public int textureOffset;
    public int sizeUniform;
    public int radiusUniform;
    public int centerUniform;
    public int objectPositionUniform;
    public int rotationUniform;
    public int scaleUniform;
    public int divisorUniform;
    public int backgroundColorUniform;
    public int confidenceUniform;
    /** Target that the pass renders the updated mesh into. */
    public RenderTarget backend;
    public float[] offset;
    public int[] size;
    public float ratio = 1f;
    /** -1 between strokes, 0 on touch down, 1 on touch up. */
    public int mode = -1;
    public PointF center;
    public PointF anchor;
    public float radius;
    public float strength;

    public RenderParams(String vertexSource, String fragmentSource) {
        rendererProgram = GlResources.createProgram(vertexSource, fragmentSource);
    }

    /** Clears the stroke, so the next draw only carries the mesh over; ratio stays. */
    public void reset() {
        mode = -1;
        center = null;
        anchor = null;
        radius = 0f;
        strength = 0f;
    }
}
