/*
 * Wraps a GL shader program. The constructor hands vertex and fragment source to a ShaderProgram
 * builder. init, which issues GLES20 calls and so needs a current GL context, builds the program
 * once and looks up the texture uniform and the position and texture-coordinate attributes. It
 * then calls the onLocate and onInit hooks for subclasses. The no-argument constructor supplies a
 * pass-through pair that samples inputImageTexture at the interpolated coordinate.
 */
package gl4;

import android.opengl.GLES20;

import gl.shader2.ShaderProgram;

public class ShaderFilter {

    /**
     * initialized means a program was linked; initDone means init has already run, whether or not
     * it succeeded.
     */
    public boolean initialized;
    public boolean initDone;

    public final String textureUniformName = "inputImageTexture";
    public final String positionAttribName = "position";
    public final String texCoordAttribName = "inputTextureCoordinate";
    public final int textureTarget = GLES20.GL_TEXTURE_2D;

    public int program = 0;
    /**
     * All three locations stay -1 unless the program links.
     */
    public int positionLocation = -1;
    public int texCoordLocation = -1;
    public int textureLocation = -1;
    public ShaderProgram programBuilder;

    public ShaderFilter() {
        this("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n \nvoid main()\n{\n     gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n}");
    }

    public ShaderFilter(String vertexShaderCode, String fragmentShaderCode) {
        programBuilder = new ShaderProgram(vertexShaderCode, fragmentShaderCode, getClass().getCanonicalName());
    }

    public void onLocate() {

    }

    public void onInit() {

    }

    public void onRelease() {

    }

    public final void init() {
        if (initDone) {
            return;
        }
        if (programBuilder != null) {
            try {
                program = programBuilder.createProgram();
            } catch (Throwable throwable) {
                // A failed build leaves the program unset.
            }
        }
        // The builder is dropped after the first attempt, so a failed build is never retried.
        programBuilder = null;
        // GL program names are positive, so 0 means no usable program.
        boolean linked = program > 0;
        if (linked) {
            textureLocation = GLES20.glGetUniformLocation(program, textureUniformName);
            positionLocation = GLES20.glGetAttribLocation(program, positionAttribName);
            texCoordLocation = GLES20.glGetAttribLocation(program, texCoordAttribName);
        }
        // onLocate runs before initialized is updated, even when linking failed, while onInit sees
        // the final value.
        onLocate();
        this.initialized = linked;
        onInit();
        // Set even on failure, which makes every later init call return at once.
        initDone = true;
    }
}
