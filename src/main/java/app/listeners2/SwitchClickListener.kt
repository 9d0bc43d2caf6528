/*
 * Routes clicks from several screens through one listener, where the integer type picks the
 * behaviour and the untyped owner and payload are cast to the classes that branch expects. A type
 * that does not match the objects passed in fails with a ClassCastException only when the view is
 * clicked. Each branch forwards the click to a view model, adapter state or panel page and keeps
 * no state of its own. Type 1 further chooses the action by which binding view was clicked.
 */
package app.listeners2

import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.top.PortraitCameraTopMenuFragment
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslParamAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL._2ndLMenuTuneHSLParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroTutorialLayer
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraTopMenuBinding
import com.weltetec.depthEditor.databinding.PageEditTuneSelneTroTutorialBinding
import app.adapters.OverlayTabAdapter
import app.page.panel.Panel
import app.page.panel.PanelState
import app.page.tune.TuneParamsAdapter

class SwitchClickListener(val type: Int, val owner: Any, val payload: Any) : View.OnClickListener {

    override fun onClick(v: View) {
        // Any type outside 0 to 5 falls to the last branch, which expects an SelneTroTutorialLayer
        // and its tutorial binding.
        when (type) {
            0 -> {
                // Local vals shadow the constructor properties with their cast types for the rest
                // of the branch.
                val owner = owner as CameraIntroducePage
                val payload = payload as BraviNorListBean2
                owner.viewModel.dispatch(CameraAction3.TryUsePresetInPresetIntroduceOverlay(payload.id, payload.groupId))
            }
            1 -> {
                val owner = owner as FragmentPortraitCameraTopMenuBinding
                val payload = payload as PortraitCameraTopMenuFragment
                // The view is compared with each binding view in turn; a view not listed here
                // matches no case and the click does nothing.
                when (v) {
                    owner.ivFlash -> {
                        payload.viewModel.handleAction(CameraModeAction.ClickFlashAction)
                    }
                    owner.ivMore -> {
                        payload.viewModel.handleAction(CameraModeAction.ClickTimerAction)
                    }
                    owner.tvSize -> {
                        payload.viewModel.handleAction(CameraModeAction.ClickRatioAction)
                    }
                    owner.ivFrontRear -> {
                        payload.viewModel.handleAction(CameraModeAction.ClickSwitchCameraAction)
                    }
                    owner.ivLive -> {
                        payload.viewModel.handleAction(CameraModeAction.ClickCaptureAction)
                    }
                }
            }
            2 -> {
                val owner = owner as TuneParamsAdapter
                val payload = payload as TuneParamsAdapter.TuneParamsViewHolder
                // Reads the params id of the item at the holder's current binding position and
                // makes that tab the selected one.
                owner.state.onTabSelected(owner.items[payload.bindingAdapterPosition].paramsId)
            }
            3 -> {
                // Typed as Panel<*> so that page is read through the Panel type, then cast to the
                // makeup page.
                val owner: Panel<*> = owner as PortraitMakeupMenu
                val payload = payload as MakeupParams
                (owner.page as MakeupMenuPage).applyMakeupParams(payload)
            }
            4 -> {
                val owner = owner as HslParamAdapter.HslParamViewHolder
                val payload = payload as _2ndLMenuTuneHSLParamsTabConfigModel
                // Does nothing when the adapter has no tuneHsl.
                owner.adapter.tuneHsl?.also {
                    // The touch-start signal fires on every click, even when the same colour is
                    // tapped again.
                    it.pageContext.canvasArea.previewGuard.touchStartListener.onTouchStart()
                    // A repaint is requested only when a different colour model is chosen, so
                    // repeated taps on the selected tab do not refresh the preview.
                    if (payload != it.selectedColorModel) {
                        it.selectedColorModel = payload
                        PanelState.refreshPreview()
                    }
                }
            }
            5 -> {
                val owner = owner as OverlayTabAdapter
                val payload = payload as OverlayTabAdapter.OverlayViewHolder
                // Selects the overlay and notifies the listener before recording the first click.
                owner.tuneState?.selectOverlay(owner.items[payload.adapterPosition].layerId)
                owner.listener?.onItemClick(payload.adapterPosition, owner.items[payload.adapterPosition])
                val overlayId = owner.items[payload.adapterPosition].layerId
                // Comparing with TRUE treats a missing entry and false alike. The map update stops
                // later clicks from writing again; for id "a1" the stored key is
                // "overlay_a1_has_click".
                if (java.lang.Boolean.TRUE != owner.clickedOverlays[overlayId]) {
                    owner.clickedOverlays[overlayId] = true
                    SpHelper.putValue(true, "overlay_" + overlayId + "_has_click")
                }
            }
            else -> {
                val owner = owner as SelneTroTutorialLayer
                val payload = payload as PageEditTuneSelneTroTutorialBinding
                // Passes the binding's tvUse view as the clicked view, whichever view was actually
                // clicked.
                owner.handleClick(payload.tvUse)
            }
        }
    }
}
