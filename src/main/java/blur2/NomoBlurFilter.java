/*
 * Builds a GL shader filter from a vertex and a fragment shader source, each loaded through
 * EncryptShaderUtil from an asset path. onLocate then looks up, by name in the linked program, the
 * handles of its position and texture-coordinate attributes and of its texel-offset and
 * input-texture uniforms.
 */
package blur2;

import gl4.SizedFilter;

import app.gl2.GlBuffers;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

public final class NomoBlurFilter extends SizedFilter {

    /**
     * These handles stay 0 until onLocate runs. GLES returns -1 for any name that is not an active
     * variable in the program.
     */
    public int positionAttrib;
    public int texCoordAttrib;
    public int texelWidthUniform;
    public int texelHeightUniform;
    public int inputTextureUniform;

    public NomoBlurFilter() {
        super(
                EncryptShaderUtil.instance.getShaderStringFromAsset(
                        "glsl/blur/nomo/nomo_blur_vsh.glsl"
                ),
                EncryptShaderUtil.instance.getShaderStringFromAsset(
                        "glsl/blur/nomo/nomo_blur_fsh.glsl"
                )
        );

        float[] coords = GlBuffers.defaultCoords;
    }

    @Override public final void onLocate() {
        positionAttrib = GLES20.glGetAttribLocation(program, "position");
        texCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        texelWidthUniform = GLES20.glGetUniformLocation(program, "texelWidthOffset");
        texelHeightUniform = GLES20.glGetUniformLocation(program, "texelHeightOffset");
        inputTextureUniform = GLES20.glGetUniformLocation(program, "inputImageTexture");
    }
}
