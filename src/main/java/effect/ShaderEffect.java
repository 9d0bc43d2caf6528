package effect;

import android.opengl.GLES20;

import java.nio.FloatBuffer;
import java.util.Random;

import app.fx.params.FxBean;
import gl.util.GlUtil;

/**
 * One layer of a light effect: a fragment shader drawn over the whole frame, with the input
 * texture bound to inputImageTexture. The layer sits at a point of the frame (uLocation, both
 * coordinates in [0, 1]): the config places it (setLocationX/Y) and the group moves it with the
 * light (setPositionX/Y). Before each draw the callback sets params for that point; an animated
 * layer also gets the seconds since init as uTime, a still one gets 0.
 */
public abstract class ShaderEffect<T extends EffectParams> {
    public static final String VERTEX_SHADER = color.ColorParser.VERTEX_SHADER;

    public final String fragmentShader;
    /** The linked program; 0 before init, after release, or when the shader fails to build. */
    public int program;
    public T params;
    /** An EffectParams.Applier, or an EffectParams.Callback for iris layers; null leaves params as set. */
    public Object callback;
    /** Set by the layers that draw as flare elements (iris, line, spot). */
    public boolean flagEnabled;
    public boolean animated;
    public int width;
    public int height;
    public float positionX = 0.5f;
    public float positionY = 0.5f;
    public long startTime;

    public int positionAttribute;
    public int textureCoordinateAttribute;
    public int textureLocation;
    public int locationLocation;
    public int resolutionLocation;
    public int timeLocation;

    public ShaderEffect(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /**
     * Fills the per-slot colour offsets of a layer's RGB triples: each channel within 0.1 of the
     * chosen colour, the same for every layer built, so a layer's colours do not change between
     * runs.
     */
    public static void initColorOffsets(float[] baseRgb) {
        Random random = new Random(baseRgb.length);
        for (int i = 0; i < baseRgb.length; i++) {
            baseRgb[i] = (random.nextFloat() - 0.5f) * 0.2f;
        }
    }

    public final void init() {
        program = GlUtil.createProgram(VERTEX_SHADER, fragmentShader);
        startTime = System.currentTimeMillis();
        if (program != 0) {
            onInit();
        }
    }

    /** Looks up the locations; subclasses add their own uniforms after calling this. */
    public void onInit() {
        positionAttribute = GLES20.glGetAttribLocation(program, "position");
        textureCoordinateAttribute = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        textureLocation = GLES20.glGetUniformLocation(program, "inputImageTexture");
        locationLocation = GLES20.glGetUniformLocation(program, "uLocation");
        resolutionLocation = GLES20.glGetUniformLocation(program, "uResolution");
        timeLocation = GLES20.glGetUniformLocation(program, "uTime");
    }

    /** Reads the layer's keys from the effect config. */
    public abstract void applyParams(FxBean config);

    public final void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final void setLocationX(float x) {
        positionX = x;
    }

    public final void setLocationY(float y) {
        positionY = y;
    }

    public final void setPositionX(float x) {
        positionX = x;
    }

    public final void setPositionY(float y) {
        positionY = y;
    }

    /**
     * Sets params for the layer's point and uploads the shared uniforms. Returns whether there is
     * anything to draw: a layer with no size yet draws nothing.
     */
    public boolean bindUniforms() {
        if (params != null) {
            if (callback instanceof EffectParams.Applier) {
                ((EffectParams.Applier) callback).applyAt(positionX, positionY, params);
            } else if (callback instanceof EffectParams.Callback) {
                ((EffectParams.Callback) callback).computeIris(positionX, positionY, params);
            }
        }
        GLES20.glUniform2f(locationLocation, positionX, positionY);
        GLES20.glUniform2f(resolutionLocation, width, height);
        float time = animated ? (System.currentTimeMillis() - startTime) / 1000f : 0f;
        GLES20.glUniform1f(timeLocation, time);
        return width > 0 && height > 0;
    }

    /** Draws the layer over the bound target; does nothing before init or when the program failed. */
    public final void draw(int textureId, FloatBuffer vertexBuffer, FloatBuffer textureBuffer) {
        if (program == 0) {
            return;
        }
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(textureLocation, 0);
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionAttribute, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionAttribute);
        textureBuffer.position(0);
        GLES20.glVertexAttribPointer(textureCoordinateAttribute, 2, GLES20.GL_FLOAT, false, 0, textureBuffer);
        GLES20.glEnableVertexAttribArray(textureCoordinateAttribute);
        if (bindUniforms()) {
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        }
        GLES20.glDisableVertexAttribArray(positionAttribute);
        GLES20.glDisableVertexAttribArray(textureCoordinateAttribute);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
    }

    public final void release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program);
            program = 0;
        }
    }
}
