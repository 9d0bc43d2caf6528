/*
 * Drives CameraPreviewView2 from its TextureView. On availability it clears surfaceDestroyed,
 * creates threads and executor once, and posts initRenderSurface to the preview thread. On
 * destruction it marks the surface gone and resets first-frame tracking. Each update can report
 * the first displayed frame.
 */
package app.camera.preview

import android.graphics.SurfaceTexture
import android.util.Log
import android.view.TextureView
import gl.RenderThread
import scope.PrjFileHelper
import java.util.concurrent.Executors

class PreviewSurfaceListener(val owner: CameraPreviewView2) :
    TextureView.SurfaceTextureListener {
    override fun onSurfaceTextureAvailable(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {
        val start = System.currentTimeMillis()

        owner.surfaceDestroyed = false
        // Threads are created once per owner and reused when the texture becomes available again.
        if (owner.previewThread == null) {
            owner.previewThread = RenderThread("Preview Render", null)
            owner.exportThread = RenderThread("Export Render", null)
            owner.previewHandler = owner.previewThread?.eglCore
        }

        if (owner.executor == null) {
            owner.executor = Executors.newSingleThreadExecutor()
        }
        owner.previewThread!!.post {
            CameraPreviewView2.initRenderSurface(owner)
        }
    }

    override fun onSurfaceTextureSizeChanged(
        surface: SurfaceTexture,
        width: Int,
        height: Int
    ) {

    }

    /**
     * Returning false leaves releasing the SurfaceTexture to the caller rather than to the
     * TextureView.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Log.e("===zzz", "onSurfaceTextureDestroyed ")
        owner.surfaceDestroyed = true
        owner.firstFrameSent = false
        if (PrjFileHelper.isSpecialHuaweiDevice() && owner.callback != null) {
            owner.callback?.onDestroy()
        }
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // The first frame is reported on the second update
        if (!owner.firstFrameSent) {
            if (owner.frameSeen) {
                // Example: the first update only sets frameSeen. The second sends 1003 and sets
                // firstFrameSent, so nothing more is sent until destruction clears it.
                owner.stateCallback?.onStateChange(1003)
                owner.firstFrameSent = true
            }
        }
        owner.frameSeen = true
    }

}
