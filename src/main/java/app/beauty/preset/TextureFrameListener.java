/*
 * Copies each frame posted to FinalDepthImageNode's Surface into its sourceTexture. On every frame
 * it latches the newest image into the OES texture and draws it full-size into sourceTexture with
 * the opacity program, flipped vertically.
 */
package app.beauty.preset;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;

import app.gl.filter.OpacityDrawer;
import gl2.Framebuffer;
import gl2.GlMatrix;

public final class TextureFrameListener implements SurfaceTexture.OnFrameAvailableListener {
    public final FinalDepthImageNode owner;

    public TextureFrameListener(FinalDepthImageNode owner) {
        this.owner = owner;
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        FinalDepthImageNode node = this.owner;
        // After onRelease nulls surfaceTexture, late frames are ignored.
        if (node.surfaceTexture != null) {
            surfaceTexture.updateTexImage();
            Framebuffer sourceTexture = node.sourceTexture;
            OpacityDrawer blendProgram = node.blendProgram;
            blendProgram.use();
            try {
                blendProgram.enabled = true;
                blendProgram.counter = 0;
                blendProgram.setViewport(0, 0, sourceTexture.getWidth(), sourceTexture.getHeight());
                blendProgram.bindTexture("inputImageTexture", node.oesTexture);
                GlMatrix m = blendProgram.vertexBuffer;
                // The matrix is reset before flipping, so the flip does not build up over
                // successive frames.
                m.reset();
                m.flipY();
                blendProgram.render(sourceTexture);
            } finally {
                GLES20.glUseProgram(0);
            }
        }
    }
}
