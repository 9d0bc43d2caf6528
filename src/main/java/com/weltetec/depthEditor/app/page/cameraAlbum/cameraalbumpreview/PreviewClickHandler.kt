/*
 * Runs one of two click actions, chosen by actionType. Its constructor takes untyped arguments,
 * and each branch casts them to the types it expects, so a mismatch throws ClassCastException.
 * Action 0 pauses the current media item, then arms a delete confirmation on the page context and
 * dispatches a SCALE event only when none is pending. Any other action removes a confirm dialog's
 * root from its container and then runs the callback.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.view.View
import android.view.ViewGroup
import nordelio.NordeLioHelper
import app.dispatch5.DispatchRunnable2
import app.dispatch5.DispatchRunnable
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding
import com.weltetec.depthEditor.databinding.PageCommonConfirmDialogViewBinding

/**
 * Handles click events for preview controller
 */
internal class PreviewClickHandler(
    private val owner: Any,
    private val actionType: Int,
    private val extra: Any,
    private val callback: Any
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val presenter = owner as CameraAlbumPreviewPresenter
                val controller = extra as AlbumPreviewController
                val binding = callback as PageCameraAlbumPreviewViewBinding
                // Guards against an empty presenter list and an index past its end; a negative
                // index is not checked here.
                if (presenter.mediaList.isNotEmpty() && presenter.currentIndex < presenter.mediaList.size) {
                    val media = presenter.mediaList[presenter.currentIndex]
                    // The play button is marked selected only after a type-1 item is paused
                    // through the preview view.
                    if (controller.previewView != null && media.type == 1) {
                        controller.previewView?.pausePlayback()
                        binding.ivPlay.setSelected(true)
                    }
                    // The controller's state must be non-null by now; the rest works on the
                    // state's own list and index, not on the presenter's.
                    val state = controller.state!!
                    val currentIndex = state.currentIndex
                    // Both bounds are checked before indexing: the upper one here, the lower one
                    // two lines down.
                    if (currentIndex < state.mediaList.size) {
                        val index = state.currentIndex
                        if (index >= 0) {
                            val currentMedia = state.mediaList[index]
                            val componentMap = state.resourceMap
                            // A type-1 item is paused only if resourceMap holds an entry for that
                            // index.
                            if (componentMap.get(state.currentIndex) != null && currentMedia.type == 1) {
                                val resource = componentMap.get(state.currentIndex)
                                resource?.pausePlayback()
                            }
                            val context = state.pageContext
                            if (context is CameraAlbumPageContext) {
                                val contextComponent = context.deleteConfirmState
                                // onDelete is replaced on every tap, so the most recent runnable
                                // is the one kept.
                                contextComponent.onDelete = DispatchRunnable(state, 16)
                                // While dismissPending stays true, further taps only replace
                                // onDelete and dispatch no second SCALE event.
                                if (!contextComponent.dismissPending) {
                                    contextComponent.dismissPending = true
                                    val scaleEvent = Event.EventPresets.SCALE
                                    contextComponent.pageContext.dispatchEvent(scaleEvent)
                                }
                            } else if (context is PortfolioPageContext) {
                                val shareState = context.shareState
                                shareState.onDelete = DispatchRunnable2(state, 18)
                                if (!shareState.dismissPending) {
                                    shareState.dismissPending = true
                                    val scaleEvent = Event.EventPresets.SCALE
                                    shareState.pageContext.dispatchEvent(scaleEvent)
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                val container = owner as ViewGroup
                val dialog = extra as PageCommonConfirmDialogViewBinding
                val callback = callback as Runnable
                val margin: Float = NordeLioHelper.textMarginStart
                // The dialog is removed before the callback runs, so the callback already sees it
                // detached.
                container.removeView(dialog.root)
                callback.run()
            }
        }
    }
}
