/*
 * Ties the watermark preview's surface lifecycle to a PreviewController. Creation builds a
 * controller around a WatermarkRenderCallback and hands it the surface. Size changes pass the new
 * size on. Destruction detaches the surface, releases the controller and clears the view's
 * renderer.
 */
package app.listeners3

import android.view.SurfaceHolder
import app.preview.PreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.WatermarkPreviewView

class WatermarkSurfaceCallback(val previewView: WatermarkPreviewView) : SurfaceHolder.Callback {

    override fun surfaceCreated(holder: SurfaceHolder) {
        previewView.also {
            it.renderer = PreviewController(WatermarkRenderCallback(it), null)
            it.requestRender()
            it.renderer?.setPreviewSurface(holder.surface, it.width, it.height)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        previewView.also {
            it.renderer?.setPreviewSurface(holder.surface, width, height)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        previewView.also {
            it.renderer?.setPreviewSurface(null, 0, 0)
            it.renderer?.release2()
            // With renderer nulled, later callbacks skip their calls through the safe calls.
            it.renderer = null
        }
    }

}
