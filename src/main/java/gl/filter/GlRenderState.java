/*
 * Holds GL handles, index data, counts, viewport size and a program id for one draw. The two
 * shader source strings are read through EncryptShaderUtil from raw resources each time an
 * instance is built.
 */
package gl.filter;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.IntBuffer;

public final class GlRenderState {
    public int positionHandle;
    public int texCoordHandle;
    public int normalHandle;
    public int matrixHandle;
    public int textureHandle;
    public int depthHandle;
    public int strengthHandle;
    public IntBuffer indexBuffer;
    public int indexCount;
    public int vertexCount;
    public int viewportWidth;
    public int viewportHeight;
    public int program = -1;
    public final String vertexShader = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820823);
    public final String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820762);
}
