/*
 * Routes clicks for many unrelated views through one listener class. The action number fixed at
 * construction picks a branch in onClick. That branch casts target and argument to the types it
 * expects, then forwards the click to a view model, presenter, dialog state, adapter callback or
 * page. Branches that serve a whole binding compare the clicked view by identity against that
 * binding's fields. Several branches read current UI state at click time to choose between two
 * events. Any action number outside 0 to 11 falls through to the tutorial branch.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import android.view.View
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel as BraviNorPanelOverlay
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent2
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraTuneIntent
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent
import com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuController
import com.weltetec.depthEditor.app.page.cropLogo.bottomMenu.BottomMenuView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tallaTor._2ndLMenuTallaTorParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropType
import com.weltetec.depthEditor.app.page.faq.FAQPageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.page.tutorialQuickStart.EditTutorialQuickStartPageContext
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstFlashViewBinding
import com.weltetec.depthEditor.databinding.PageBraviNorPanelViewBinding
import com.weltetec.depthEditor.databinding.PageCommonDialogViewBinding
import app.dispatch3.CameraFilterPresenter
import app.camera.dslrintro.DslrIntroPage
import app.dialog2.CommonDialogView
import app.dispatch4.DispatchRunnable
import app.dispatch6.DispatchRunnable6
import app.base.PageNavigator
import ui.cameraflash.DslrFlashController
import tracking.FlashLightTracker
import util.FlashHelper
import tallator.TuneParamItemView
import recipe.ui.RecipeListAdapter
import crop.CropUtils
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorUIBean
import com.weltetec.depthEditor.app.page.tutorialEdit.TutorialItemAdapter

/**
 * target and argument must match the types the chosen action's branch casts to; a mismatched pair
 * only fails, with ClassCastException, when the view is clicked.
 */
