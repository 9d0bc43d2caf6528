/*
 * Routes one click to one of three behaviours chosen by mode, with target, payload and context
 * cast to the types that mode expects. Mode 0 turns a tapped zoom label into a normalised zoom
 * action. Mode 1 applies a beauty palette item and refreshes the panel's preview thumbnail. Any
 * other value toggles a detected mask's selection in a presenter. The casts are unchecked, so a
 * mode paired with the wrong arguments throws ClassCastException on click.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.params

import android.view.View
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.HideThumbCoroutine
import com.weltetec.depthEditor.app.page.camera.model.CameraBeautyPaletteModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction8
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomParamsViewState2
import com.weltetec.depthEditor.app.page.camera.mvi.PortraitAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPresenter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.DetectResultAdapter
import com.weltetec.depthEditor.app.serviceManager.removal.bean.DetectResult
import app.context.ScreenUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.page.panel.PanelState

class ClickHandler(private val target: Any, private val mode: Int, private val payload: Any, private val context: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode){
            // Mode 0: target is the fragment, payload the tapped zoom label, and context the view
            // state.
            0 -> {
                (target as BottomParamsFragment).run {
                    val text = payload as TextView
                    val state = this@ClickHandler.context as CameraBottomParamsViewState2
                    // Throws if this label was never put into zoomValues.
                    val z = this.zoomValues[text]!!
                    // Maps the label's zoom onto 0..1 within the state's range, e.g. min 1, max 10
                    // and z 2 give 1/9 ≈ 0.11.
                    val f = (z - state.zoomMin) / (state.zoomMax - state.zoomMin)
                    viewModel.onBottomParamsAction(CameraAction8.ClickZoomAction(f))
                }
            }
            // Mode 1: target is the palette adapter, payload the tapped holder, and context the
            // panel.
            1 -> {
                val w = target as BeautyPalettePanel.BeautyPaletteAdapter
                val d = payload as BeautyPalettePanel.BeautyPaletteAdapter.PaletteViewHolder
                val c = context as BeautyPalettePanel
                // layoutPosition is the holder's current place in currentList, so the item matches
                // what is on screen.
                val item = w.currentList[d.layoutPosition] as CameraBeautyPaletteModel
                c.viewModel.handleAction(PortraitAction.ChangeModeAction(item))
                // Cancels the earlier auto-hide job before hiding the thumbnail, so that old timer
                // no longer fires.
                c.hideJob?.cancel(null)
                c.hideThumb()
                c.binding?.run {
                    // Cancels the panel's scope and collapses the result thumbnail if it is
                    // showing.
                    c.scope?.cancel(null)
                    val original = rlResultThumbnail.visibility
                    if (rlResultThumbnail.visibility != View.GONE) {
                        rlResultThumbnail.visibility = View.GONE
                    }
                }
                c.binding?.run binding@{
                    // Reads the panel's state.currentModel, not the clicked item; an empty
                    // thumbnail skips showing it and starting a new hide job.
                    c.state.currentModel.run {
                        if (thumbnail.length > 0) {
                            flThumb.visibility = View.VISIBLE
                            Glide.with(root.context)
                                .load(thumbnailPath)
                                .apply(RequestOptions().transform(RoundedCorners(ScreenUtil.dpToPx(4f)))).into(ivThumb)
                            // Restarts the auto-hide on the main thread; the job is kept in
                            // hideJob so the next click can cancel it.
                            c.hideJob = CoroutineScope(Dispatchers.Main).launch(block = HideThumbCoroutine(this@binding))
                        }
                    }
                }


            }
            else -> {
                // Any other mode: target is the presenter, payload a detection, and context its
                // adapter.
                val x = target as SelneTroPresenter
                val result = payload as DetectResult
                val c = context as DetectResultAdapter
                // A mask that is already removed cannot be toggled.
                if (x.removedNames.contains(result.mask)) return
                x.showMessage(2131888550, null, true)
                // Toggles the mask in selectedNames, then commits, refreshes the preview and
                // redraws only this row.
                if (x.selectedNames.contains(result.mask)){
                    x.selectedNames.remove(result.mask)
                }else{
                    x.selectedNames.add(result.mask)
                }
                x.commitPendingOperation(null)
                PanelState.refreshPreview()
                c.refreshItem(c.results.indexOf(result))
            }
        }
    }
}
