package lanvavo

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import app.edit.ops.LanvaVoOp
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoRecordModel
import com.weltetec.depthEditor.app.page.lanvaVo.BaseLanvaVoPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import gesture.GestureAdapter

/**
 * The region-fix page's edit helper: the menu and the canvas animation reach the page's project
 * and post its state updates through it.
 */
class LanvaVoTouchController(val pageContext: BaseLanvaVoPageContext) {

    val prjFileModel: PrjFileModel
        get() = pageContext.prjFileModel

    /**
     * The canvas's touch handling; the canvas view hands its touches to it. A drag with the brush
     * or the eraser paints one stroke into the chosen region's mask: a record whose points are
     * fractions of the panel and whose size and hardness are the tool's (its two rules), the
     * record being edited while the finger is down, and one undo step when it lifts. The feather
     * tool paints nothing.
     */
    val gestureListener: View.OnTouchListener = object : GestureAdapter() {
        private var recorder: LanvaVoOp.LanvaVoOpRecorder? = null

        override fun onDown(x: Float, y: Float, event: MotionEvent, view: View) {
            val state = pageContext.renderController
            if (state.tool == 2 || view.width == 0 || view.height == 0) {
                return
            }
            val model = prjFileModel.renderModel.lanvaVoModel
            val opRecorder = LanvaVoOp.LanvaVoOpRecorder(R.string.op_name_lanva_vo, prjFileModel)
            opRecorder.op.beforeModel = LanvaVoModel(model)
            recorder = opRecorder
            val erasing = state.tool == 1
            val record = LanvaVoRecordModel()
            record.id = System.currentTimeMillis()
            // The renderer paints type 5 and erases with type 4.
            record.type = if (erasing) 4 else 5
            record.size = (if (erasing) state.eraserFront else state.brushFront) / view.width
            record.hardness = if (erasing) state.eraserBack else state.brushBack
            record.pointList.add(PointF(x / view.width, y / view.height))
            model.lanvaVoRecordModelList.add(record)
            model.curLanvaVoMaskId = record.id
            postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }

        override fun onDrag(view: View, event: MotionEvent, x: Float, y: Float, dx: Float, dy: Float) {
            if (recorder == null) {
                return
            }
            val model = prjFileModel.renderModel.lanvaVoModel
            val record = model.lanvaVoRecordModelList.lastOrNull { it.id == model.curLanvaVoMaskId } ?: return
            record.pointList.add(PointF(x / view.width, y / view.height))
            postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }

        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, click: Boolean) {
            endStroke()
        }

        override fun onCancel(x: Float, y: Float, event: MotionEvent, view: View) {
            endStroke()
        }

        private fun endStroke() {
            val opRecorder = recorder ?: return
            recorder = null
            val model = prjFileModel.renderModel.lanvaVoModel
            model.curLanvaVoMaskId = -1
            opRecorder.op.afterModel = LanvaVoModel(model)
            opRecorder.commit()
            postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
    }

    /** The canvas panel's last seen width and height; a change posts a state update. */
    var lastPointerCount = 0
    var lastActionCount = 0

    fun postEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
