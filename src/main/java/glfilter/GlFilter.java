/*
 * Draws one texture onto a full quad through a shader program. The constructor pairs a fixed
 * vertex shader with the given fragment shader, looks up the shared attribute and uniform
 * locations, then calls onInit so subclasses can find their own. Each drawTexture call sets a
 * width by height viewport and clears it. It then runs queued runOnDraw tasks, loads the matrices
 * and the optional iResolution and iTime uniforms, calls onPreDraw, binds the texture to unit 0
 * and draws a four-vertex strip. destroy releases the frame buffer and deletes the program.
 */
package glfilter;

import android.opengl.GLES20;
import android.opengl.Matrix;

import app.gl4.FrameBuffer;
import gl.util.GlUtil;

import java.util.LinkedList;

public class GlFilter {
    /**
     * Tasks run at the start of the next drawTexture in insertion order; each is removed before it
     * runs.
     */
    public final LinkedList<Runnable> runOnDraw;
    public final FrameBuffer buffers;
    public int program;
    public int positionAttrib;
    public int textureCoordAttrib;
    public int vertexMatrixLocation;
    public int textureMatrixLocation;
    public int inputTextureLocation;
    public int inputTexture2Location;
    public int resolutionLocation;
    public int timeLocation;
    /**
     * Column-major 4x4 matrices sent to uVertexMatrix and uTextureMatrix; both start as identity.
     */
    public float[] vertexMatrix;
    public float[] textureMatrix;

    public final int extraTextureId = -1;
    /**
     * Viewport and iResolution size in pixels, 0 until a caller sets it.
     */
    public int width;
    public int height;

    public GlFilter() {
        // The default shader passes inputImageTexture through unchanged at the interpolated
        // coordinate.
        this("precision mediump float;\n" +
                "varying vec2 textureCoordinate;\n" +
                "uniform sampler2D inputImageTexture;\n" +
                "void main() {\n" +
                "     gl_FragColor = texture2D( inputImageTexture, textureCoordinate);\n" +
                "}", 0);
    }

    public GlFilter(String fragmentShader) {
        this(fragmentShader, 0);
    }

    public GlFilter(String fragmentShader, int reserved) {
        float[] vertex = new float[16];
        Matrix.setIdentityM(vertex, 0);
        this.vertexMatrix = vertex;
        float[] texture = new float[16];
        Matrix.setIdentityM(texture, 0);
        this.textureMatrix = texture;
        this.runOnDraw = new LinkedList<>();
        this.buffers = new FrameBuffer();
        // A null shader returns before any GL call, leaving program and every location at 0, and
        // onInit is not called.
        if (fragmentShader == null) {
            return;
        }

        // 初始化 program
        String vertexShader =
                "" +
                        "attribute vec4 position;\n" +
                        "attribute vec2 inputTextureCoordinate;\n" +
                        "\n" +
                        "uniform mat4 uVertexMatrix;\n" +
                        "uniform mat4 uTextureMatrix;\n" +
                        "\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "\n" +
                        "void main(){\n" +
                        "    gl_Position = uVertexMatrix*position;\n" +
                        "    textureCoordinate = (uTextureMatrix*vec4(inputTextureCoordinate,0,1)).xy;\n" +
                        "}";
        // GL calls need a current GL context on this thread, so the filter must be built where
        // that context is current.
        program = GlUtil.createProgram(vertexShader, fragmentShader);
        // 找到变量的位置，后续可用于赋值
        positionAttrib = GLES20.glGetAttribLocation(program, "position");
        textureCoordAttrib = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        vertexMatrixLocation = GLES20.glGetUniformLocation(program, "uVertexMatrix");
        textureMatrixLocation = GLES20.glGetUniformLocation(program, "uTextureMatrix");
        inputTextureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        // glGetUniformLocation gives -1 for a name the shader lacks or does not use. drawTexture
        // checks for -1 on the optional uniforms.
        inputTexture2Location = GLES20.glGetUniformLocation(program, "inputImageTexture2");
        resolutionLocation = GLES20.glGetUniformLocation(program, "iResolution");
        timeLocation = GLES20.glGetUniformLocation(program, "iTime");
        // onInit runs inside this constructor, before subclass field initializers and constructor
        // bodies. So overrides can rely only on program and the locations set above.
        onInit();
    }

    /**
     * program初始化后回调
     */
    public void onInit() {

    }

    /**
     * 绘制前回调，设置自定义滤镜的 uniform 变量。
     */
    public void onPreDraw() {

    }

    public final void destroy() {
        buffers.release();
        GLES20.glDeleteProgram(program);
        // Sets program to 0 so the deleted program name is not kept.
        program = 0;
    }

    public final void drawTexture(int textureId) {
        // Draws into whatever frame buffer is bound, since this method binds none itself.
        GLES20.glViewport(0, 0, width, height);
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        // Queued tasks run after glUseProgram, so they may set uniforms of this program.
        while (!runOnDraw.isEmpty()) {
            runOnDraw.removeFirst().run();
        }
        // A null matrix falls back to the shared identity matrix, which is then kept in the field.
        if (vertexMatrix == null) {
            vertexMatrix = GlUtil.identityMatrix;
        }
        if (textureMatrix == null) {
            textureMatrix = GlUtil.identityMatrix;
        }
        GLES20.glUniformMatrix4fv(vertexMatrixLocation, 1, false, vertexMatrix, 0);
        GLES20.glUniformMatrix4fv(textureMatrixLocation, 1, false, textureMatrix, 0);
        if (resolutionLocation > -1) {
            GLES20.glUniform2f(resolutionLocation, width, height);
        }
        if (timeLocation > -1) {
            // iTime always gets 0 here.
            GLES20.glUniform1f(timeLocation, 0.0f);
        }

        // Runs after the program and shared uniforms are set, so subclass uniform values apply to
        // this program and override nothing set later.
        onPreDraw();

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        // The sampler gets unit index 0, which matches the GL_TEXTURE0 texture bound above.
        GLES20.glUniform1i(inputTextureLocation, 0);
        if (inputTexture2Location > -1) {
            // The second sampler reads from texture unit 1.
            GLES20.glUniform1i(inputTexture2Location, 1);
            if (extraTextureId != -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, extraTextureId);
            }
        }
        GLES20.glEnableVertexAttribArray(positionAttrib);
        // Both position and texture coordinates take two floats per vertex from GlUtil's shared
        // buffers, and four vertices form the quad.
        GLES20.glVertexAttribPointer(positionAttrib, 2, GLES20.GL_FLOAT, false, 0, GlUtil.vertexBuffer3D);
        GLES20.glEnableVertexAttribArray(textureCoordAttrib);
        GLES20.glVertexAttribPointer(textureCoordAttrib, 2, GLES20.GL_FLOAT, false, 0, GlUtil.texCoordBuffer);

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);

        // Disables both attribute arrays and returns to unit 0 with no texture bound, so no state
        // from this draw stays set.
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(textureCoordAttrib);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
