package color;

import android.opengl.GLES20;

import app.fx.params.FxBean;
import gl.util.GlUtil;

import java.nio.FloatBuffer;
import java.util.ArrayDeque;

/**
 * Base GL filter: one program built from a fragment shader, drawn over a textured quad, with the
 * uniform helpers that subclasses use. Also converts packed ARGB colours to RGBA floats.
 */
public class ColorParser {
    public static final String VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "varying vec2 textureCoordinate;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "}";
    public static final String PASSTHROUGH_SHADER = ""
            + "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public final String fragmentShader;
    public boolean initialized;
    public int programHandle;
    /** programHandle under the name the effects filters read. */
    public int program;
    public int positionLoc;
    public int texCoordLoc;
    public int inputTextureLoc;
    public int outputWidth;
    public int outputHeight;
    private final ArrayDeque<Runnable> pendingOnDraw = new ArrayDeque<>();

    public ColorParser() {
        this(PASSTHROUGH_SHADER);
    }

    public ColorParser(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /** 0xAARRGGBB to {r, g, b, a}, each in 0..1. */
    public static float[] toRgba(int color) {
        return new float[]{((color >> 16) & 0xFF) / 255f, ((color >> 8) & 0xFF) / 255f,
                (color & 0xFF) / 255f, ((color >>> 24) & 0xFF) / 255f};
    }

    public final void init() {
        programHandle = GlUtil.createProgram(vertexShader(), fragmentShader);
        program = programHandle;
        positionLoc = GLES20.glGetAttribLocation(programHandle, "position");
        texCoordLoc = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate");
        inputTextureLoc = GLES20.glGetUniformLocation(programHandle, "inputImageTexture");
        initialized = true;
        onInit();
        bindUniforms();
        onInitialized();
    }

    /** The vertex shader the program is built with; a filter with more inputs passes more coordinates. */
    public String vertexShader() {
        return VERTEX_SHADER;
    }

    /** Called once the program exists; subclasses look up their uniforms here. */
    public void onInit() {
    }

    /** Called after onInit; the effects filters look up their uniforms here. */
    public void bindUniforms() {
    }

    /** Called after bindUniforms; a filter queues the uniforms it sends from the start here. */
    public void onInitialized() {
    }

    /** Queues a GL call (a uniform) to run on the GL thread before the next draw. */
    public void runOnDraw(Runnable runnable) {
        synchronized (pendingOnDraw) {
            pendingOnDraw.add(runnable);
        }
    }

    /** Queues an int uniform, as runOnDraw. */
    public final void setIntUniform(Runnable uniform) {
        runOnDraw(uniform);
    }

    /** Runs the queued GL calls, in order; the program is in use. */
    public final void runPendingOnDraw() {
        while (true) {
            Runnable next;
            synchronized (pendingOnDraw) {
                next = pendingOnDraw.poll();
            }
            if (next == null) break;
            next.run();
        }
    }

    public final void destroy() {
        initialized = false;
        GLES20.glDeleteProgram(programHandle);
        programHandle = 0;
        program = 0;
    }

    public final void setOutputSize(int width, int height) {
        outputWidth = width;
        outputHeight = height;
        onOutputSizeChanged(width, height);
    }

    public void onOutputSizeChanged(int width, int height) {
    }

    public void onSizeChanged(int width, int height) {
        setOutputSize(width, height);
    }

    /** Sends the uniforms that every draw needs; runs on each draw before the quad. */
    public void applyDefaults() {
    }

    public void applyParams(FxBean fxBean) {
    }

    public final int draw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return onDraw(textureId, cubeBuffer, textureBuffer);
    }

    /** Draws the filter; a group gives the texture its last filter drew. */
    public int process(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        return draw(textureId, cubeBuffer, textureBuffer);
    }

    public int onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        if (!initialized) {
            return textureId;
        }
        GLES20.glUseProgram(programHandle);
        runPendingOnDraw();
        applyDefaults();
        cubeBuffer.position(0);
        GLES20.glVertexAttribPointer(positionLoc, 2, GLES20.GL_FLOAT, false, 0, cubeBuffer);
        GLES20.glEnableVertexAttribArray(positionLoc);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordLoc, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLoc);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(inputTextureLoc, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionLoc);
        GLES20.glDisableVertexAttribArray(texCoordLoc);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return textureId;
    }

    public final void setFloat(float value, int location) {
        GLES20.glUseProgram(programHandle);
        GLES20.glUniform1f(location, value);
    }

    public final void setFloatVec2(int location, float[] value) {
        GLES20.glUseProgram(programHandle);
        GLES20.glUniform2fv(location, 1, value, 0);
    }

    public final void setUniform1f(float value, int location) {
        setFloat(value, location);
    }

    public final void setUniform2fv(int location, float[] value) {
        setFloatVec2(location, value);
    }
}
