/*
 * Shader program with a blurAlpha uniform that defaults to 0.6; the uniform's location is looked
 * up once, after the parent builds the program.
 */
package app.gl.filter2;

import android.opengl.GLES20;

public final class BlurAlphaProgram extends ShaderProgram {
    public final int blurAlphaLocation;
    public float blurAlpha;

    public BlurAlphaProgram() {
        super(loadShaderFromAsset("8e70e5e555cd1a279fc2411f0254e495"), loadShaderFromAsset("938d9fe38c894c391ace760c0759e7b3"));
        this.blurAlpha = 0.6f;
        this.blurAlphaLocation = GLES20.glGetUniformLocation(this.programId, "blurAlpha");
    }
}
