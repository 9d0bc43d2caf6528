/*
 * One click listener shared by many unrelated screens: the type code passed at construction picks
 * a branch, and that branch casts first and second to the binding, holder, adapter or state it
 * needs, so objects of other types make the cast throw. Most branches find the clicked button by
 * comparing the view with fields of a captured binding, then forward a matching action to a view
 * model, listener or callback; a view matching no field is ignored. Any type outside 0 to 6 falls
 * through to the category branch.
 */
package app.camera.preset

import analytics.EventTracker
import android.view.View
import app.camera.topmore.PortraitCameraTopMoreHolder
import app.dispatch6.SwitchTask2
import app.filter.shop.CategoryAdapter
import app.lut2.ElreVanState
import app.watermark.FrameLogoMenu
import camera.DslrTopTimerViewHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.CameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopTimerViewBinding
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopFirstMoreFeatureViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import com.weltetec.depthEditor.databinding.PageEditImportedElreVanDialogBinding
import option.OptionPanel

/** 按 [type] 分发的点击监听，[first] 与 [second] 为各分支捕获的对象 */
class ClickListener(
    val type: Int,
    val first: Any?,
    val second: Any?
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // 预设面板：切到下一个预设
                val panel = first as BraviNorPanel
                val binding = second as PageCameraOverlayFeaturePresetSampleViewBinding
                // Steps one past the current selection only if that stays inside the list: with 3
                // presets and selectedIndex 2, next is 3, which exceeds the last index 2, so
                // nothing happens. A null list counts as one preset.
                val next = panel.state.selectedIndex + 1
                if (next <= (panel.state.presets?.size ?: 1) - 1) {
                    binding.vpSample.currentItem = next
                    panel.state.selectPreset(next)
                }
            }
            1 -> {
                val fragment = first as CameraBottomParamsFragment
                val holder = second as CameraBottomParamsFragment.ZoomAdapter.ZoomViewHolder
                // The holder's layout position is sent as the quick zoom button's index.
                fragment.viewModel.dispatch(CameraAction5.ClickZoomQuickBtnAction(holder.layoutPosition))
            }
            2 -> {
                val binding = first as PageEditImportedElreVanDialogBinding
                val dialog = second as ElreVanState
                // The same listener serves both dialog buttons; the clicked view is matched
                // against each.
                if (v == binding.btnCancel) {
                    dialog.viewModel?.dispatch(CameraAction3.CancelDelete)
                } else if (v == binding.btnOk) {
                    // The LUT comes from the dialog state, not from the clicked view.
                    dialog.viewModel?.dispatch(CameraAction3.DeleteImportedLutAction(dialog.listView!!.filterId))
                }
            }
            3 -> {
                val binding = first as LayoutPortraitCameraTopFirstMoreFeatureViewBinding
                val holder = second as PortraitCameraTopMoreHolder
                if (v == binding.ivGrid) {
                    holder.viewModel.handleAction(CameraModeAction.ClickSettingsAction)
                } else if (v == binding.ivSetting) {
                    // The analytics event is logged before the settings action is sent.
                    EventTracker.logEvent(
                        "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u66f4\u591a\u8bbe\u7f6e_\u8fdb\u5165",
                        "action",
                        "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u66f4\u591a\u8bbe\u7f6e_\u8fdb\u5165",
                        "GACN4_9",
                        "\u76f8\u673a_\u7f8e\u989c\u6a21\u5f0f_\u66f4\u591a\u8bbe\u7f6e_\u8fdb\u5165: "
                    )
                    // The base model opens the settings page on ClickConfirmAction and the timer
                    // panel on ClickCancelAction, as the photo camera's bar does.
                    holder.viewModel.handleAction(CameraModeAction.ClickConfirmAction)
                } else if (v == binding.ivTimer) {
                    holder.viewModel.handleAction(CameraModeAction.ClickCancelAction)
                }
            }
            4 -> {
                val binding = first as LayoutDslrCameraTopTimerViewBinding
                val holder = second as DslrTopTimerViewHolder
                if (v == binding.ivTimer0s || v == binding.tvTimer0s) {
                    // ChangeTimerModeAction takes an option index, not seconds: 0s is 0, 3s is 1 and 5s is
                    // 2. The icon and its label send the same action.
                    holder.viewModel!!.handleAction(CameraModeAction.ChangeTimerModeAction(0))
                } else if (v == binding.ivTimer3s || v == binding.tvTimer3s) {
                    holder.viewModel!!.handleAction(CameraModeAction.ChangeTimerModeAction(1))
                } else if (v == binding.ivTimer5s || v == binding.tvTimer5s) {
                    holder.viewModel!!.handleAction(CameraModeAction.ChangeTimerModeAction(2))
                } else if (v == binding.ivTimerBack) {
                    holder.viewModel!!.handleAction(CameraModeAction.ClickGalleryAction)
                }
            }
            5 -> {
                val menu = first as FrameLogoMenu
                val item = second as FrameLogoMenu.LogoItem?
                menu.state?.let { logoState ->
                    val target = item!!
                    // The confirm dialog state is fetched from its supplier on each click, and a
                    // task wrapping the clicked logo and the logo state is built for it.
                    val dialog = logoState.confirmDeleteFrameLogoDialogStateSupplier.get()
                    val task = SwitchTask2(12, target, logoState)
                    // 仅在对话框未显示时弹出
                    if (!dialog.confirmed) {
                        // The task is stored as the confirm callback and the flag is set before
                        // the event is dispatched, so repeated clicks while confirmed leave the
                        // pending task unchanged.
                        dialog.onConfirm = task
                        dialog.confirmed = true
                        dialog.context.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            6 -> {
                val holder = first as OptionPanel.OptionAdapter.OptionHolder
                val option = second as OptionPanel.Option
                // The option goes to the listener of the panel that owns the adapter; with no
                // listener set, the click is dropped.
                holder.ownerAdapter.ownerPanel.listener?.onOptionSelected(option)
            }
            else -> {
                val adapter = first as CategoryAdapter
                val holder = second as CategoryAdapter.CategoryViewHolder
                // The holder's current adapter position indexes the category list; without an
                // onItemClick callback nothing happens.
                adapter.onItemClick?.invoke(adapter.categories[holder.adapterPosition])
            }
        }
    }
}
