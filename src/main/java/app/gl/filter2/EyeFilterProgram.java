/*
 * Pairs a ShaderProgram with an EyeFilter whose coordinates and release follow this program's. The
 * program is built from an inline vertex shader and a fragment shader loaded as an asset. The
 * vertex shader applies vertexMatrix and textureMatrix, which are the uniform names
 * ShaderProgram.init looks up.
 */
package app.gl.filter2;

import android.graphics.PointF;

import app.filter5.EyeFilter;
import app.filter6.ColorMixFilter;
import app.gl6.FramebufferManager;
import app.shader.asset.EncryptedAssetLoader;

public final class EyeFilterProgram extends ShaderProgram {
    public final EyeFilter eyeState = new EyeFilter();
    public FramebufferManager eyeProgram;

    public final float[] bounds = new float[4];
    public final float[] leftEye = new float[2];
    public final float[] rightEye = new float[2];
    public final float[] eyeRadius = new float[2];
    public final ColorMixFilter extraHelper = new ColorMixFilter();

    public EyeFilterProgram() {
        super(
                "precision highp float;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec2 aTextureCoord;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform mat4 vertexMatrix;\n" +
                        "uniform mat4 textureMatrix;\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = vertexMatrix * position;\n" +
                        "    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;" +
                        "}",

                EncryptedAssetLoader.loadShaderAsset("1d7219f3ae32bd3ff5db466c47546476"));
    }

    /**
     * Maps the point at eyeIndex from the range -1 to 1 into 0 to 1; for example, txt {-1, 1, 0.5,
     * -0.5} with eyeIndex 1 reads offset 2 and gives (0.75, 0.25).
     */
    public static PointF toScreenPoint(int eyeIndex, float[] txt) {
        int offset = eyeIndex * 2;
        float screenX = txt[offset] * 0.5f + 0.5f;
        float screenY = txt[offset + 1] * 0.5f + 0.5f;
        return new PointF(screenX, screenY);
    }

    @Override
    public final void release() {
        super.release();
        // The EyeFilter is released right after this program so the two go together.
        eyeState.release();
    }

    @Override
    public final void updateCoords(float[] vertices, float[] textureCoords) {
        super.updateCoords(vertices, textureCoords);
        eyeState.updateCoordinates(vertices, textureCoords);
    }
}
