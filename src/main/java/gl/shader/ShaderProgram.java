/*
 * Builds a GL program from vertex and fragment sources the first time draw runs. Each draw then
 * follows a fixed order: create if needed, use the program, call onPrepareDraw with the texture
 * id, call onDraw, and finally unbind the program. Subclasses must override onLocationsReady and
 * onDraw, since the base versions throw a NullPointerException. A failed build leaves programId at
 * 0, so the next draw tries again.
 */
package gl.shader;

import android.opengl.GLES20;
import android.util.Log;

/**
 * Holds an OpenGL ES program built from a vertex shader and a fragment shader source.
 * The program is compiled and linked lazily on the first draw.
 */
@SuppressWarnings("unused")
public class ShaderProgram
{
    /** ShaderProgram GL handle */
    public int programId = 0;

    /** view size */
    public int viewWidth, viewHeight;

    /**
     * Subclasses' onDraw reads these to decide whether to set the viewport and clear before
     * drawing.
     */
    public boolean viewportEnabled = true, clearEnabled = true;

    public final String vertexShaderSource, fragmentShaderSource;

    public ShaderProgram(String vertexShaderSource, String fragmentShaderSource) {
        this.vertexShaderSource = vertexShaderSource;
        this.fragmentShaderSource = fragmentShaderSource;
    }

    public ShaderProgram(String fragmentShaderSource) {
        // The default vertex shader passes aPosition straight to clip space and hands aTexCoord to
        // the fragment stage as varying uTexCoord. A fragment shader used with it must declare
        // that varying.
        this("\n" +
                "attribute vec2 aPosition;\n" +
                "attribute vec2 aTexCoord;\n" +
                " \n" +
                "varying vec2 uTexCoord;\n" +
                " \n" +
                "void main() \n" +
                "{\n" +
                "   gl_Position = vec4(aPosition, 0.0, 1.0);\n" +
                "   uTexCoord = aTexCoord;\n" +
                "}", fragmentShaderSource);
    }

    public void onLocationsReady() {
        throw null;
    }

    public void draw(int textureId)
    {
        createProgram();
        GLES20.glUseProgram(programId);
        onPrepareDraw(textureId);
        onDraw();
        GLES20.glUseProgram(0);
    }

    public void onPrepareDraw(int textureId) {}

    public void onDraw() {
        throw null;
    }

    public final void createProgram() {
        if (this.programId == 0) {
            int program;
            // Serializes shader compilation and linking across every ShaderProgram, since all of
            // them lock the same class object.
            synchronized (GlUtils.class) {
                int[] linkStatus = new int[1];
                int vertexShader = GlUtils.loadShader(GLES20.GL_VERTEX_SHADER, this.vertexShaderSource);
                program = 0;
                if (vertexShader != 0) {
                    int fragmentShader = GlUtils.loadShader(GLES20.GL_FRAGMENT_SHADER, this.fragmentShaderSource);
                    if (fragmentShader != 0) {
                        int created = GLES20.glCreateProgram();
                        GlUtils.checkGlError("glCreateProgram");
                        if (created == 0) {
                            Log.e("GlUtilsLog", "Could not create program");
                        }
                        GLES20.glAttachShader(created, vertexShader);
                        GlUtils.checkGlError("glAttachShader");
                        GLES20.glAttachShader(created, fragmentShader);
                        GlUtils.checkGlError("glAttachShader");
                        GLES20.glLinkProgram(created);
                        GLES20.glGetProgramiv(created, GLES20.GL_LINK_STATUS, linkStatus, 0);
                        // On link failure the program object is deleted and program stays 0.
                        if (linkStatus[0] != GLES20.GL_TRUE) {
                            Log.e("GlUtilsLog", "Could not link program: ");
                            Log.e("GlUtilsLog", GLES20.glGetProgramInfoLog(created));
                            GLES20.glDeleteProgram(created);
                        } else {
                            program = created;
                        }
                        // Once linked, the program no longer needs the shader objects, so they are
                        // detached and deleted. After a failed link they are only deleted.
                        if (vertexShader > 0) {
                            if (program != 0) GLES20.glDetachShader(program, vertexShader);
                            GLES20.glDeleteShader(vertexShader);
                        }
                        if (fragmentShader > 0) {
                            if (program != 0) GLES20.glDetachShader(program, fragmentShader);
                            GLES20.glDeleteShader(fragmentShader);
                        }
                    } else {
                        GLES20.glDeleteShader(vertexShader);
                    }
                }
            }
            this.programId = program;
            // Runs even when the build failed and programId is 0.
            this.onLocationsReady();
        }
    }

    /**
     * Deletes the program and resets programId, so a later draw rebuilds it from the same sources.
     */
    public void release() {
        if (this.programId != 0) {
            GLES20.glDeleteProgram(this.programId);
            this.programId = 0;
        }
    }
}
