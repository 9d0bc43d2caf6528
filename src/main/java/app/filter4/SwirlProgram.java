/*
 * Compiles the base vertex shader with the swirl fragment shader and caches the locations of its
 * position, coordinate and five parameter uniforms. EffectPipeline's last stage reads these
 * fields, uploads angle, radius and strength, and sends fixed trigger and size values.
 */
package app.filter4;

import com.weltetec.depthEditor.R;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import gl.util.GlUtil;

/**
 * Swirl pass with size, angle, radius, trigger and strength uniforms.
 */
public final class SwirlProgram {
    /**
     * The three tuning fields start at 0 as Java defaults until applyPreset sets them. Render may
     * scale radius for wide frames but never stores the result back.
     */
    public float angle;
    public float radius;
    public float strength;
    public final int program;
    public final int textureCoordinateAttribute;
    public final int positionAttribute;
    public final int inputTextureUniform;
    public final int sizeUniform;
    public final int angleUniform;
    public final int radiusUniform;
    public final int triggerUniform;
    public final int strengthUniform;

    public SwirlProgram() {
        this.program = GlUtil.construct(
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.base_vert_shader),
                EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.filter_fragment_swirl));
        this.textureCoordinateAttribute = GLES20.glGetAttribLocation(this.program, "inputTextureCoordinate");
        this.positionAttribute = GLES20.glGetAttribLocation(this.program, "position");
        this.inputTextureUniform = GLES20.glGetUniformLocation(this.program, "inputImageTexture");
        this.sizeUniform = GLES20.glGetUniformLocation(this.program, "size");
        this.angleUniform = GLES20.glGetUniformLocation(this.program, "angle");
        this.radiusUniform = GLES20.glGetUniformLocation(this.program, "radius");
        this.triggerUniform = GLES20.glGetUniformLocation(this.program, "trigger");
        this.strengthUniform = GLES20.glGetUniformLocation(this.program, "strength");
    }
}
