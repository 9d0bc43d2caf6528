/*
 * Draws an external OES texture with alpha forced to 1. Each channel is either darkened by (1 -
 * darkWeight) or scaled by colorWeight. applyDarkColor picks the branch through the dark uniform,
 * derives the weight from the time since its first call, then hands off to GlProgram.draw.
 */
package app.gl.filter5;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public final class DarkColorProgram extends GlProgram {

    /**
     * Time of the first applyDarkColor call, -1 until then; nothing in this class resets it, so
     * the fade runs once per instance.
     */
    private long startTime = -1;

    public DarkColorProgram() {
        super("precision highp float;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec2 aTextureCoord;\n" +
                        "varying vec2 vTextureCoordinate;" +
                        "uniform mat4 vertexMatrix;" +
                        "uniform mat4 textureMatrix;" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = vertexMatrix * position;\n" +
                        "    vTextureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;" +
                        "}",

                "#extension GL_OES_EGL_image_external : require\n" +
                        "precision highp float;\n" +
                        "varying vec2 vTextureCoordinate;" +
                        "uniform samplerExternalOES texture;" +
                        "uniform int dark;" +
                        "uniform float darkWeight;" +
                        "uniform float colorWeight;" +
                        "void main()\n" +
                        "{\n" +
                        "  if(dark == 1){" +
                        "    vec4 texColor = texture2D(texture, vTextureCoordinate);" +
                        "    gl_FragColor = vec4(texColor.x * (1.0 - darkWeight), texColor.y * (1.0 - darkWeight), texColor.z * (1.0 - darkWeight), 1.);" +
                        "    return;" +
                        "  }" +
                        "    " +
                        "   gl_FragColor = texture2D(texture, vTextureCoordinate); " +
                        "     gl_FragColor = vec4(gl_FragColor.x * colorWeight, gl_FragColor.y * colorWeight, gl_FragColor.z * colorWeight, 1.);" +
                        "}"
        );
    }

    public final void applyDarkColor(int texture0) {
        // 1.切换着色器 gl_program
        GLES20.glUseProgram(program);
        // 2.传递纹理到着色器
        if (texture0 != -1) {
            int inputLocation = GLES20.glGetUniformLocation(program, "texture");
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            // The external target matches the shader's samplerExternalOES; when texture0 is -1, no
            // texture is bound here.
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, texture0);
            GLES20.glUniform1i(inputLocation, 0);
        }
        // 3.传递需要的值
        setUniform("dark", "1i", 0);
        if (startTime == -1) {
            startTime = System.currentTimeMillis();
        }
        long timeNow = System.currentTimeMillis() - startTime;
        // Up to 300 ms only darkWeight is written, and colorWeight keeps its prior value (zero
        // right after linking). At 150 ms, log10(150/30 + 1) = log10(6) ≈ 0.78.
        if (timeNow <= 300){
            setUniform("darkWeight", "1f", (float) Math.min(1.0, Math.log10((timeNow / 30.0f) + 1)));
        }else if (timeNow <= 600){
            // The log ramp restarts at 300 ms: at 450 ms it is log10(6) ≈ 0.78, and from 570 ms,
            // log10(10) = 1, so it stays capped at full color.
            setUniform("colorWeight", "1f", (float) Math.min(1.0, Math.log10(((timeNow - 300) / 30.0f) + 1)));
        }else {
            setUniform("colorWeight", "1f", 1.0f);
        }

        // 4.渲染
        draw();
    }
}
