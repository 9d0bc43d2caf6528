package app.melmemex

import action.MenuAction
import android.view.View
import app.camera.assistant.TopAssistantPanel
import app.camera.guide.CameraGuidePageView
import app.cameraalbum.dialog.CameraAlbumDeleteDialog
import app.storage.CameraSettings
import app.storage.StorageBase
import app.toast.ToastUtils
import cameraSettings.AdvancedSettingsClickHandler
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction
import com.weltetec.depthEditor.app.page.camerasetting.videobitrateview.VideoBitrateController
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment

/**
 * Click listener whose kind picks the target type and the job. Each kind casts target to its
 * fixed type, so a kind paired with another target throws ClassCastException on click. A kind
 * with no branch here does nothing.
 */
class ViewClickListener(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // Assistant panel: the zebra row (ready), as the focus peaking row (dirty) beside it:
            // locked, a toast; else it toggles, turning on turns focus peaking off, and is saved.
            5 -> {
                val state = (target as TopAssistantPanel).state
                if (state.state.menuState.guideState.frameRateState.isModeThree()) {
                    ToastUtils.show(2131887079)
                } else {
                    state.ready = !state.ready
                    if (state.ready) state.dirty = false
                    val area = state.state.menuState.pageContext.cameraAreaController
                    area.filterModel.isUseZebra = state.ready
                    area.filterModel.isUseFocusPeaking = false
                    area.refresh()
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_zebra", state.ready)
                    StorageBase.saveBoolean(CameraSettings.getPrefs(), "use_focus_peaking", false)
                    state.notifyState()
                }
            }
            // Advanced camera settings: the auxiliary info row.
            9 -> AdvancedSettingsClickHandler.onClick(target as AdvancedSettingsClickHandler, v)
            // Guide page: the next button runs the page's next task, if one is set.
            10 -> (target as CameraGuidePageView).nextTask?.run()
            // DSLR colour panel: the reset button resets the style.
            17 -> (target as ColorPanelController).viewModel.dispatchColorPanelAction(StyleAction.ResetStyleAction)
            // Promotion dialog background: consumes the tap so it does not reach views beneath.
            21 -> {}
            // Album delete dialog: the dialog tells its buttons apart.
            22 -> CameraAlbumDeleteDialog.handleClick(target as CameraAlbumDeleteDialog, v)
            // Edit page: the AI optimisation switch.
            26 -> (target as CyriLixBottomFragment).viewModel.handleMenuAction(MenuAction.OnUserToggleSolvoVex)
            // Video bitrate: the standard option is mode 2; the store is written and listeners
            // notified only when the mode changes.
            28 -> {
                val controller = target as VideoBitrateController
                val store = VideoBitrateController.bitrateStore
                if (store.getInt("SP_KEY_BITRATE_MODE", 0) != 2) {
                    store.putInt("SP_KEY_BITRATE_MODE", 2)
                    store.apply()
                    controller.notifyModeChanged()
                }
            }
        }
    }
}
