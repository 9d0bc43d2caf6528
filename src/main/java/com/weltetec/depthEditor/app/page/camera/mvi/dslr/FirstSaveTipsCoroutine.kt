/*
 * Suspend block run after media is saved. It emits a thumbnail refresh for the saved media,
 * applies the first-save pending and beauty panel updates, emits SaveFinished, and flips a refresh
 * flag. It then shows a one-time tip and notifies the activity. Both events go through the view
 * model's event channel in that order, so collectors see the refresh before SaveFinished.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import app.toast.ToastUtils

class FirstSaveTipsCoroutine(
    private val viewModel: DslrCameraViewModel,
    private val action: CameraPageAction,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The action must be MediaSaved, or the cast throws.
        viewModel.eventChannel.emit(
            AlbumThumbEvent.RefreshProjectAlbumThumbEvent((action as CameraPageAction.MediaSaved).cameraMediaBean, true)
        )
        CameraViewModel.updateState(viewModel.pendingState, FirstSavePendingStateUpdate)
        CameraViewModel.updateState(viewModel.beautyPanelState, FirstSaveBeautyPanelStateUpdate)
        viewModel.eventChannel.emit(AlbumThumbEvent.SaveFinished)
        // Negating forceRefresh makes the new value unequal to the old one, so the state flow
        // emits even when nothing else changed.
        viewModel.selectionState.update { it.copy(forceRefresh = !viewModel.selectionState.value.forceRefresh) }
        val spStore = SpHelper.spStore
        // The flag defaults to false, so the first save shows the toast and stores true, and later
        // saves skip it.
        val showTips = spStore.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)
        if (!showTips) {
            ToastUtils.show(R.string.live_first_save_tip)
            SpHelper.putValue(true, "SHOW_FIRST_SAVE_LIVE_TIPS")
        }
        // The callback is skipped when the reference yields null.
        viewModel.activityRef.get()?.onVipSaveCountChanged()
    }
}
