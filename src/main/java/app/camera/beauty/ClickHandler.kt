/*
 * One View.OnClickListener serves several unrelated screens. The constructor's type picks a branch
 * in onClick, and param1 and param2 are cast to the objects that branch needs. A wrong pairing of
 * type and params shows up as a ClassCastException only when the view is tapped, not when the
 * listener is built. Each branch changes state held by those objects, such as beauty state, the
 * crop working model, dialog states or the mask edit tab. It then asks the UI to update, either
 * with an Event.EventPresets.SCALE notification or with PanelState.refreshPreview(). A type with
 * no branch makes onClick do nothing.
 */
package app.camera.beauty

import analytics2.Analytics
import android.view.View
import app.filter.shop.CategoryAdapter
import app.task.dispatch.DispatchRunnable
import app.toast.ToastUtils
import app.ui.logo.FrameLogoMenu
import app.page.panel.PanelState
import camera.PortraitTopSecondTimerViewHolder
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuController
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.InvertMaskToggle
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MirrorLinearToggle
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.ResetMaskAction
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType
import com.weltetec.depthEditor.databinding.LayoutPortraitCameraTopSecondTimerViewBinding
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelEditBinding
import crop.CropUtils
import app.dispatch6.CommonUtils.logBeautyClick
import app.dispatch6.SwitchTask2
import analytics.ThreadUtils

