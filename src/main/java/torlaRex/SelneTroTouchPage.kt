package torlaRex

import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.crop.CanvasGeometry
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneSelneTroModel

/**
 * Touch state of the edit page's selneTro step, built once per page by EditGestureManager.
 * The selneTro page hands its touches to gestureHandler; with none set they are not consumed.
 */
class SelneTroTouchPage(val pageContext: BaseEditPageContext) {
    /** Set by DispatchRunnable's kind 4; the gesture page applies the model's frames once and clears it. */
    var hasEffectLayoutPending: Boolean = false

    /** Set by TuneHdActionRunnable's kind 1. */
    var hasPendingTouch: Boolean = false

    var gestureHandler: TouchPoints = TouchPoints()

    /** The magnifier the gesture page shows and the preview renders. */
    val magnifierModel = LanvaVoMagnifierModel()

    val tuneSelneTroModel: TuneSelneTroModel get() = pageContext.renderModel.tuneModel.tuneSelneTroModel

    /** The image's rect on the canvas, fitted to the crop as the other edit gestures fit it. */
    val imageRect = RectF()

    fun updateImageMatrix() {
        val area = pageContext.canvasArea
        CanvasGeometry.fitRectToCrop(imageRect, 0f, 0f, area.canvasWidth.toFloat(),
            (area.canvasHeight - area.bottomMenuLimit).toFloat(),
            pageContext.prjFileModel.origFileMmd, pageContext.renderModel.cropModel)
    }

    /** Where the finger went down and where it is now; the magnifier's focus point follows them. */
    class TouchPoints : View.OnTouchListener {
        var downX = 0f
        var downY = 0f
        var observeX = 0f
        var observeY = 0f

        override fun onTouch(v: View, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                downX = event.x
                downY = event.y
            }
            observeX = event.x
            observeY = event.y
            return true
        }
    }
}
