/*
 * Loads its vertex and fragment shaders from assets and draws one sharpen step along the axis
 * given by the texel offsets.
 */
package app.gl.filter2;

import android.opengl.GLES20;

public final class SharpenProgram extends ShaderProgram {
    public SharpenProgram() {
        super(
                ShaderProgram.loadShaderFromAsset("ebc9eb840d4a5012a59c356eda7c7f37"),
                ShaderProgram.loadShaderFromAsset("2ae44beb5325f6e6c640c10e12c59919")
        );
    }

    public final void drawSharpen(
            final float texelWidthOffset,
            final float texelHeightOffset,
            final int textureId
    ) {
        // The program is made current first so the sampler and offset uniforms reach it; the input
        // sits on texture unit 0.
        int pid = this.programId;
        GLES20.glUseProgram(pid);

        this.bindTexture(
                textureId,
                0,
                "inputImageTexture"
        );

        this.setUniform(
                "texelWidthOffset",
                "1f",
                texelWidthOffset
        );
        this.setUniform(
                "texelHeightOffset",
                "1f",
                texelHeightOffset
        );

        this.draw();
    }
}
