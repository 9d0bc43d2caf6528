/*
 * Holds the state the menu controller shares with the page: current tool, dragging flags, the
 * pending feather recorder, and brush and eraser sizes, while the current tab lives in the
 * project's lanvaVoModel. Plain fields don't notify by themselves; callers change them and then
 * call notifyStateChanged, which dispatches EVENT_PAGE_STATE_UPD through the page context.
 */
package app.lanvavo

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.lanvaVo.BaseLanvaVoPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import depth.util.DepthUtils
import kotlin.jvm.JvmField
import util.MathUtil
import app.edit.opHistory.OpManager2
import app.edit.ops.LanvaVoOp

class LanvaVoState(val pageContext: BaseLanvaVoPageContext) {
    companion object {
        @JvmField
        val MAX_FEATHER_PX = DepthUtils.dpToPx(50f)

        @JvmField
        val MID_FEATHER_SCALE = (1 + MAX_FEATHER_PX) * 0.5f
    }

    // 0 = brush, 1 = eraser, 2 = feather
    var tool = 0
    var frontRuleDragging = false
    var backRuleDragging = false
    var featherDragging = false
    var pendingEdit: LanvaVoOp.LanvaVoOpRecorder? = null

    val project: PrjFileModel = pageContext.prjFileModel
    /**
     * Read once at construction; the cast throws if the project's manager is not an OpManager2.
     */
    val opManager: OpManager2 = project.opManager as OpManager2

    var brushFront = MID_FEATHER_SCALE
    var brushBack = 1f
    var eraserFront = MID_FEATHER_SCALE
    var eraserBack = 1f

    /**
     * True when any record exists or feather has moved away from 0.5, the values reset restores.
     */
    fun hasRegionEdits(): Boolean {
        return !project.renderModel.lanvaVoModel.lanvaVoRecordModelList.isEmpty()
                || !MathUtil.LooseCompare.isEqual(
            project.renderModel.lanvaVoModel.feather,
            0.5f
        )
    }

    // 0 = front, 1 = back, 2 = sky
    val curTab2: Int
        get() = project.renderModel.lanvaVoModel.curTab

    fun notifyStateChanged() {
        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    fun setCurTab2(curTab2: Int) {
        if (this.curTab2 != curTab2) {
            project.renderModel.lanvaVoModel.curTab = curTab2
            pageContext.prjFileModel.renderModel.lanvaVoModel.curTab = curTab2
            notifyStateChanged()
        }
    }
}
