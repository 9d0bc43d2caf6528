/*
 * Compiles the base vertex shader with the strength fragment shader and caches its attribute and
 * uniform locations. EffectPipeline's first stage reads these fields and the mutable strength to
 * draw the input into its first target.
 */
package app.filter4;

import com.weltetec.depthEditor.R;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import gl.util.GlUtil;

/**
 * Single-input program with a strength uniform; first stage of the pipeline.
 */
public final class StrengthProgram {
    /**
     * Used as 0.34 until applyPreset sets 0.17 (preset 0) or 0.22 (preset 1).
     */
    public float strength = 0.34f;
    public final int program;
    public final int textureCoordinateAttribute;
    public final int positionAttribute;
    public final int inputTextureUniform;
    public final int strengthUniform;

    public StrengthProgram() {
        this.program = GlUtil.construct(
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.base_vert_shader),
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.filter_fragment_strength_common));
        this.textureCoordinateAttribute = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.positionAttribute = GLES20.glGetAttribLocation(this.program, "position");
        // Render binds the input on unit 0 and sets this sampler to 0 to match.
        this.inputTextureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
        this.strengthUniform = GLES20.glGetUniformLocation(this.program, "strength");
    }
}
