package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.MakeupRecipeBean
import app.toast.ToastUtils
import app.camera.ui.BeautyAdapter

/**
 * Turns BeautyAdapter row events into CameraAction dispatches on the panel's view model. The panel
 * installs it as the adapter listener each time it inflates.
 */
class PortraitPanelCallback(private val panel: PortraitFacePanel) : BeautyAdapter.Listener {
    override fun onDismiss() {
        val state = panel.state
        // In the default state there is nothing to cancel, so the user only gets a tip toast
        // instead of CancelAction.
        if (state.isDefault()) {
            ToastUtils.show(R.string.app_cancel_tips)
        } else {
            panel.viewModel.dispatchCameraAction(CameraAction.CancelAction)
        }
    }

    override fun onPresetSave() {
        panel.viewModel.dispatchCameraAction(CameraAction.ShowPresetDeleteAction())
    }

    override fun onPresetClick(preset: PCameraFacePresetBean) {
        panel.viewModel.dispatchCameraAction(CameraAction.SelectPresetAction(preset))
    }

    override fun onPresetDelete(preset: PCameraFacePresetBean) {
        panel.viewModel.dispatchCameraAction(CameraAction.RemovePresetAction(preset))
    }

    override fun onMakeupRecipeClick(recipe: MakeupRecipeBean) {
        // The "none" recipe row clears makeup: it is sent as null rather than as a recipe.
        val copy = if (recipe.id == "none") null else recipe
        panel.viewModel.dispatchCameraAction(CameraAction.SelectMakeupRecipeAction(copy))
    }

    override fun onFaceParamClick(item: BeautyParamsTabConfigModel) {
        // Only the row's paramId travels with the action.
        panel.viewModel.dispatchCameraAction(CameraAction.ChangeSelectedParamIdAction(item.paramId))
    }
}
