/*
 * Routes page events from the view model's event bus to the overlay's preview, flash and
 * rename-dialog views while the fragment is started. Each handled event type maps to one view
 * action, and any other event is ignored.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.util.Log
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.PageEvent
import kotlinx.coroutines.flow.collect

object ViewStateLaunchJob {
    suspend fun run(fragment: DslrOverlayAreaFragment) {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.eventBusFlow.collect { viewState ->
                when (viewState) {
                    PageEvent.RefreshPresetPanelEvent -> {
                        // The panel refresh event maps to saving the preview's media, not to a
                        // redraw.
                        fragment.vipResourcePreviewView.saveMedia()
                    }
                    PageEvent.RefreshPresetListEvent -> {
                        val previewView = fragment.vipResourcePreviewView
                        // The non-null assertion throws if the preview view's binding is null when
                        // a list refresh arrives.
                        previewView.updateUi(previewView.binding!!.root)
                    }
                    is PageEvent.RefreshFlashModelEvent -> {
                        // Loads the flash model carried by the event into the top flash adjust
                        // view's parameters.
                        fragment.cameraTopFlashAdjustView.params.load(viewState.flashModel)
                    }
                    is PageEvent.ClosePanelEvent -> {
                        fragment.vipResourcePreviewView.exitPreview()
                    }
                    is PageEvent.OnKeyBoardHeightChangeEvent -> {
                        val show = viewState.showKeyBoard
                        val height = viewState.height
                        Log.e("==============", "OnKeyBoardHeightChange: $show,$height")
                        // With no rename dialog binding, the keyboard event changes nothing.
                        fragment.dSLRBeautyPresetReNameDialog.binding?.let { binding ->
                            // Lift the rename dialog above the soft keyboard
                            if (show) {
                                val lp = binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams
                                // The bottom margin equals the reported keyboard height, so a
                                // height of 800 gives an 800 px margin and lifts the container by
                                // that much.
                                lp.bottomMargin = height
                                // Reassigning the params requests a new layout so that the new
                                // margin takes effect.
                                binding.clContainer.layoutParams = lp
                            } else {
                                val lp = binding.clContainer.layoutParams as ViewGroup.MarginLayoutParams
                                // Hiding the keyboard resets the margin to zero, whatever height
                                // the event carries.
                                lp.bottomMargin = 0
                                binding.clContainer.layoutParams = lp
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
