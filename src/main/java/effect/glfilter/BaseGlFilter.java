package effect.glfilter;

import android.content.res.Resources;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.weltetec.depthEditor.app.App;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import gl.util.GlUtil;

/**
 * One GL program that draws its input textures over the whole viewport. A subclass names its two
 * shaders as string-array resources, one source line an item; the boolean constructor is the
 * built-in copy pass, which samples texture 0 upside down when flipY is set. The quad feeds the
 * attributes aPosition and aTexCoord, texture unit n goes to the sampler uTexture{n}, and float
 * uniforms are set by name on each draw.
 */
public class BaseGlFilter {
    private static final String COPY_VERTEX = "attribute vec4 aPosition;\n"
            + "attribute vec2 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTexCoord = aTexCoord;\n"
            + "}\n";
    private static final String COPY_FRAGMENT = "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D uTexture0;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(uTexture0, vTexCoord);\n"
            + "}\n";
    private static final float[] POSITIONS = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};
    private static final float[] TEX_COORDS_FLIPPED = {0f, 1f, 1f, 1f, 0f, 0f, 1f, 0f};

    /** Tasks run once each on the next draw, after the program is in use; callers lock the list. */
    public final LinkedList<Runnable> runOnDraw = new LinkedList<>();
    /** Texture ids by texture unit. */
    public final HashMap<Integer, Integer> inputTextures = new HashMap<>();
    private final HashMap<String, Float> floatUniforms = new HashMap<>();
    private final String vertexShader;
    private final String fragmentShader;
    private final FloatBuffer positions = floatBuffer(POSITIONS);
    private final FloatBuffer texCoords;
    public int program;

    public BaseGlFilter(boolean flipY) {
        vertexShader = COPY_VERTEX;
        fragmentShader = COPY_FRAGMENT;
        texCoords = floatBuffer(flipY ? TEX_COORDS_FLIPPED : TEX_COORDS);
    }

    public BaseGlFilter(int vertexShaderArray, int fragmentShaderArray) {
        Resources resources = App.context.getResources();
        vertexShader = TextUtils.join("\n", resources.getStringArray(vertexShaderArray));
        fragmentShader = TextUtils.join("\n", resources.getStringArray(fragmentShaderArray));
        texCoords = floatBuffer(TEX_COORDS);
    }

    /** Builds the program; needs the GL context current on this thread. */
    public void initProgram() {
        program = GlUtil.createProgram(vertexShader, fragmentShader);
    }

    public void addInputTexture(int unit, int textureId) {
        inputTextures.put(unit, textureId);
    }

    public void setFloatUniform(String name, float value) {
        floatUniforms.put(name, value);
    }

    /** Draws into the bound framebuffer; clear first clears it with the current clear colour. */
    public void draw(boolean clear) {
        if (clear) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
        GLES20.glUseProgram(program);
        synchronized (runOnDraw) {
            while (!runOnDraw.isEmpty()) {
                runOnDraw.removeFirst().run();
            }
        }
        for (Map.Entry<String, Float> uniform : floatUniforms.entrySet()) {
            GLES20.glUniform1f(GLES20.glGetUniformLocation(program, uniform.getKey()), uniform.getValue());
        }
        for (Map.Entry<Integer, Integer> input : inputTextures.entrySet()) {
            int unit = input.getKey();
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, input.getValue());
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture" + unit), unit);
        }
        int position = GLES20.glGetAttribLocation(program, "aPosition");
        int texCoord = GLES20.glGetAttribLocation(program, "aTexCoord");
        GLES20.glEnableVertexAttribArray(position);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, positions);
        GLES20.glEnableVertexAttribArray(texCoord);
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 0, texCoords);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(texCoord);
    }

    private static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }
}
