package app.valvovel.ui

import analytics.ThreadUtils
import app.blur.settings.PageActiveState
import app.edit.ops.ValvoVelOp
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import device.DeviceCapability

class ValvoVelController(pageContext: BaseEditPageContext) : PageActiveState(pageContext) {
    override fun onActivated() {
        valvoVelModel = pageContext.renderModel.tuneModel.valvoVelModel
        visible = false
        // pendingRefresh suppresses the refresh task for exactly one activation. It is reset
        // whether or not it was set.
        if (!pendingRefresh) {
            ThreadUtils.post(TuneEditTask(this, 4))
        }
        pendingRefresh = false
    }

    fun tryAddMask() {
        val count = pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.size
        if (DeviceCapability.instance.isLowEndDevice() || DeviceCapability.instance.isMidEndDevice()) {
            // Low- and mid-end devices allow 8 masks, other devices 15. At the limit a toast is
            // shown and no add starts.
            if (count >= 8) {
                ToastUtils.show(R.string.valvoVel_only_add_8_mask)
                return
            }
        } else {
            if (count >= 15) {
                ToastUtils.show(R.string.valvoVel_only_add_15_mask)
                return
            }
        }

        // tutorialPending is only raised here, never cleared.
        if (shouldShowGestureTutorial()) {
            tutorialPending = true
        }

        // Adding starts in the hub's mask chooser (MaskEditState), which adds the picked type.
        pageContext.serviceManager.maskEditState.show2()
    }

    var visible = false
    var label: String? = null

    var tutorialPending = false

    // 为true时onActivated跳过一次刷新
    var pendingRefresh = false

    var pipNotifyRefresh = false

    /** Set when the mask chooser adds a mask; cleared when the chooser closes. */
    var dirty = false

    /** The mask chooser closed: clears its pending add. */
    fun reset() {
        dirty = false
    }

    /** Flipped by the side bar's show/hide button; the bar shows the hide icon while it is true. */
    var pendingShow = false

    /** Set when the side bar is swiped shut, cleared when swiped open; while set, binding does not slide it back in. */
    var unusedFlag = false

    /**
     * Assigned in onActivated. Reading it before the first activation throws.
     */
    lateinit var valvoVelModel: ValvoVelModel

    var callback: ValvoVelOp.Recorder? = null

    /** Set when the edit page opens from the camera. */
    var openedFromCamera = false

    /** While set, the edit page's back press only clears it. */
    var interceptBack = false

    companion object {
        // 是否第一次使用蒙版手势
        fun shouldShowGestureTutorial(): Boolean {
            // The value is read, then true is stored right away, so only the very first call
            // returns true and every later call returns false.
            val e = !SpHelper.preferences.getBoolean("SP_KEY_SHOW_MASK_GESTURE_TUTORIAL", false)
            SpHelper.putValue(true, "SP_KEY_SHOW_MASK_GESTURE_TUTORIAL")
            return e
        }
    }
}
