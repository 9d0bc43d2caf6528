package app.filter.tonecurve;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import gl4.SizedFilter;

/**
 * Maps each colour channel through a 256x1 RGBA curve texture. The owner creates the texture in
 * textureIds[0] on texture unit 3; resetContrast fills it with a contrast curve and leaves it bound
 * there for the next renderTexture.
 */
public final class ToneCurveFilter extends SizedFilter {

    public final int[] textureIds = {0};
    public int curveLocation = -1;

    public ToneCurveFilter() {
        super("varying highp vec2 textureCoordinate;\n"
                + "uniform sampler2D inputImageTexture;\n"
                + "uniform sampler2D toneCurveTexture;\n"
                + "\n"
                + "void main()\n"
                + "{\n"
                + "    lowp vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n"
                + "    lowp float r = texture2D(toneCurveTexture, vec2(textureColor.r, 0.0)).r;\n"
                + "    lowp float g = texture2D(toneCurveTexture, vec2(textureColor.g, 0.0)).g;\n"
                + "    lowp float b = texture2D(toneCurveTexture, vec2(textureColor.b, 0.0)).b;\n"
                + "    gl_FragColor = vec4(r, g, b, textureColor.a);\n"
                + "}");
    }

    @Override
    public void onLocate() {
        super.onLocate();
        curveLocation = GLES20.glGetUniformLocation(program, "toneCurveTexture");
    }

    /**
     * Rewrites the curve as a contrast around mid-grey: level x becomes (x - 0.5) * (1 + contrast)
     * + 0.5, clamped, the same for all three channels. The texture must exist.
     */
    public void resetContrast(float contrast) {
        byte[] pixels = new byte[256 * 4];
        for (int index = 0; index < 256; index++) {
            float value = ((index / 255f) - 0.5f) * (1f + contrast) + 0.5f;
            int level = Math.min(Math.max(Math.round(value * 255f), 0), 255);
            pixels[index * 4] = (byte) level;
            pixels[index * 4 + 1] = (byte) level;
            pixels[index * 4 + 2] = (byte) level;
            pixels[index * 4 + 3] = (byte) 255;
        }
        GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(pixels));
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        if (curveLocation >= 0) {
            final int location = curveLocation;
            queueTask(() -> GLES20.glUniform1i(location, 3));
        }
    }

    @Override
    public void onRelease() {
        if (textureIds[0] > 0) {
            GLES20.glDeleteTextures(1, textureIds, 0);
            textureIds[0] = 0;
        }
    }
}
