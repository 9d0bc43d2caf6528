/*
 * Wraps a shader program whose uniforms describe a focus center, strength, aspect and protected
 * radius. applyRotateBlur computes these from the image size and focus, binds the input texture to
 * unit 0 and draws.
 */
package app.effect2;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.gl.filter5.GlProgram;

public final class RotateBlurFilter extends GlProgram {
    public RotateBlurFilter() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 aTextureCoord;\nattribute vec2 aTextureCoord2;\nvarying vec2 textureCoordinate;\nvarying vec2 textureCoordinate2;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;    textureCoordinate2 = (textureMatrix * vec4(aTextureCoord2, 0.0, 1.0)).xy;}", EncryptShaderUtil.instance.getShaderStringFromAsset("rotateBlur/rotate_blur.fsh"));
    }

    public final void applyRotateBlur(float width, float height, float focusCenterX, float focusCenterY, float focusBiasScale, int textureId, int strength) {
        // Scales both sides so the shorter one is 1; for 1000x500, f = 2 and f2 = 1.
        float min = Math.min(width, height);
        float f = width / min;
        float f2 = height / min;
        // Largest distance from the focus to an edge on each axis, in scaled units: focus (0.3,
        // 0.5) on 1000x500 gives 0.7*2 = 1.4 and 0.5*1 = 0.5, so the corner distance is
        // sqrt(2.21), about 1.49.
        float max = Math.max(focusCenterX, 1.0f - focusCenterX) * f;
        float max2 = Math.max(focusCenterY, 1.0f - focusCenterY) * f2;
        // distance from the focus center to the farthest corner, in normalized units
        float sqrt = (float) Math.sqrt((max2 * max2) + (max * max));
        // The program must be in use before its uniforms are set.
        GLES20.glUseProgram(program);
        int glGetUniformLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(glGetUniformLocation, 0);
        setUniform("center", "2f", new float[]{focusCenterX, focusCenterY});
        setUniform("strength", "1i", strength);
        setUniform("iResolution", "2f", new float[]{f, f2});
        setUniform("protectR", "1f", focusBiasScale * sqrt);
        draw();
    }
}
