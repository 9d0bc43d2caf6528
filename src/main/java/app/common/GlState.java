package app.common;

import android.opengl.GLES20;

/**
 * A snapshot of the GL switches a render pass may change (face culling, blending, depth test and
 * depth writes, scissor box); restore() puts them back. A scissor box of -1 was not read and is
 * left as it is.
 */
public final class GlState {
    public final boolean cullFaceEnabled;
    public final int cullFaceMode;
    public final int frontFace;
    public final boolean blendEnabled;
    public final boolean depthTestEnabled;
    public final boolean depthMask;
    public final int scissorX;
    public final int scissorY;
    public final int scissorWidth;
    public final int scissorHeight;

    public GlState(boolean cullFaceEnabled, int cullFaceMode, int frontFace, boolean blendEnabled,
                   boolean depthTestEnabled, boolean depthMask,
                   int scissorX, int scissorY, int scissorWidth, int scissorHeight) {
        this.cullFaceEnabled = cullFaceEnabled;
        this.cullFaceMode = cullFaceMode;
        this.frontFace = frontFace;
        this.blendEnabled = blendEnabled;
        this.depthTestEnabled = depthTestEnabled;
        this.depthMask = depthMask;
        this.scissorX = scissorX;
        this.scissorY = scissorY;
        this.scissorWidth = scissorWidth;
        this.scissorHeight = scissorHeight;
    }

    public void restore() {
        setEnabled(GLES20.GL_CULL_FACE, cullFaceEnabled);
        GLES20.glCullFace(cullFaceMode);
        GLES20.glFrontFace(frontFace);
        setEnabled(GLES20.GL_BLEND, blendEnabled);
        setEnabled(GLES20.GL_DEPTH_TEST, depthTestEnabled);
        GLES20.glDepthMask(depthMask);
        if (scissorX >= 0 && scissorY >= 0 && scissorWidth >= 0 && scissorHeight >= 0) {
            GLES20.glScissor(scissorX, scissorY, scissorWidth, scissorHeight);
        }
    }

    private static void setEnabled(int cap, boolean enabled) {
        if (enabled) {
            GLES20.glEnable(cap);
        } else {
            GLES20.glDisable(cap);
        }
    }
}
