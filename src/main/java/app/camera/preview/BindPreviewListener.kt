/*
 * Answers CameraX surface requests for the preview. While the owner's surface is alive it
 * registers an empty transformation listener, then hands over the owner's preview Surface if one
 * exists. Any exception is logged, not rethrown.
 */
package app.camera.preview

import android.util.Log
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest

class BindPreviewListener(val owner: CameraPreviewView2) : Preview.SurfaceProvider {
    override fun onSurfaceRequested(request: SurfaceRequest) {
        try {
            if (!owner.surfaceDestroyed) {
                val executor = owner.executor!!
                request.setTransformationInfoListener(executor) { _ ->
                }
            }
            // previewSurface stays null until initRenderSurface has run on the preview thread, and
            // until then the request is left unanswered.
            if (owner.previewSurface != null) {
                val surface = owner.previewSurface!!
                val previewExecutor = owner.executor!!
                request.provideSurface(surface, previewExecutor) { _ ->
                }
            }
        } catch (e: Exception) {
            Log.e("NewCustomPreview", "bindPreview: ", e)
        }
    }
}
