/*
 * Plain holder for one shader program's GL handles, framebuffer objects and sizes. Both shader
 * sources are read from raw resources when an instance is built, and programId starts at -1.
 */
package gl.shaderdata;

import com.weltetec.depthEditor.R;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.IntBuffer;

public final class ShaderProgramHandles {
    public int programId = -1;
    public final String vertexShader = EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.vs_base);
    public final String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.fs_base);
    public int positionLocation;
    public int textureCoordLocation;
    public int textureLocation;
    public int viewportWidth;
    public int viewportHeight;
    public int frameBuffer;
    public int frameTexture;
    public IntBuffer frameBuffers;
    public int textureWidth;
    public int textureHeight;
    public int outputWidth;
    public int outputHeight;
}
