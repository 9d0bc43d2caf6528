/*
 * Draws one blur step with the base ShaderProgram quad, taking a texel offset for each axis.
 */
package app.gl.filter2;

import android.opengl.GLES20;

public final class BlurProgram extends ShaderProgram {

    public BlurProgram(final String vertexShader, final String fragmentShader) {

        super(vertexShader, fragmentShader);
    }

    /**
     * The program is made current first because setUniform and bindTexture write to whichever
     * program is current; the input goes on texture unit 0.
     */
    public final void drawBlur(
            float texelWidthOffset,
            float texelHeightOffset,
            int textureId
    ) {
        int pid = this.programId;
        GLES20.glUseProgram(pid);

        bindTexture(
                textureId,
                0,
                "inputImageTexture"
        );

        setUniform(
                "texBlurWidthOffset",
                "1f",
                texelWidthOffset
        );
        setUniform(
                "texBlurHeightOffset",
                "1f",
                texelHeightOffset
        );

        draw();
    }
}
