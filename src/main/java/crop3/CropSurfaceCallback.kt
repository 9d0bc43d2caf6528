package crop3

import android.view.SurfaceHolder
import app.base.PageNavigator
import util.MainThread
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext
import com.weltetec.depthEditor.app.page.crop.MainCropPageContext
import com.weltetec.depthEditor.app.page.cyriLix.CyriLixFiles

/**
 * Hands the crop page's surface events to the graph that previews it: a main crop page opened
 * from the camera edit page (crop mode 1) to the camera edit context's crop preview queue, every
 * other page to the edit graph's surface handler, as the edit and result pages' surface callbacks
 * do. With no graph the event is dropped.
 */
class CropSurfaceCallback(
    val surfaceView: CropSurfaceView,
    val pageContext: BaseCropPageContext<*>
) : SurfaceHolder.Callback {

    private val fromCameraEdit: Boolean
        get() = pageContext is MainCropPageContext && pageContext.cropMode == 1

    override fun surfaceCreated(holder: SurfaceHolder) {
        MainThread.check()
        if (fromCameraEdit) {
            CyriLixFiles.renderContext?.outputQueue?.onSurfaceCreated(surfaceView, holder)
        } else {
            PageNavigator.Holder.instance.settingsPanel?.previewSurfaceHandler?.onSurfaceCreated(surfaceView, holder)
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        MainThread.check()
        if (fromCameraEdit) {
            CyriLixFiles.renderContext?.outputQueue?.onSurfaceChanged(surfaceView, holder)
        } else {
            PageNavigator.Holder.instance.settingsPanel?.previewSurfaceHandler?.onSurfaceChanged(surfaceView, holder)
        }
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        MainThread.check()
        if (fromCameraEdit) {
            CyriLixFiles.renderContext?.outputQueue?.onSurfaceDestroyed(surfaceView)
        } else {
            PageNavigator.Holder.instance.settingsPanel?.previewSurfaceHandler?.onSurfaceDestroyed(surfaceView)
        }
    }
}
