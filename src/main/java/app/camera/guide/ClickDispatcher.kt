package app.camera.guide

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.camera.filter.ImportedLutAdapter
import app.context.ThreadUtil
import app.dialog.ContactUsDialog
import app.dispatch3.ImportedLutListener
import app.edit.lens.CalvaVoEditorBase
import app.edit.lens.CustomLensAdapter
import app.edit.lens.ParamCallbackWrapper
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.PortraitCameraBottomMenuFragment
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.CameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomCaptureEvent
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraPageAction
import com.weltetec.depthEditor.app.page.camera.mvi.DslrColorPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.frame.bean.FrameGroupListItemBean
import com.weltetec.depthEditor.app.page.tutorialEdit.TutorialActivityHandler
import com.weltetec.depthEditor.app.page.tutorialEdit.TutorialGroupAdapter
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.DialogContactUsBinding
import com.weltetec.depthEditor.databinding.FragmentCameraBottomParamsBinding
import com.weltetec.depthEditor.databinding.FragmentPortraitCameraBottomMenuBinding
import frame.menu.FrameGroupAdapter

/**
 * The partner of ClickDispatcher2: one listener class shared by many views, where the action code
 * picks the branch and fixes the types that target and argument must have.
 */
class ClickDispatcher(
    val action: Int, val target: Any, val argument: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            1 -> {
                // The delete mark of an imported LUT removes it from the stored list.
                val adapter = target as ImportedLutAdapter
                val holder = argument as ImportedLutAdapter.ImportedLutHolder
                val listener = adapter.clickListener
                if (listener != null) {
                    val item = adapter.currentList.getOrNull(holder.layoutPosition) ?: return
                    FilterLutRepository.getImportedLuts().remove(item)
                    FilterLutRepository.saveImportedLutsConfig()
                    (listener as ImportedLutListener).panel.viewState.refresh()
                }
            }
            2 -> {
                // The portrait camera's bottom menu: each control hands its intent to the portrait
                // view model, as the photo menu's dispatcher does for its controls.
                val binding = target as FragmentPortraitCameraBottomMenuBinding
                val viewModel = (argument as PortraitCameraBottomMenuFragment).viewModel
                when (view) {
                    binding.llVideoMode -> viewModel.onPageAction(CameraPageAction.SwitchToCameraType2Action)
                    binding.ivBack -> viewModel.onPageAction(CameraPageAction.BackAction)
                    // A thumbnail still enlarged by a new shot opens the album on that shot.
                    binding.clProject -> viewModel.onPageAction(CameraPageAction.JumpToAlbumPageAction(binding.clProject.scaleX != 1f))
                    binding.ivCameraMode -> viewModel.handleAction(CameraModeAction.ClickSwitchCameraAction)
                    binding.ivFace -> viewModel.onPageAction(CameraPageAction.ToggleBeautyParamsAction)
                    // The palette opens, or closes when it shows (its long click opens it too).
                    binding.ivPortrait -> viewModel.onPageAction(CameraPageAction.OpenBeautyPalettePanelAction(!viewModel.colorPaletteState.value.show))
                    binding.ivVipIcon -> viewModel.onPageAction(CameraPageAction.OpenVipPurchaseAction)
                    binding.llPhotoMode -> viewModel.onPageAction(CameraPageAction.RestoreLastCameraTypeAction)
                    binding.llDslrMode -> {
                        // The "new" tag's counter goes down to 0 as the photo menu's DSLR tab
                        // counts it; the mode is entered on every click.
                        val times = SpHelper.sp.getInt("SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES", 3)
                        if (times > 0) SpHelper.putValue(times - 1, "SP_KEY_DSLR_BOTTOM_TAB_CLICK_TIMES")
                        viewModel.onPageAction(CameraPageAction.EnterMirrorlessModeAction)
                    }
                    binding.btnPure -> viewModel.onPageAction(CameraPageAction.TogglePureModeAction)
                }
            }
            3 -> {
                // The photo camera's parameter bar: the zoom and focus controls open their dial
                // with the value (and the zoom range) that the camera holds, through the effect
                // the fragment collects; the auto button starts the automatic parameters.
                val binding = target as FragmentCameraBottomParamsBinding
                val viewModel = (argument as CameraBottomParamsFragment).viewModel
                when (view) {
                    binding.clLensZoom -> viewModel.sendEffect(viewModel.effectFlow, DslrColorPanel.ShowZoomSemiCircleEvent(viewModel.uiState.value.zoomValue, viewModel.maxZoomValue, viewModel.minZoomValue))
                    binding.clFocus -> viewModel.sendEffect(viewModel.effectFlow, DslrColorPanel.ShowFocusSemiCircleEvent(viewModel.bottomSharedState.value.focusIntensity))
                    binding.ivAutoParams -> viewModel.dispatch(CameraBottomCaptureEvent.StartAutoAdjustParameterAction)
                }
            }
            8 -> {
                val holder = target as FrameGroupAdapter.FrameGroupViewHolder
                val item = argument as FrameGroupListItemBean
                (holder.bindingAdapter as FrameGroupAdapter).presenter?.selectGroup(item.utilItemId)
            }
            9 -> {
                // A tap on a saved lens's name opens the rename dialog for it.
                val adapter = target as CustomLensAdapter
                val holder = argument as CustomLensAdapter.LensItemHolder
                val listener = adapter.listener
                if (listener != null) {
                    val model = adapter.currentList.getOrNull(holder.adapterPosition) ?: return
                    ((listener as ParamCallbackWrapper).owner.state as CalvaVoEditorBase).onCustomLensChanged(model)
                }
            }
            13 -> {
                // The address row copies the contact mail the same way as the title row.
                val contactUsDialog = target as ContactUsDialog
                val binding = argument as DialogContactUsBinding
                (contactUsDialog.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText("Label", contactUsDialog.context.getString(R.string.dialog_contact_us_mail))
                )
                binding.tvCopyTips.visibility = View.VISIBLE
                ThreadUtil.postDelayed(1000L) {
                    binding.tvCopyTips.visibility = View.GONE
                }
            }
            15 -> {
                // A group tab selects its category; the activity refreshes the list and the tabs'
                // highlight on the UPDATE_SELECTED_GROUP event.
                val adapter = target as TutorialGroupAdapter
                val holder = argument as TutorialGroupAdapter.GroupViewHolder
                val listener = adapter.listener ?: return
                val pageContext = (listener as TutorialActivityHandler).activity.pageContext
                val group = adapter.currentList.getOrNull(holder.adapterPosition) ?: return
                pageContext.selectedCategory = group.text
                val event = Event(5)
                event.putExtraInfo("UPDATE_SELECTED_GROUP", true)
                pageContext.dispatchEvent(event)
            }
        }
    }
}
