package gl.filter;

import com.prilaren.utils.EncryptShaderUtil;

import gl.program.GlProgramHandle;

/**
 * The program that draws the edge layer of a LayerDepthImage over its blurred depth, through the
 * 3D model vertex shader (model, view and projection matrices). Its shaders are read when the
 * instance is constructed; the program is linked on first use and its locations are looked up then.
 */
public final class ParallaxShader extends GlProgramHandle {
    public final String vertexShader = BaseGlFilter.VERTEX_SHADER_3D;
    public final String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromAsset("d3d/d3d_parallax_fs.glsl");
    public int positionHandle;
    public int texCoordHandle;
    public int modelHandle;
    public int viewHandle;
    public int projectionHandle;
    public int textureHandle;
    public int depthHandle;
}
