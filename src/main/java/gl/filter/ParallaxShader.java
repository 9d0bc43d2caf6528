package gl.filter;

import gl.program.GlProgramHandle;

/**
 * The program that draws the edge layer of a LayerDepthImage over its blurred depth, through the
 * 3D model vertex shader (model, view and projection matrices). Its vertex shader is read when the
 * instance is constructed; the program is linked on first use and its locations are looked up then.
 */
public final class ParallaxShader extends GlProgramHandle {
    public final String vertexShader = BaseGlFilter.VERTEX_SHADER_3D;
    /**
     * The program names no fragment shader source for this pass (its other 3D passes read theirs
     * from hidden d3d/ assets), so it is empty: the program doesn't link and the pass draws nothing.
     */
    public final String fragmentShader = "";
    public int positionHandle;
    public int texCoordHandle;
    public int modelHandle;
    public int viewHandle;
    public int projectionHandle;
    public int textureHandle;
    public int depthHandle;
}
