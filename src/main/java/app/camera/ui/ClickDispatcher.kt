/*
 * Routes clicks from several camera and editor views to one handler chosen by an integer type.
 * Each handler casts target and data, then either calls a listener or dispatches an action to a
 * view model or editor. The watermark and resolution handlers compare the clicked view by identity
 * with fields of a binding, so one instance can serve several views of the same layout. Instances
 * keep no mutable state of their own.
 */
package app.camera.ui

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.camera.resolution.CameraResolutionHolder
import app.dispatch.DispatchRunnable
import app.edit.lens.CustomLensAdapter
import app.edit.lens.CalvaVoEditorBase
import app.edit.lens.ParamCallbackWrapper
import app.editor.PortraitParamsAdapter
import analytics2.Analytics
import app.watermark4.WatermarkViewHolder
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.BottomMenuTask
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.PresetCacheTask
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.CameraRateViewModel
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.CameraRateViewState
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateViewAction
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom.CustomLensModel
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstResolutionViewBinding
import com.weltetec.depthEditor.databinding.PageRemoveWatermarkViewBinding

// Click listener shared by several views: [type] selects the handler,
// [target] and [data] are the values that handler works on.
class ClickDispatcher(val type: Int, val target: Any, val data: Any) : View.OnClickListener {
    /**
     * Resolution views send the codes 720→0, 1080→1, 2k→2 and 4k→3. Frame-rate views send the rate
     * itself. Any other view is ignored.
     */
    private fun onResolutionClick(binding: LayoutCameraTopFirstResolutionViewBinding, holder: CameraResolutionHolder, v: View) {
        when {
            v === binding.tvResolution1080 -> holder.viewModel.dispatch(CameraModeAction.ChooseVideoResolutionAction(1))
            v === binding.tvResolution2k -> holder.viewModel.dispatch(CameraModeAction.ChooseVideoResolutionAction(2))
            v === binding.tvResolution4k -> holder.viewModel.dispatch(CameraModeAction.ChooseVideoResolutionAction(3))
            v === binding.tvResolution720 -> holder.viewModel.dispatch(CameraModeAction.ChooseVideoResolutionAction(0))
            v === binding.tvFps24 -> holder.viewModel.dispatch(CameraModeAction.ChooseVideoFpsAction(24))
            v === binding.tvFps25 -> holder.viewModel.dispatch(CameraModeAction.ChooseVideoFpsAction(25))
            v === binding.tvFps30 -> holder.viewModel.dispatch(CameraModeAction.ChooseVideoFpsAction(30))
            else -> {}
        }
    }

    private fun onFacePresetClick(adapter: BeautyAdapter, preset: PCameraFacePresetBean) {
        // Nothing happens while the adapter has no listener.
        adapter.listener?.onPresetClick(preset)
    }

    private fun onCustomLensClick(adapter: CustomLensAdapter, holder: CustomLensAdapter.LensItemHolder) {
        // Clicks are ignored while the adapter is in edit mode and also when it has no listener.
        if (adapter.editMode) {
            return
        }
        val callback = adapter.listener
        if (callback != null) {
            // The listener must be a ParamCallbackWrapper whose owner's editor is a
            // CalvaVoEditorBase, or these casts throw.
            val wrapper = callback as ParamCallbackWrapper
            val adapterPosition: Int = holder.getAdapterPosition()
            // A holder that is no longer bound reports NO_POSITION, which would make the list
            // lookup below throw.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return
            }
            val item = adapter.currentList[adapterPosition]
            val owner = wrapper.owner.state as CalvaVoEditorBase
            // The editor receives the adapter position, not the item.
            owner.onParamValueChanged(adapterPosition)
        }
    }

    private fun onWatermarkClick(binding: PageRemoveWatermarkViewBinding, holder: WatermarkViewHolder, v: View) {
        val action: CameraAction
        // Views outside the three known ones return before anything is dispatched. A null
        // holder.state drops the action silently.
        when {
            v === binding.ivCancel -> action = CameraAction.ClickCancelRemoveWatermark
            v === binding.rlGoToPurchase -> action = CameraAction.ClickGoToPurchase
            v === binding.rlRemoveWatermark -> action = CameraAction.ClickRemoveWatermark
            else -> return
        }
        holder.state?.dispatch(action)
    }

    private fun onRecipeItemClick(panel: BraviNorPanel, recipeBean: CameraRecipeBean) {
        val binding = panel.binding
        // animate only when a different recipe than the selected one is clicked
        if (binding != null && panel.uiState.braviNorPanelViewState.recipeId != recipeBean.id) {
            panel.animatePanelHeight(DispatchRunnable(binding, 18), BottomMenuTask(1), PresetCacheTask(0))
        }
        // This runs whether or not the panel animates. The animation check runs first, so it
        // compares against the recipe id that was selected before this click.
        panel.viewModel.dispatch(CameraIntent2.ClickRecipeItemAction(recipeBean))
    }

    private fun onPortraitParamClick(adapter: PortraitParamsAdapter, holder: PortraitParamsAdapter.ViewHolder) {
        // bindingAdapterPosition is checked once, then read again by each lookup below.
        if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            return
        }
        // Every valid click shows a toast keyed by paramsId. Only the two ids below also send an
        // analytics event. TextUtils.equals returns false instead of throwing when paramsId is
        // null.
        adapter.state.showToast(adapter.items.get(holder.bindingAdapterPosition).paramsId)
        if (TextUtils.equals(adapter.items.get(holder.bindingAdapterPosition).paramsId, "Makeup")) {
            Analytics.track("编辑页_人像_美妆_点击")
        } else if (TextUtils.equals(adapter.items.get(holder.bindingAdapterPosition).paramsId, "skin color")) {
            Analytics.track("编辑页_人像_肤色_点击")
        }
    }

    private fun onRateSureClick(viewModel: CameraRateViewModel, state: CameraRateViewState) {
        // The star count comes from the state object captured when this listener was built, read
        // at click time.
        viewModel.dispatch(RateViewAction.ClickSureAction(state.stars))
    }

    /**
     * The type decides how target and data are cast, so each pair must match it: type 0 needs
     * BeautyAdapter and PCameraFacePresetBean, 1 BraviNorPanel and CameraRecipeBean, and so
     * on. A mismatched pair throws ClassCastException only when the view is clicked. A type
     * outside 0–6 does nothing.
     */
    override fun onClick(v: View) {
        // type, target and data are fixed at construction, so the same handler runs on every click
        // of this instance.
        when (type) {
            0 -> onFacePresetClick(target as BeautyAdapter, data as PCameraFacePresetBean)
            1 -> onRecipeItemClick(target as BraviNorPanel, data as CameraRecipeBean)
            2 -> onWatermarkClick(target as PageRemoveWatermarkViewBinding, data as WatermarkViewHolder, v)
            3 -> onResolutionClick(target as LayoutCameraTopFirstResolutionViewBinding, data as CameraResolutionHolder, v)
            4 -> onRateSureClick(target as CameraRateViewModel, data as CameraRateViewState)
            5 -> onPortraitParamClick(target as PortraitParamsAdapter, data as PortraitParamsAdapter.ViewHolder)
            6 -> onCustomLensClick(target as CustomLensAdapter, data as CustomLensAdapter.LensItemHolder)
        }
    }
}
