/*
 * Runs when the renderer's SurfaceTexture receives a new frame. It latches that frame into the
 * texture and then tells the video decoder behind renderTarget that the frame arrived.
 */
package video.render;

import android.graphics.SurfaceTexture;
import android.util.Log;

import app.prjfile.save.SourceReader;

import video.decoder.VideoDecoder;

public final class FrameAvailableListener implements SurfaceTexture.OnFrameAvailableListener {
    public final VPGLRenderer renderer;

    public FrameAvailableListener(VPGLRenderer renderer) {
        this.renderer = renderer;
    }

    @Override // android.graphics.SurfaceTexture.OnFrameAvailableListener
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        VPGLRenderer renderer = this.renderer;
        try {
            // A failure in updateTexImage is logged and swallowed, so the decoder is still
            // notified.
            surfaceTexture.updateTexImage();
        } catch (Exception e) {
            Log.e(renderer.logTag, "VPlayerAsyncGLRenderer: ", e);
        }
        // With no render target set, only the texture update happens.
        SourceReader sourceReader = renderer.renderTarget;
        if (sourceReader != null) {
            ((VideoDecoder) sourceReader.source).onFrameAvailable();
        }
    }
}
