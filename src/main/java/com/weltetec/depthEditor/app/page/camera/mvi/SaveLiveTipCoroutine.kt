/*
 * Runs the UI side of a live photo save: refreshes the album thumbnail, applies HideFlagReducer
 * and ResetBottomMenuReducer, resets the album, publishes the saved path and shows a one-time tip.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.lifecycle.viewModelScope
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import kotlinx.coroutines.launch
import app.toast.ToastUtils

class SaveLiveTipCoroutine(private val viewModel: BeautyPaletteViewModel, private val action: CameraAction3) {
    suspend operator fun invoke() {
        viewModel.sendEvent(viewModel.captureEvents, CameraProjectAlbumEvent.RefreshProjectAlbumThumbEvent((action as CameraAction3.SaveAction).cameraMediaBean, true))
        CameraViewModel.updateState(viewModel.flashSupportState, HideFlagReducer)
        viewModel.updateBottomMenuState(ResetBottomMenuReducer)
        viewModel.sendEvent(viewModel.captureEvents, CameraProjectAlbumEvent.ProjectAlbumDefaultEvent)
        // A separate coroutine keeps a suspended emit from delaying the tip and activity callback
        // below.
        viewModel.viewModelScope.launch {
            EmitSavedPathCoroutine(viewModel, action)()
        }
        // Once the preference is stored true, later saves skip the toast.
        if (!SpHelper.spStore.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
            ToastUtils.show(R.string.This_picture_comes_with_a_live_photo)
            SpHelper.putValue(true, "SHOW_FIRST_SAVE_LIVE_TIPS")
        }
        viewModel.activityRef.get()?.onVipSaveCountChanged()
    }
}