class ClickHandler(
    private val type: Int, // 0: beauty item 1: camera preset recipe 2: timer 3: crop bottom menu 4: logo item 5: mask edit 6: category item
    private val param1: Any?,
    private val param2: Any?
) : View.OnClickListener {

    /**
     * Only branches 2 and 5 compare the view. A null view matches none of their cases, so those
     * taps do nothing.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val beautyPanel = param1 as BeautyPanel
                val viewHolder = param2 as BeautyPanel.BeautyAdapter.BeautyViewHolder
                val state = beautyPanel.state
                // layoutPosition is read at tap time, so the item is the one drawn under the
                // finger even after the list has shifted.
                val item = state.buildItemList()[viewHolder.layoutPosition]
                // Taps that arrive while state is busy are dropped without feedback. When beauty
                // can't be applied, only the toast appears and no mode changes.
                if (!state.isBusy) {
                    if (!state.canApplyBeauty()) {
                        ToastUtils.showWithOffset(R.string.beauty_disabled_hint, ToastUtils.maxWidth)
                    } else if (item.mode == 0) {
                        state.setBeautyMode(0)
                    } else {
                        // The LUT and limits are applied before the mode comparison, so tapping
                        // the already active mode still reapplies them.
                        BeautyPanel2.applyLut(item.pribeNo)
                        state.adjustCameraLimits()
                        val beautyMode = state.cameraAreaView.filterModel.getBeautyMode()
                        // Tapping an item whose mode is already active skips setBeautyMode and
                        // moves the sensor controller instead. For example, with mode 2 active,
                        // tapping a mode 2 item at position 3 sets currentPage = 3 and calls
                        // enable().
                        if (item.mode == beautyMode) {
                            state.state.topMenuState.pageContext.shootModeController.sensorController.apply {
                                // item.position is -1 unless the item was built with an explicit
                                // position.
                                currentPage = item.position
                                enable()
                            }
                        } else {
                            state.setBeautyMode(item.mode)
                            // Only modes 1, 2, 3 and 5 send an analytics event; other modes change
                            // silently.
                            when (item.mode) {
                                1 -> logBeautyClick("CN")
                                2 -> logBeautyClick("SN")
                                3 -> logBeautyClick("FJ")
                                5 -> logBeautyClick("RL")
                            }
                        }
                    }
                }
            }
            1 -> {
                val braviNorPanel = param1 as BraviNorPanel
                val recipeBean = param2 as CameraRecipeBean
                val panelState = braviNorPanel.viewModel
                // With no viewModel the tap is ignored. Otherwise the recipe is always replaced,
                // but the dialog is opened and the page notified only if it isn't already shown.
                // Repeated taps therefore just swap the recipe under an open dialog.
                if (panelState != null) {
                    panelState.selectedRecipe = recipeBean
                    val dialogState = panelState.overlayState.recipeDialogState
                    if (!dialogState.isShown) {
                        dialogState.isShown = true
                        dialogState.page.notifyEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            2 -> {
                val binding = param1 as LayoutPortraitCameraTopSecondTimerViewBinding
                val portraitTopSecondTimerViewHolder = param2 as PortraitTopSecondTimerViewHolder
                // The icon and the label of each option lead to the same action. The action takes
                // indexes 0, 1 and 2, not seconds, so tapping tvTimer5s dispatches
                // ChangeTimerModeAction(2). A null viewModel makes a matching tap throw; any other
                // view is ignored.
                when (view) {
                    binding.ivTimer0s, binding.tvTimer0s -> portraitTopSecondTimerViewHolder.viewModel!!.dispatch(
                        CameraModeAction.ChangeTimerModeAction(0)
                    )
                    binding.ivTimer3s, binding.tvTimer3s -> portraitTopSecondTimerViewHolder.viewModel!!.dispatch(
                        CameraModeAction.ChangeTimerModeAction(1)
                    )
                    binding.ivTimer5s, binding.tvTimer5s -> portraitTopSecondTimerViewHolder.viewModel!!.dispatch(
                        CameraModeAction.ChangeTimerModeAction(2)
                    )
                    binding.ivTimerBack -> portraitTopSecondTimerViewHolder.viewModel!!.dispatch(CameraModeAction.ClickGalleryAction)
                }
            }
            3 -> {
                val itemAdapter = param1 as BottomMenuView.ItemAdapter
                val menuItem = param2 as BottomMenuController.MenuItem2
                val controller = itemAdapter.bottomMenuView.controller
                // A null controller makes the tap do nothing, including no SCALE event.
                if (controller != null) {
                    val pageContext = controller.pageContext
                    val cropModel = pageContext.workingModel
                    val cropActionList = cropModel.cropActionList
                    when (menuItem.type) {
                        // Menu types 0 to 2 record crop actions 1 to 3, that is type + 1.
                        0 -> {
                            cropActionList.add(1)
                            controller.applyCrop()
                        }
                        1 -> {
                            cropActionList.add(2)
                            controller.applyCrop()
                        }
                        2 -> {
                            cropActionList.add(3)
                            controller.applyCrop()
                        }
                        3 -> {
                            val cropTypeId = cropModel.cropTypeId
                            val targetTypeId = menuItem.cropTypeId
                            // Picking the crop type that is already active returns early, which
                            // also skips the SCALE event at the end.
                            if (cropTypeId == targetTypeId) {
                                return
                            }
                            cropModel.cropTypeId = targetTypeId
                            val canvasRect = pageContext.cropHelper.computeViewportRect()
                            // model comes from the same property as cropModel, so findById sees
                            // the id written just above.
                            val model = pageContext.workingModel
                            val cropType = CropType.findById(model.cropTypeId)
                            // Original-aspect types and free types both use cropState.aspectRatio;
                            // only fixed-aspect types use their own ratio. Because the
                            // original-aspect check comes first, a type flagged as both gets the
                            // state ratio.
                            val aspect = if (cropType.isOriginalAspect) {
                                pageContext.cropState.aspectRatio.toFloat()
                            } else if (cropType.isFixedAspect) {
                                cropType.fixedAspect
                            } else {
                                pageContext.cropState.aspectRatio.toFloat()
                            }
                            // tempState is reshaped in place by fitInside to the viewport size and
                            // the chosen aspect, then passed with the viewport to applyCropArea.
                            val cropRect = controller.tempState
                            cropRect.fitInside(canvasRect.width, canvasRect.height, aspect.toDouble())
                            crop.CropUtils.applyCropArea(model, canvasRect, cropRect)
                        }
                    }
                    // This runs for menu types 0 to 3 unless the early return was taken. It also
                    // runs for any other menu type, which adds no crop action but still notifies.
                    controller.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            4 -> {
                val holder = param1 as FrameLogoMenu.LogoAdapter.LogoViewHolder
                val item = param2 as FrameLogoMenu.LogoItem
                val presenter = holder.outerAdapter.outerMenu.presenter
                // A null presenter makes the tap do nothing.
                if (presenter != null) {
                    val dialogState = presenter.modelProvider.get()
                    val action = SwitchTask2(16, presenter, item)
                    // Only the first tap before confirmation stores its action and notifies. While
                    // confirmed is true, later taps build a SwitchTask2 that is discarded.
                    if (!dialogState.confirmed) {
                        dialogState.onConfirm = action
                        dialogState.confirmed = true
                        dialogState.context.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            5 -> {
                val binding2 = param1 as PageEditSecondLevelMenuValvoVelEditBinding
                val maskEditPanel = param2 as MaskEditPanel
                // Every case casts maskEditPanel.page to MaskEditTab, so a page of any other type
                // throws on tap.
                when (view) {
                    binding2.ivCancel -> {
                        (maskEditPanel.page as MaskEditTab).commitEdit()
                    }
                    binding2.ivDone -> {
                        (maskEditPanel.page as MaskEditTab).commitRegionOp()
                    }
                    binding2.llColorLab -> {
                        (maskEditPanel.page as MaskEditTab).let {
                            // Tapping the tab that is already current does nothing and logs no
                            // event. The color tab hides the mask and the edit tab shows it. Each
                            // refreshes the preview at once, then queues a follow-up runnable
                            // through ThreadUtils.post instead of running it inside the click.
                            if (it.currentTab != "TAB_ADJUST_COLOR") {
                                Analytics.logEvent("蒙版编辑_调色_点击")
                                it.currentTab = "TAB_ADJUST_COLOR"
                                it.currentMaskInfo.lanvaVoModel.setShowMask(false)
                                PanelState.refreshPreview()
                                ThreadUtils.post(DispatchRunnable(it, 4))
                            }
                        }
                    }
                    binding2.llEditMask -> {
                        (maskEditPanel.page as MaskEditTab).let {
                            if (it.currentTab != "TAB_MASK_EDIT") {
                                Analytics.logEvent("蒙版编辑_编辑_点击")
                                it.currentTab = "TAB_MASK_EDIT"
                                it.currentMaskInfo.lanvaVoModel.setShowMask(true)
                                PanelState.refreshPreview()
                                ThreadUtils.post(SelneTroTaskRunnable(it, 4))
                            }
                        }
                    }
                    // Brush, restore and feather select tabs 0, 1 and 2 in that order.
                    binding2.llCommonBrush -> {
                        (maskEditPanel.page as MaskEditTab).selectTab(0)
                    }
                    binding2.llCommonRestore -> {
                        (maskEditPanel.page as MaskEditTab).selectTab(1)
                    }
                    binding2.llCommonFeather -> {
                        (maskEditPanel.page as MaskEditTab).selectTab(2)
                    }
                    binding2.clCommonInvert, binding2.clRadialInvert, binding2.clLuminanceInvert,
                    binding2.clColorInvert, binding2.clLinearInvert -> {
                        (maskEditPanel.page as MaskEditTab).run {
                            // The mask is made visible so the edit can be seen. beginEdit and
                            // applyPendingEdit bracket the change.
                            currentMaskInfo.lanvaVoModel.setShowMask(true)
                            val function = InvertMaskToggle(this)
                            // getOpType() is evaluated before the toggle runs, so beginEdit gets
                            // the op type as it stood before the change.
                            beginEdit(getOpType())
                            function.invoke()
                            applyPendingEdit()
                            Analytics.logEvent("蒙版编辑_编辑_点击_" + "反选")
                            PanelState.refreshPreview()
                        }
                    }
                    // Reflect has a single button, while invert is shared by five. Both run the
                    // same show, begin, invoke, apply, log and refresh sequence.
                    binding2.clLinearReflect -> {
                        (maskEditPanel.page as MaskEditTab).run {
                            currentMaskInfo.lanvaVoModel.setShowMask(true)
                            val function = MirrorLinearToggle(this)
                            beginEdit(getOpType())
                            function.invoke()
                            applyPendingEdit()
                            Analytics.logEvent("蒙版编辑_编辑_点击_" + "倒影")
                            PanelState.refreshPreview()
                        }
                    }
                    binding2.tvReset -> {
                        (maskEditPanel.page as MaskEditTab).run {
                            // Unlike invert and reflect, reset leaves mask visibility as it is and
                            // logs no event.
                            val function = ResetMaskAction(this)
                            beginEdit(getOpType())
                            function.invoke()
                            applyPendingEdit()
                            PanelState.refreshPreview()
                        }
                    }
                }
            }
            6 -> {
                val categoryAdapter = param1 as CategoryAdapter
                val categoryViewHolder = param2 as CategoryAdapter.CategoryViewHolder
                // Nothing happens when onUseClick is null. The category is looked up by
                // adapterPosition at tap time.
                categoryAdapter.onUseClick?.invoke(categoryAdapter.categories[categoryViewHolder.adapterPosition])
            }
            else -> {
            }
        }
    }
}
