/*
 * Builds a program from a shared vertex shader and a per-subclass fragment shader, both read from
 * assets, and draws a textured quad with it. The constructor creates the program and then calls
 * initLocations, which subclasses extend to look up their own uniforms. render clears the target,
 * activates the program, lets applyUniforms upload subclass values, binds the texture to unit 0
 * and draws.
 */
package app.filter.shader2;

import app.beauty.render.GlUtil;

import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

public class ShaderFilter {
    public int program = -1;
    public int boundProgram;
    public int positionLoc;
    public int textureLoc;
    public int texCoordLoc;

    public ShaderFilter(String fs) {
        String vs = "shader/tone/pgfviuom";
        String fsPath = "shader/tone/".concat(fs);
        this.program = GlUtil.createProgram(
                EncryptShaderUtil.instance.getShaderStringFromAsset(vs),
                EncryptShaderUtil.instance.getShaderStringFromAsset(fsPath)
        );
        boundProgram = -1;
        positionLoc = -1;
        textureLoc = -1;
        texCoordLoc = -1;
        // Subclass overrides run here, before their own field initializers, so a subclass location
        // field given an initializer would be reset afterwards.
        initLocations();
    }

    public int render(int texture, FloatBuffer vertex, FloatBuffer texBuffer) {
        // Clear to transparent
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glUseProgram(boundProgram);
        applyUniforms();

        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, vertex);
        GLES20.glEnableVertexAttribArray(positionLoc);

        // The GL location lookups return -1 for names the shader lacks, so texture setup is
        // skipped unless both exist.
        if (texCoordLoc != -1 && textureLoc != -1) {
            GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, texBuffer);
            GLES20.glEnableVertexAttribArray(texCoordLoc);
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glUniform1i(textureLoc, 0);
        }

        // Four vertices as a triangle strip form one quad, so vertex and texBuffer must each hold
        // four 2-float pairs.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        if (texCoordLoc != -1) GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return texture;
    }

    public void initLocations() {
        boundProgram = program;
        positionLoc = GLES20.glGetAttribLocation(boundProgram, "position");
        textureLoc = GLES20.glGetUniformLocation(boundProgram, "inputImageTexture");
        texCoordLoc = GLES20.glGetAttribLocation(boundProgram, "inputTextureCoordinate");
    }

    // Each filter overrides this to set its own uniforms
    public void applyUniforms() {
        throw null;
    }

    public final void release() {
        // Resetting to -1 makes a second release call do nothing.
        if (program != -1) {
            GLES20.glDeleteProgram(program);
            program = -1;
        }
    }
}
