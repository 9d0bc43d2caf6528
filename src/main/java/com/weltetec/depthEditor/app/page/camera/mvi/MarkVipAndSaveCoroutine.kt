/*
 * Completes a VIP save by marking the media, adding it to the media manager, then switching to the
 * main thread. There it refreshes the album thumbnail, shows the bottom layout, ends live loading
 * and shows a one-time save toast.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import app.toast.ToastUtils

/**
 * The action must be a SaveAction, since any other subtype throws on the cast.
 */
suspend fun CameraViewModel2.markVipAndSaveCoroutine(action: CameraAction) {
    (action as CameraAction.SaveAction).media.setVipRemain(true)
    CameraMediaManager.getInstance().addMedia(action.media)
    // The state updates, effects and toast run on Dispatchers.Main, after the media has been
    // added.
    CoroutineLauncher.withContext(Dispatchers.Main) {
        dispatchEvent(CameraBottomMenuEvent.RefreshProjectAlbumThumbEvent(action.media, true))
        // A preview of the saved path opens only while the preset or filter panel is active.
        if (braviNorState.value.presetPanelState.active || braviNorState.value.filterPanelState.active) {
            sendEffect(CameraEffect.OpenPreviewEffect(action.media.path))
        }
        bottomLayoutState.updateState {
            copy(isHideBottomLayout = false)
        }
        this@markVipAndSaveCoroutine.updateBottomMenuState { copy(forceShowAdd = false) }
        dispatchEvent(CameraBottomMenuEvent.LiveLoadingEndedEvent)
        // The save tip is shown only once
        if (!SpHelper.spStore.getBoolean("SHOW_FIRST_SAVE_LIVE_TIPS", false)) {
            ToastUtils.show(R.string.save_to_gallery)
            SpHelper.putValue(true, "SHOW_FIRST_SAVE_LIVE_TIPS")
        }
        // The ?. skips the callback when get() returns null.
        activityRef.get()?.onVipSaveCountChanged()
    }
}
