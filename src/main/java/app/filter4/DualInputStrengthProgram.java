/*
 * Compiles a two-texture program from the shared input vertex shader and a dual-strength fragment
 * shader, then caches its attribute and uniform locations. It has no draw method of its own;
 * EffectPipeline.render reads these fields to bind the original and processed textures and upload
 * strength.
 */
package app.filter4;

import com.weltetec.depthEditor.R;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import gl.util.GlUtil;

/**
 * Two-input program with a strength uniform and a texture coordinate
 * attribute for each input.
 */
public final class DualInputStrengthProgram {
    /**
     * Starts at 0.34 and is read on every render, so applyPreset's 0.17 or 0.22 takes effect on
     * the next frame.
     */
    public float strength = 0.34f;
    public final int program;
    public final int textureCoordinateAttribute;
    public final int secondTextureCoordinateAttribute;
    public final int positionAttribute;
    public final int inputTextureUniform;
    public final int secondTextureUniform;
    public final int strengthUniform;

    public DualInputStrengthProgram() {
        this.program = GlUtil.construct(
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.base_input_vert_shader),
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.filter_fragment_dual_strength_common));
        this.textureCoordinateAttribute = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        // A second coordinate attribute is looked up, but render feeds it the same coordinate
        // buffer as the first, so both textures are sampled at matching positions.
        this.secondTextureCoordinateAttribute = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate2");
        this.positionAttribute = GLES20.glGetAttribLocation(this.program, "position");
        this.inputTextureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
        this.secondTextureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture2");
        this.strengthUniform = GLES20.glGetUniformLocation(this.program, "strength");
    }
}
