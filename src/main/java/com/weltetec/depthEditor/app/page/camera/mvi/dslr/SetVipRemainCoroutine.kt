/*
 * Suspend block for a saved media item. It marks the item as VIP-remain, adds it to the media
 * manager, then runs the first-save follow-up on the main dispatcher.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import coroutine.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class SetVipRemainCoroutine(
    private val action: CameraPageAction,
    private val viewModel: DslrCameraViewModel,
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The action must be MediaSaved, or the cast throws.
        val cameraMediaBean = (action as CameraPageAction.MediaSaved).cameraMediaBean
        // This runs before addMedia, so the bean is already marked when it is added.
        cameraMediaBean.setVipRemain(true)
        CameraMediaManager.getInstance().addMedia(action.cameraMediaBean)
        // The events, the toast and the activity callback in the follow-up all run on Main.
        CoroutineLauncher.runWithContext(Dispatchers.Main, FirstSaveTipsCoroutine(viewModel, action))
    }
}
