/*
 * Handles clicks for several screens through one listener. The type value picks how payload and
 * owner are cast and which views are matched: 0 for the camera top menu, 1 for the assistant
 * submenu, 2 for the auxiliary-line submenu, 3 for a tool tab, 4 for a frame in the frame overlay,
 * and any other value for a preset in the intro overlay. Within a type, the clicked view is
 * compared by reference to binding fields and mapped to a view-model action; a view that matches
 * no field does nothing.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.text.TextUtils
import android.view.View
import app.base.PageNavigator
import app.camera.topbar.CameraTopSecondAuxHolder
import app.entitlement.PayRecordManager
import app.frame3.FrameEditState
import app.frame3.FrameSecondLevelMenu
import app.frame3.ToolTab
import app.branonia.BranoNiaOverlay
import app.page.panel.PanelState
import app.toast.ToastUtils
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.bean.PresetShopModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.branoNiaView.model.BranoNiaModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.FragmentCameraTopMenuBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding
import Mb.PresetIntroOverlay
import assistant.CameraTopSecondAssistantHolder
import tracking.PageInfo

/**
 * Click listener shared by several views, selected by type.
 *
 * type - 点击来源类型
 * payload - 携带的数据
 * owner - 回调方
 */
class CameraTopClickListener(
    private val type: Int,
    private val payload: Any?,
    private val owner: Any?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The casts are unchecked, so pairing a type with the wrong payload or owner, or a null
        // cast to a non-null type, throws when the click arrives rather than at construction.
        when (type) {
            0 -> {
                // 相机顶部菜单
                val binding = payload as FragmentCameraTopMenuBinding
                val fragment = owner as CameraTopMenuFragment

                with(binding) {
                    if (v == ivFlash) {
                        fragment.viewModel.handleAction(CameraModeAction.ClickFlashAction)
                    } else if (v == ivMore) {
                        fragment.viewModel.handleAction(CameraModeAction.ClickTimerAction)
                    } else if (v == tvSize) {
                        fragment.viewModel.handleAction(CameraModeAction.ClickRatioAction)
                    } else if (v == tvResolution) {
                        fragment.viewModel.handleAction(CameraModeAction.ClickVideoResolutionAction)
                    } else if (v == ivFrontRear) {
                        fragment.viewModel.handleAction(CameraModeAction.ClickSwitchCameraAction)
                    } else if (v == ivLive) {
                        fragment.viewModel.handleAction(CameraModeAction.ClickLiveAction)
                    }
                }
            }

            1 -> {
                // 顶部二级菜单（直方图/峰值对焦/斑马纹）
                val binding = payload as LayoutCameraTopSecondAssistantViewBinding
                val holder = owner as CameraTopSecondAssistantHolder

                with(binding) {
                    if (v == clHistogram) {
                        holder.viewModel.handleAction(CameraModeAction.ClickHistogramAction)
                    } else if (v == clFocusPeaking) {
                        // 不可用时只提示
                        if (holder.state.dimmed) {
                            // When dimmed, only a toast from a string resource is shown and the
                            // view model gets no action; zebra below works the same way.
                            ToastUtils.show(2131886557)
                        } else {
                            holder.viewModel.handleAction(CameraModeAction.ClickFocusPeakingAction)
                        }
                    } else if (v == clZebra) {
                        // 不可用时只提示
                        if (holder.state.dimmed) {
                            ToastUtils.show(2131887079)
                        } else {
                            holder.viewModel.handleAction(CameraModeAction.ClickZebraAction)
                        }
                    } else if (v == ivAuxiliaryLineBack) {
                        // ivAuxiliaryLineBack exists in both submenu bindings; here it maps to the
                        // assistant back action, and in type 2 to the auxiliary back action.
                        holder.viewModel.handleAction(CameraModeAction.ClickAssistantBackAction)
                    }
                }
            }

            2 -> {
                // 顶部二级菜单（辅助线）
                val binding = payload as LayoutCameraTopSecondAuxiliaryViewBinding
                val holder = owner as CameraTopSecondAuxHolder

                with(binding) {
                    if (v == clAuxiliaryGolden) {
                        // Each grid option passes its own fixed id: 5, 3, 1 and 2 for the four
                        // main layouts and 6 to 9 for the four Fibonacci variants.
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(5))
                    } else if (v == clAuxiliaryDiagonal) {
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(3))
                    } else if (v == clAuxiliaryGrid) {
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(1))
                    } else if (v == clAuxiliarySymmetry) {
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(2))
                    } else if (v == ivFibonacci1) {
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(6))
                    } else if (v == ivFibonacci2) {
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(7))
                    } else if (v == ivFibonacci3) {
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(8))
                    } else if (v == ivFibonacci4) {
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryGridAction(9))
                    } else if (v == ivAuxiliaryLineBack) {
                        holder.viewModel.handleAction(CameraModeAction.ClickAuxiliaryBackAction)
                    } else if (v == clAuxiliaryFibonacci) {
                        holder.viewModel.handleAction(CameraModeAction.ClickFibonacciAction)
                    } else if (v == clAuxiliaryStraighten) {
                        holder.viewModel.handleAction(CameraModeAction.ClickStraightenAction)
                    }
                }
            }

            3 -> {
                // 选项卡
                val holder = payload as FrameSecondLevelMenu.FrameTabAdapter.TabViewHolder
                // The tab is nullable; a null tab, like a missing menu state, leaves the selection
                // unchanged.
                val tab = owner as ToolTab?

                // 获取子菜单状态
                val menuState = holder.adapter.menu.state ?: return

                // TextUtils.equals treats two nulls as equal, so tapping the current tab, even
                // when both ids are null, skips the switch and the preview refresh.
                if (tab != null && !TextUtils.equals(menuState.currentTabId, tab.tabId)) {
                    // 发生选项卡切换
                    val lastId = menuState.currentTabId
                    menuState.currentTabId = tab.tabId

                    menuState.scrollToTabPending = true

                    // 切换选项卡
                    menuState.setTabEntries(lastId, tab.tabId)
                    menuState.selectTabState()

                    // 刷新预览
                    PanelState.refreshPreview()
                }
            }

            4 -> {
                // 相框商店 适配器（相框）
                val holder = payload as BranoNiaOverlay.FrameAdapter.FrameViewHolder
                val frame = owner as BranoNiaModel.Frame

                // The overlay's viewModel is asserted non-null, so a click while it is null
                // throws.
                val viewModel = holder.adapter.overlay.viewModel!!

                // 设置选中相框
                viewModel.pendingRestore = true
                // The frame's thumbnailUrl is what gets stored as the selected id, so frames are
                // told apart by that URL.
                viewModel.selectedFrameId = frame.thumbnailUrl

                // Runs only after both fields are set, so the event is raised with the new
                // selection already stored.
                viewModel.postPageEvent()
            }

            else -> {
                // 预设介绍弹窗（预设）
                val overlay = payload as PresetIntroOverlay
                val preset = owner as PresetShopModel

                val state = overlay.state!!

                // 当前选择预设ID
                val selectedId = preset.presetId

                // The preset is applied freely when the camera benefit is active, a valid vip
                // record exists, or it is not a pro preset. The checks stop at the first true one,
                // so isPresetPro is consulted only when neither benefit nor vip holds.
                if (
                    NewUserBenefitManager.isCameraBenefitActive ||
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
                    !PresetShopCategoryConfig.instance.isPresetPro(selectedId)
                ) {
                    // 选择预设
                    state.selectPreset(selectedId)

                    state.close()

                    Analytics.logEvent("编辑页_预设_模板弹窗_${selectedId}_应用")
                } else {
                    // 付费预设：打开购买页
                    val pageInfo = PageInfo("编辑页_预设_付费模板")
                    pageInfo.group = selectedId
                    // For example, a pro preset with no benefit and no vip opens the purchase page
                    // here and is then still selected, and the overlay still closes; only the free
                    // branch logs the apply event.
                    PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()

                    // 选择预设
                    state.selectPreset(selectedId)

                    state.close()
                }
            }

        }
    }

}
