package app.filter.ott;

import android.opengl.GLES20;

import java.nio.ByteBuffer;

import app.filter5.ShaderFilter;

/**
 * Applies three per-channel curves (from SolvoVexEngine) to a texture: the curves go into one
 * RGBA row texture, and each output channel is its curve read at the input channel. Without
 * curves of two or more points the input is drawn unchanged.
 */
public final class OttFilterPass extends ShaderFilter {
    private int curveTexture;
    private boolean hasCurves;

    public OttFilterPass() {
        super("precision highp float;\nattribute vec4 position;\nattribute vec2 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\nuniform mat4 vertexMatrix;\nuniform mat4 textureMatrix;\nvoid main()\n{\n    gl_Position = vertexMatrix * position;\n    textureCoordinate = (textureMatrix * vec4(inputTextureCoordinate, 0.0, 1.0)).xy;}",
                "precision highp float;\nvarying vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\nuniform sampler2D curveTexture;\nuniform float useCurves;\nvoid main()\n{\n    vec4 c = texture2D(inputImageTexture, textureCoordinate);\n    vec3 mapped = vec3(texture2D(curveTexture, vec2(c.r, 0.5)).r, texture2D(curveTexture, vec2(c.g, 0.5)).g, texture2D(curveTexture, vec2(c.b, 0.5)).b);\n    gl_FragColor = vec4(mix(c.rgb, mapped, useCurves), c.a);\n}");
    }

    /** Curves of unequal length are read up to the shortest. */
    public void uploadTransforms(float[] red, float[] green, float[] blue) {
        int n = Math.min(red.length, Math.min(green.length, blue.length));
        hasCurves = n >= 2;
        if (!hasCurves) return;
        ByteBuffer pixels = ByteBuffer.allocateDirect(n * 4);
        for (int i = 0; i < n; i++) {
            pixels.put(toByte(red[i])).put(toByte(green[i])).put(toByte(blue[i])).put((byte) 255);
        }
        pixels.position(0);
        if (curveTexture == 0) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            curveTexture = ids[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, curveTexture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, n, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixels);
    }

    /** Draws inputTexture through the curves into the bound framebuffer. */
    public void bindInputs(int inputTexture) {
        useProgram();
        bindTexture(inputTexture, 0, "inputImageTexture");
        bindTexture(curveTexture, 1, "curveTexture");
        setUniform("useCurves", "1f", hasCurves ? 1.0f : 0.0f);
        draw();
    }

    @Override
    public void release() {
        super.release();
        if (curveTexture != 0) {
            GLES20.glDeleteTextures(1, new int[]{curveTexture}, 0);
            curveTexture = 0;
        }
    }

    private static byte toByte(float v) {
        return (byte) Math.round(Math.max(0f, Math.min(1f, v)) * 255f);
    }
}
