/*
 * Routes each collected page event to the fragment's overlays. Preset events save media or refresh
 * the preview UI, and flash events load adjustment parameters. Close events exit the preview, and
 * keyboard events shift the rename dialog's container. Any other event is ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.util.Log
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import kotlinx.coroutines.flow.FlowCollector

class OverlayEventCollector(private val fragment: CameraOverlayFragment) : FlowCollector<PageEvent> {
    override suspend fun emit(value: PageEvent) {
        when (value) {
            PageEvent.RefreshPresetPanelEvent -> {
                fragment.vipResourcePreviewOverlay.saveMedia()
            }

            PageEvent.RefreshPresetListEvent -> {
                // The non-null assertion throws if the preview overlay's binding is null when this
                // event arrives.
                fragment.vipResourcePreviewOverlay.updateUi(fragment.vipResourcePreviewOverlay.binding!!.root)
            }
            is PageEvent.RefreshFlashModelEvent -> {
                val flashModel = value.flashModel
                fragment.flashAdjustController.params.load(flashModel)
            }
            is PageEvent.ClosePanelEvent -> {
                fragment.vipResourcePreviewOverlay.exitPreview()
            }
            is PageEvent.OnKeyBoardHeightChangeEvent ->{
                val renameDialogHolder = fragment.renameDialog
                val showKeyBoard = value.showKeyBoard
                val height = value.height
                Log.e("==============", "OnKeyBoardHeightChange: "+showKeyBoard+","+height)
                // Keyboard events that arrive while the rename dialog has no binding are dropped.
                renameDialogHolder.binding?.let {
                    // The margin follows the keyboard height while it shows and drops back to zero
                    // when it hides.
                    run {
                        // The cast throws ClassCastException if the container's layout params are
                        // not margin params.
                        val params = it.clContainer.layoutParams as ViewGroup.MarginLayoutParams
                        params.bottomMargin = if (showKeyBoard) height else 0
                        // Reassigning the params requests a layout so that the new margin takes
                        // effect.
                        it.clContainer.layoutParams = params
                    }
                }
            }
            else -> Unit
        }
    }
}
