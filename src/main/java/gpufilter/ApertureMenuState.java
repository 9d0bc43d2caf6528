package gpufilter;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import app.fx.params.FxBean;
import color.ColorParser;

import java.nio.FloatBuffer;

/**
 * The two-input filter: besides the texture it draws, it samples a second one (inputImageTexture2
 * at inputTextureCoordinate2), handed in as secondTextureId or loaded from bitmap on the GL thread.
 * Subclasses send their uniforms in onDraw() and take effect parameters in applyUniforms.
 */
public class ApertureMenuState extends ColorParser {
    public static final String TWO_INPUT_VERTEX_SHADER = ""
            + "attribute vec4 position;\n"
            + "attribute vec4 inputTextureCoordinate;\n"
            + "attribute vec4 inputTextureCoordinate2;\n"
            + "varying vec2 textureCoordinate;\n"
            + "varying vec2 textureCoordinate2;\n"
            + "void main() {\n"
            + "    gl_Position = position;\n"
            + "    textureCoordinate = inputTextureCoordinate.xy;\n"
            + "    textureCoordinate2 = inputTextureCoordinate2.xy;\n"
            + "}";

    public int programId;
    public int secondTextureId;
    /** True when the second texture was loaded from bitmap here, so this filter deletes it. */
    public boolean ownsSecondTexture;
    public FloatBuffer secondTextureCoords;
    public Bitmap bitmap;
    public int secondTexCoordLoc;
    public int secondTextureLoc;

    public ApertureMenuState(String fragmentShader) {
        super(fragmentShader);
    }

    @Override
    public String vertexShader() {
        return TWO_INPUT_VERTEX_SHADER;
    }

    @Override
    public void onInit() {
        programId = programHandle;
        secondTexCoordLoc = GLES20.glGetAttribLocation(programHandle, "inputTextureCoordinate2");
        secondTextureLoc = GLES20.glGetUniformLocation(programHandle, "inputImageTexture2");
    }

    /** Subclasses send their uniforms here before each draw. */
    public void onDraw() {
    }

    public void applyUniforms(FxBean fxBean) {
    }

    @Override
    public final void applyParams(FxBean fxBean) {
        applyUniforms(fxBean);
    }

    @Override
    public final void applyDefaults() {
        onDraw();
        // What onDraw queued (the second texture's upload) runs before the texture is bound.
        runPendingOnDraw();
        if (secondTexCoordLoc >= 0 && secondTextureCoords != null) {
            secondTextureCoords.position(0);
            GLES20.glVertexAttribPointer(secondTexCoordLoc, 2, GLES20.GL_FLOAT, false, 0, secondTextureCoords);
            GLES20.glEnableVertexAttribArray(secondTexCoordLoc);
        }
        // Unit 3 keeps the second input apart from the drawn texture on unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, secondTextureId);
        GLES20.glUniform1i(secondTextureLoc, 3);
    }
}