class BraviNorClickHandler(val action: Int, val target: Any, val argument: Any) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val panel = target as BraviNorPanel
                val data = argument as BraviNorGroupBean
                val viewModel = panel.viewModel
                if (viewModel != null) {
                    // Only a tap on a different group changes the model. Example: category "A",
                    // tap group "B": presetList becomes B's presetItems, category becomes "B", the
                    // delete button is hidden and the model refreshes.
                    if (data.groupId != viewModel.category) {
                        // For the "Mine" group the current presetList is kept and only the
                        // category switches.
                        if (data.groupId != "Mine") {
                            viewModel.presetList.clear()
                            // presetItems!! throws if a group other than "Mine" has null items.
                            viewModel.presetList.addAll(data.presetItems!!)
                        }
                        viewModel.category = data.groupId
                        viewModel.showDeleteBtn = false
                        viewModel.refresh()
                    }
                }
                // The post happens on every tap, including a tap on the current group or when
                // viewModel is null.
                val binding = panel.binding
                if (binding != null) {
                    binding.rvPreset.post(DispatchRunnable(7, panel, binding))
                }
            }
            1 -> {
                val presenter = target as CameraFilterPresenter
                val data = argument as BraviNorModel
                // The tapped model goes straight to the presenter; nothing here checks whether
                // that preset is already applied.
                presenter.applyPreset(data)
            }
            2 -> {
                val binding = target as PageCommonDialogViewBinding
                val dialog = argument as CommonDialogView
                // Views are matched by identity, so any other view in this binding does nothing.
                // Both branches pass dialog.state.functionType.
                if (v === binding.tvCancel) {
                    dialog.eventHandler?.handleAction(CameraAction3.ClickCommonConfirmDialogCancelAction(dialog.state.functionType))
                } else if (v === binding.tvConfirm) {
                    dialog.eventHandler?.handleAction(CameraAction3.ClickCommonConfirmDialogConfirmAction(dialog.state.functionType))
                }
            }
            3 -> {
                val page = target as DslrIntroPage
                val data = argument as DSLRCameraBean
                // Each tap sends OnUserClickUnLock with the bean this listener was built with.
                page.viewModel.handleDslrAction(CameraEvent.OnUserClickUnLock(data))
            }
            4 -> {
                val binding = target as PageBraviNorPanelViewBinding
                val overlay = argument as BraviNorPanelOverlay
                // One listener instance serves every listed view of the panel binding, and an
                // unlisted view is ignored. Some views use handleIntent and others dispatch, so
                // each event must go through the entry point its type belongs to.
                if (v === binding.ivNone) {
                    overlay.viewModel.handleIntent(CameraIntent2.ClickRecordAction)
                } else if (v === binding.ivPresetBack) {
                    overlay.viewModel.dispatch(CameraTuneIntent.PresetBack)
                } else if (v === binding.ivShootCamera) {
                    overlay.viewModel.handleIntent(CameraIntent2.ClickFlashAction)
                } else if (v === binding.vContinuousShoot) {
                    // Reads the shoot state at click time, so each tap sends the opposite of the
                    // current continuous state.
                    // Shoot mode 2 is continuous, as the panel's state collector reads it.
                    if (overlay.uiState.cameraFilterPanelViewState.cameraShootMode == 2) {
                        overlay.viewModel.dispatch(CameraAction2.CloseContinuousShootAction)
                    } else {
                        overlay.viewModel.dispatch(CameraAction2.OpenContinuousShootAction)
                    }
                } else if (v === binding.ivPresetFront) {
                    overlay.viewModel.handleIntent(CameraIntent2.ClickSwitchCameraAction)
                } else if (v === binding.rlResultThumbnail) {
                    overlay.viewModel.handleIntent(CameraIntent2.ClickSettingsAction)
                } else if (v === binding.clPreset) {
                    overlay.viewModel.dispatch(CameraTuneIntent.PresetPanelOpen)
                } else if (v === binding.clFilter) {
                    overlay.viewModel.dispatch(CameraTuneIntent.FilterPanelOpen)
                } else if (v === binding.ivShootVideo) {
                    overlay.viewModel.dispatch(CameraAction2.ClickShootVideoAction)
                } else if (v === binding.ivFilterNone) {
                    overlay.viewModel.dispatch(CameraAction2.ClickFilterNoneAction)
                } else if (v === binding.ivCustomReset) {
                    overlay.viewModel.dispatch(CameraAction2.ClickCustomResetAction)
                }
            }
            5 -> {
                val binding = target as LayoutDslrCameraTopFirstFlashViewBinding
                val controller = argument as DslrFlashController
                // Selecting the already active mode shows its introduction instead
                if (v === binding.ivCloseFlash) {
                    // Off is dispatched directly, with no FlashHelper call, tracker or label, and
                    // with no active-mode check.
                    controller.viewModel.dispatch(CameraModeAction.ChooseFlashModeAction(0))
                } else if (v === binding.ivAutoFlash) {
                    // Auto has no active-mode check, so tapping it while it is active selects it
                    // again instead of showing an introduction.
                    FlashHelper.dispatchFlashSelect(
                        1,
                        controller.viewModel,
                        FlashLightTracker.INSTANCE,
                        "自动"
                    )
                } else if (v === binding.ivBrightFlash) {
                    // uiState!! throws if the controller has no state yet. Example: with mode 4
                    // active, tapping this view calls dispatchFlashSelect(2); with mode 2 active,
                    // it dispatches ShowFlashIntroduceAction(2).
                    if (controller.uiState!!.mode != 2) {
                        FlashHelper.dispatchFlashSelect(
                            2,
                            controller.viewModel,
                            FlashLightTracker.INSTANCE,
                            "晴闪"
                        )
                    } else {
                        controller.viewModel.dispatch(CameraModeAction.ShowFlashIntroduceAction(2))
                    }
                } else if (v === binding.ivStandardFlash) {
                    if (controller.uiState!!.mode != 4) {
                        FlashHelper.dispatchFlashSelect(
                            4,
                            controller.viewModel,
                            FlashLightTracker.INSTANCE,
                            "通用"
                        )
                    } else {
                        controller.viewModel.dispatch(CameraModeAction.ShowFlashIntroduceAction(4))
                    }
                } else if (v === binding.ivNightFlash) {
                    if (controller.uiState!!.mode != 3) {
                        FlashHelper.dispatchFlashSelect(
                            3,
                            controller.viewModel,
                            FlashLightTracker.INSTANCE,
                            "暗闪"
                        )
                    } else {
                        controller.viewModel.dispatch(CameraModeAction.ShowFlashIntroduceAction(3))
                    }
                } else if (v === binding.ivTorchFlash) {
                    // Torch, like auto, always selects again, whatever the current mode.
                    FlashHelper.dispatchFlashSelect(
                        5,
                        controller.viewModel,
                        FlashLightTracker.INSTANCE,
                        "常亮"
                    )
                } else if (v === binding.ivBrightDigitalFlash) {
                    if (controller.uiState!!.mode != 6) {
                        FlashHelper.dispatchFlashSelect(
                            6,
                            controller.viewModel,
                            FlashLightTracker.INSTANCE,
                            "数码闪晴"
                        )
                    } else {
                        controller.viewModel.dispatch(CameraModeAction.ShowFlashIntroduceAction(6))
                    }
                } else if (v === binding.ivDarkDigitalFlash) {
                    if (controller.uiState!!.mode != 7) {
                        FlashHelper.dispatchFlashSelect(
                            7,
                            controller.viewModel,
                            FlashLightTracker.INSTANCE,
                            "数码闪暗"
                        )
                    } else {
                        controller.viewModel.dispatch(CameraModeAction.ShowFlashIntroduceAction(7))
                    }
                } else if (v === binding.ivClose) {
                    // The close view dispatches ClickHelpAction rather than a mode change.
                    controller.viewModel.dispatch(CameraModeAction.ClickHelpAction)
                }
            }
            6 -> {
                val adapter = target as BottomMenuView.ItemAdapter
                val item = argument as BottomMenuController.MenuItem2
                val menu = adapter.outer.menu
                // A null menu makes the tap a no-op, and no SCALE event is sent.
                if (menu != null) {
                    val pageContext = menu.pageContext
                    val workingModel = pageContext.workingModel
                    val cropActionList = workingModel.cropActionList
                    // Types 0, 1 and 2 append 1, 2 and 3 to cropActionList and apply the menu. Any
                    // type other than 0 to 3 changes nothing but still dispatches SCALE.
                    when (item.type) {
                        0 -> {
                            cropActionList.add(1)
                            menu.apply()
                        }
                        1 -> {
                            cropActionList.add(2)
                            menu.apply()
                        }
                        2 -> {
                            cropActionList.add(3)
                            menu.apply()
                        }
                        3 -> {
                            // Choosing the crop type that is already set returns from onClick at
                            // once, which also skips the SCALE event below.
                            if (workingModel.cropTypeId == item.cropTypeId) {
                                return
                            }
                            // The id is stored first, so CropType.findById reads the new type back
                            // through workingModel.
                            workingModel.cropTypeId = item.cropTypeId
                            val area = pageContext.cropHelper.computeViewportRect()
                            val model = pageContext.workingModel
                            val cropType = CropType.findById(model.cropTypeId)
                            // Fixed-aspect types use their own ratio; original-aspect and all
                            // other types use the crop state's aspect ratio. Example: a fixed type
                            // with fixedAspect 1.5 fits the rect inside the viewport at ratio 1.5.
                            val aspect = if (cropType.isOriginalAspect) pageContext.cropState.aspectRatio
                                .toFloat() else if (cropType.isFixedAspect) cropType.fixedAspect else pageContext.cropState.aspectRatio
                                .toFloat()
                            val width = area.width
                            val height = area.height
                            val rect = menu.rect
                            // menu.rect is changed in place to the viewport's width and height,
                            // then written into the model together with the viewport area.
                            rect.fitInside(width, height, aspect.toDouble())
                            crop.CropUtils.applyCropArea(model, area, rect)
                        }
                    }
                    // Reached after every type except the early return above, so each tap that
                    // gets here sends exactly one SCALE event.
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            7 -> {
                val panel = target as PresetMenuPanel
                val data = argument as RecipeBean
                val presetPanelController = panel.page as PresetPanelController
                // The layer manager's single dialogData is overwritten on each tap, so its confirm
                // runnable belongs to the most recently tapped recipe.
                val dialogData = presetPanelController.pageContext.layerManager.dialogData
                dialogData.titleRes = 2131889534
                dialogData.contentRes = 2131889531
                dialogData.cancelTextRes = 2131889530
                dialogData.confirmTextRes = 2131889532
                // Each tap builds a new runnable around the tapped RecipeBean.
                dialogData.onConfirm = DispatchRunnable6(data, 22)
                // Fields are set before the dialog is made visible, so it opens with them. If it
                // is already visible, no SCALE event is sent and only the fields change.
                if (!dialogData.visible) {
                    dialogData.visible = true
                    dialogData.context.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            8 -> {
                val adapter = target as SkinColorAdapter
                val item = argument as SkinColorUIBean
                // Only the item's id is passed on. onSelectedListener!! throws if no listener is
                // set.
                adapter.onSelectedListener!!.invoke(item.id)
            }
            9 -> {
                val itemView = target as TuneParamItemView
                val model = argument as _2ndLMenuTallaTorParamsTabConfigModel
                // With no host the tap does nothing.
                itemView.host?.setCurrentConfig(model)
            }
            10 -> {
                val holder = target as RecipeListAdapter.RecipeViewHolder
                val data = argument as RecipeBean
                // Without a listener the tap is ignored and no dialog is set up.
                val listener = holder.outer.listener
                if (listener != null) {
                    val dialogData = listener.pageContext.layerManager.dialogData
                    dialogData.titleRes = 2131889534
                    dialogData.contentRes = 2131889531
                    dialogData.cancelTextRes = 2131889530
                    dialogData.confirmTextRes = 2131889532
                    // Same dialog setup as action 7: confirming deletes the tapped RecipeBean.
                    dialogData.onConfirm = DispatchRunnable6(data, 22)
                    if (!dialogData.visible) {
                        dialogData.visible = true
                        dialogData.context.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
            }
            11 -> {
                val listener = target as BaseNewHomeActivity.HomeBannerClickListener
                val data = argument as HomeBanner
                // The banner is forwarded to the activity's page context unchanged.
                listener.activity.pageContext.onBannerClick(data)
            }
            else -> {
                val adapter = target as TutorialItemAdapter
                val holder = argument as TutorialItemAdapter.SpecialItemViewHolder
                // The item is looked up from the holder's adapterPosition at click time, so it
                // follows any moves in the list made after binding.
                val data = adapter.getItem(holder.adapterPosition)
                // Pages open only when the adapter has a listener. Item types other than 2 and 3
                // do nothing.
                if (adapter.listener != null) {
                    // 3 opens the FAQ page, 2 the quick start tutorial
                    if (data.type == 3) {
                        // Each tap builds a new page context on the shared navigator instance.
                        FAQPageContext(PageNavigator.Holder.instance).showThisPage()
                    } else if (data.type == 2) {
                        EditTutorialQuickStartPageContext(PageNavigator.Holder.instance).showThisPage()
                    }
                }
            }
        }
    }

}
