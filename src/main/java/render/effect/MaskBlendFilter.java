/*
 * Filter that mixes a source texture with a mask inside maskRect. applyBlend does all of the work
 * in one call: it makes the program current, binds both textures, sets the uniforms and draws.
 */
package render.effect;

import android.graphics.RectF;
import android.opengl.GLES20;

import app.filter5.ShaderFilter;
import egl.GlResources;

/**
 * Blends a source texture with a mask texture placed at maskRect.
 */
public final class MaskBlendFilter extends ShaderFilter {
    public RectF maskRect;

    public MaskBlendFilter() {
        super(
                "precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                GlResources.readShader(2131820632)
        );
    }

    @Override
    public final void release() {
        super.release();
    }

    public final void applyBlend(int sourceTexture, float tuneValue, int maskTexture, int width, int height) {
        // GL uniform calls apply to the program in use, so it is made current before anything is
        // bound or set.
        GLES20.glUseProgram(this.programHandle);

        bindTexture(sourceTexture, 0, "sourceTexture");
        bindTexture(maskTexture, 1, "maskTexture");
        // maskRect is sent as given, without dividing by the size, and it must be set before this
        // call.
        setUniform("maskRect", "4f", new float[]{
                maskRect.left, maskRect.top, maskRect.width(), maskRect.height()});

        setUniform("iResolution", "2f", new float[]{width, height});
        // The longer side is measured against 700: for 1400x700 the scale is 2, which gives
        // texelSize (2/1400, 2/700).
        float texelScale = (float) (Math.max(width, height) / 700.0);
        setUniform("texelSize", "2f", new float[]{texelScale / width, texelScale / height});
        setUniform("strength", "1f", tuneValue);

        draw();
    }
}
