/*
 * Routes every click for one listener instance to a single handler, picked once by the integer
 * kind passed to the constructor. The target and payload are untyped, and each branch casts them
 * to the pair it expects, so a listener must be built with a kind that matches the objects it
 * carries. Most branches only forward the tap: they dispatch a view-model action, call a
 * controller, or update shared settings and analytics. A few also change view state directly
 * first, such as visibility, selection flags or preview fields. The last branch handles every kind
 * not listed above, so any unexpected kind is treated as an activity-preset click.
 */
package app.camera.control

import app.page.panel.PanelState
import analytics2.Analytics
import android.view.View
import util.FlashHelper
import app.ui.beauty.ZaltaLinOverlay
import app.ui.beauty.BeautyModeInfo
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraIntent2
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupCategoryBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupCategoryAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.branoNiaView.model.BranoNiaModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstFlashViewBinding
import com.weltetec.depthEditor.databinding.LayoutDslrcameraTopRatioBinding
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFocusAndExposureOperationViewBinding
import app.context.DateUtils2
import device.DeviceCapability
import app.ixvatec.TuneLutItemHandler
import ui.cameraflash.LandscapeFlashController
import app.camera.focus.FocusExposureOverlay
import app.edit.frame.FrameEditPanel
import app.branonia.BranoNiaOverlay
import app.renvovo.WatermarkSizer
import app.camera.filter.ImportedLutAdapter
import pageedit.BaseEditPage
import app.base.PageNavigator
import preset.model.ActivityPresetItem
import app.tune.menu.TuneQuickAccessView
import app.camera.top2.DslrCameraTopRatioHolder
import scope.PrjFileHelper
import app.storage.CameraSettings
import app.home.summerfestival.SummerFestivalView
import app.toast.ToastUtils
import tracking.FlashLightTracker
import tune.quickaccess.TuneQuickAccessItem

/**
 * Click listener shared by several views; [kind] selects which handler runs on [target] with [payload].
 */
class ClickRouter(
    val kind: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * Runs on the main thread for the tapped view v. Only branches 2, 4 and 5 look at v, and they
     * use it to tell apart several buttons that share this listener. Every other branch ignores
     * it.
     */
    override fun onClick(v: View) {
        // The casts in each branch are unchecked `as` casts. If the kind does not match the target
        // and payload types, the tap throws ClassCastException instead of doing nothing.
        when (kind) {
            1 -> {
                val off = target as ZaltaLinOverlay
                val mode = payload as BeautyModeInfo
                // The `!!` throws if the overlay has no state yet, so this branch expects the
                // overlay to have been set up before its buttons can be tapped.
                val state = off.state!!
                // Both preview fields are written before refresh() so that the redraw sees the
                // chosen mode's image together with the enabled flag.
                state.hasPreview = true
                state.previewImageResId = mode.imageResId
                state.refresh()
            }

            0 -> {
                val panel = target as CameraBottomParamsPanel
                val holder = payload as CameraBottomParamsPanel.ZoomButtonAdapter.ZoomButtonHolder

                val state = panel.state
                // layoutPosition is the holder's position in the laid-out list, and it is used
                // directly as the key into zoomStepMap.
                val pos = holder.layoutPosition
                // The update time is marked first; the bottom-params event and the delayed reset
                // follow the change. Steps with a null zoom leave the index and the camera untouched.
                state.resetTimestamp()
                val zoom = state.zoomStepMap[pos]
                if (zoom != null) {
                    state.zoomLevelIndex = pos
                    // This maps the step's zoom onto the range between the minimum and maximum
                    // zoom, measured from the base zoom. With floating values and zoom 2, base 1,
                    // min 1, max 5, the result is (2 − 1) / (5 − 1) = 0.25.
                    val value = (zoom - state.getBaseZoom()) / (state.getMaxZoom() - state.getMinZoom())
                    // The safe call skips setZoom when the camera area has no controller. The
                    // index, the saved default and the event below still update in that case.
                    state.pageContext.cameraAreaController.cameraController?.setZoom(value)
                    // The normalized value, not the raw step, is stored as the default zoom, and
                    // only while custom parameters are being preserved.
                    if (CameraSettings.isPreserveCustomParameters()) {
                        CameraSettings.setDefaultZoom(value)
                    }
                    state.sendBottomParamsEvent()
                    state.resetTimestamp()
                    state.scheduleDelayedUpdate()
                }
            }

            2 -> {
                val binding = target as PageCameraOverlayFeatureFocusAndExposureOperationViewBinding
                val overlay = payload as FocusExposureOverlay
                // Views are matched against the binding's fields. A tap on any other view that
                // shares this listener falls through and does nothing.
                when (v) {
                    binding.ivExposureLock -> {
                        // Exposure lock carries no coordinates, while the focus lock below passes
                        // the overlay's last touch point.
                        overlay.viewModel.dispatch(CameraAction3.ClickFocusAndExposureViewLockExposureAction)
                    }

                    binding.ivFocusLock -> {
                        overlay.viewModel.dispatch(
                            CameraAction3.ClickFocusAndExposureViewLockFocusAction(
                                overlay.lastX,
                                overlay.lastY
                            )
                        )
                    }

                    // Hiding exposure also clears the lock icon's selected state, so the icon does
                    // not stay highlighted when the control returns.
                    binding.ivExposureHide -> {
                        binding.clExposure.visibility = View.GONE
                        binding.exposureControl.visibility = View.GONE
                        binding.ivExposureLock.isSelected = false
                        overlay.viewModel.dispatch(CameraAction3.HideExposureControlLineAction)
                    }

                    binding.ivFocusHide -> {
                        // Hiding focus also hides the exposure slider, and the hide action carries
                        // the last touch point just as the focus lock does.
                        binding.clFocus.visibility = View.GONE
                        //隐藏曝光控件
                        binding.exposureControl.visibility = View.GONE
                        binding.ivFocusLock.isSelected = false
                        overlay.viewModel.dispatch(
                            CameraAction3.ClickFocusAndExposureViewHideFocusAction(
                                overlay.lastX,
                                overlay.lastY
                            )
                        )
                    }
                }
            }

            3 -> {
                val overlay = target as BraviNorPanel
                val item = payload as BraviNorGroupBean
                // Only the group id is forwarded; the view model decides what selecting the group
                // means.
                overlay.viewModel.dispatch(CameraIntent2.ClickGroupItemAction(item.groupId))
            }

            4 -> {
                val b = target as LayoutCameraTopFirstFlashViewBinding
                val holder = payload as LandscapeFlashController
                // The same tracker instance is handed to every flash selection below, so all of
                // them report through it.
                val tracker = FlashLightTracker.INSTANCE
                when (v) {
                    // Turning the flash off is sent straight to the view model with mode 0. It
                    // does not go through FlashHelper, so no tracker or label is involved.
                    b.ivCloseFlash -> holder.viewModel.handleAction(CameraModeAction.ChooseFlashModeAction(0))
                    b.ivAutoFlash -> {
                        FlashHelper.dispatchFlashSelect(
                            1,
                            holder.viewModel,
                            tracker,
                            "自动"
                        )
                    }
                    // Modes 2, 3, 4, 6 and 7 act as toggles that show help. Tapping the mode that
                    // is already active shows its introduction instead of selecting it again. For
                    // example, with uiState.mode equal to 2, a tap on this button sends
                    // ShowFlashIntroduceAction(2). With a null uiState, the comparison is true, so
                    // the mode is selected.
                    b.ivBrightFlash -> if (holder.uiState?.mode != 2) {
                        FlashHelper.dispatchFlashSelect(
                            2,
                            holder.viewModel,
                            tracker,
                            "晴闪"
                        )
                    } else {
                        holder.viewModel.handleAction(CameraModeAction.ShowFlashIntroduceAction(2))
                    }

                    b.ivStandardFlash -> if (holder.uiState?.mode != 4) {
                        FlashHelper.dispatchFlashSelect(
                            4,
                            holder.viewModel,
                            tracker,
                            "通用"
                        )
                    } else {
                        holder.viewModel.handleAction(CameraModeAction.ShowFlashIntroduceAction(4))
                    }

                    b.ivNightFlash -> if (holder.uiState?.mode != 3) {
                        FlashHelper.dispatchFlashSelect(
                            3,
                            holder.viewModel,
                            tracker,
                            "暗闪"
                        )
                    } else {
                        holder.viewModel.handleAction(CameraModeAction.ShowFlashIntroduceAction(3))
                    }

                    // Torch and auto (modes 5 and 1) have no introduction branch. They are
                    // selected again on every tap, even when already active.
                    b.ivTorchFlash -> FlashHelper.dispatchFlashSelect(
                        5,
                        holder.viewModel,
                        tracker,
                        "常亮"
                    )

                    b.ivBrightDigitalFlash -> if (holder.uiState?.mode != 6) {
                        FlashHelper.dispatchFlashSelect(
                            6,
                            holder.viewModel,
                            tracker,
                            "数码闪晴"
                        )
                    } else {
                        holder.viewModel.handleAction(CameraModeAction.ShowFlashIntroduceAction(6))
                    }

                    b.ivDarkDigitalFlash -> if (holder.uiState?.mode != 7) {
                        FlashHelper.dispatchFlashSelect(
                            7,
                            holder.viewModel,
                            tracker,
                            "数码闪暗"
                        )
                    } else {
                        holder.viewModel.handleAction(CameraModeAction.ShowFlashIntroduceAction(7))
                    }

                    // The close button sends the help action rather than any flash mode.
                    b.ivClose -> holder.viewModel.handleAction(CameraModeAction.ClickHelpAction)
                }
            }

            5 -> {
                val binding = target as LayoutDslrcameraTopRatioBinding
                val holder = payload as DslrCameraTopRatioHolder
                // Each ratio button sends its own fixed ratio code, from 1101 to 1108 in the order
                // listed. Any other view is ignored.
                when (v) {
                    binding.ivSize3x4 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1101))
                    binding.ivSize9x16 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1102))
                    binding.ivSize1x1 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1103))
                    binding.ivSize2x3 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1104))
                    binding.ivSize235 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1105))
                    binding.ivSize4x3 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1106))
                    binding.ivSize16x9 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1107))
                    binding.ivSize3x2 -> holder.viewModel.dispatch(CameraModeAction.ChooseRatioTypeAction(1108))
                    else -> Unit
                }
            }

            6 -> {
                val binding = target as PageCameraAlbumPreviewViewBinding
                val helper = payload as AlbumPreviewController
                // The play icon's selected flag is flipped before any check. It therefore changes
                // even when there is no preview view or an animation is running and the method
                // returns early.
                binding.ivPlay.isSelected = !binding.ivPlay.isSelected
                val pv = helper.previewView ?: return
                // While the preview's animator set is running, playback is left alone.
                if (pv.animatorSet.isRunning) {
                    return
                }
                // A selected icon pauses playback and an unselected icon starts it. Both decisions
                // are read from the flag as it stands after the flip above.
                if (binding.ivPlay.isSelected) {
                    helper.previewView?.pausePlayback()
                } else {
                    helper.previewView?.startPlayback()
                }
            }

            7 -> {
                val recipeView = target as PresetMenuPanel
                // The panel's page is cast to PresetPanelController before applyRecipe is called.
                // A panel hosted by any other page type throws here.
                val recipe = payload as RecipeBean
                (recipeView.page as PresetPanelController).applyRecipe(recipe, true)
            }

            8 -> {
                val viewHolder = target as FrameEditPanel.ColorListAdapter.ColorViewHolder
                // The payload is nullable here. A null model, or a panel with no state, ends the
                // click before anything changes.
                val model = payload as ColorListItemUIModel?
                val panel = viewHolder.panel
                val dataProvider = panel.state
                if (dataProvider == null || model == null) return
                val type = model.type
                val colorStr = dataProvider.styleKey
                // Type 0 sets the frame to plain white, but only when the current style key is not
                // already a color string. After that it binds the loader callback in either case.
                if (type == 0) {
                    if (!FrameModelHelper.isColorStr(colorStr)) {
                        dataProvider.startTask(R.string.edit_toast_loading)
                        // try/finally makes sure cancelTask runs even if applying the value or
                        // refreshing throws, so the loading indicator is always dismissed.
                        try {
                            dataProvider.applyValue("#ffffff")
                            dataProvider.refreshLists()
                        } finally {
                            dataProvider.cancelTask()
                        }
                    }
                    dataProvider.bindLoaderCallback()
                } else {
                    // Every other type converts the item's color int to a hex string and applies
                    // it under the same loading task.
                    dataProvider.startTask(R.string.edit_toast_loading)
                    try {
                        dataProvider.applyValue(
                            FrameModelHelper.colorInt2ColorHexString(
                                model.colorInt
                            )
                        )
                    } finally {
                        dataProvider.cancelTask()
                    }
                    // In this path the lists are refreshed after the task is cancelled, and a page
                    // event is sent. The type 0 path does neither of these.
                    dataProvider.refreshLists()
                    BaseEditPage.sendPageEvent()
                }
            }

            9 -> {
                val adapter = target as MakeupCategoryAdapter
                val item = payload as MakeupCategoryBean
                val viewType = MakeupCategoryAdapter.CategoryViewHolder.VIEW_TYPE
                // Only the tab id reaches the adapter; the bean's other fields are not read.
                adapter.onCategoryClick(item.tabId)
            }

            10 -> {
                val adapter = target as ImportedLutAdapter
                val holder = payload as ImportedLutAdapter.ImportedLutHolder
                // Nothing happens when no click listener is set. When one is set, it is cast to
                // TuneLutItemHandler, so a listener of any other type throws.
                adapter.clickListener?.let {
                    val position = holder.adapterPosition
                    val item = adapter.getItem(holder.adapterPosition)
                    (it as TuneLutItemHandler).onSelect(position, item)
                }
            }

            11 -> {
                val viewHolder = target as BranoNiaOverlay.FrameAdapter.FrameViewHolder
                val frame = payload as BranoNiaModel.Frame
                // The `!!` throws if the overlay's view model is null when a frame is tapped.
                viewHolder.adapter.overlay.viewModel!!.selectFrame(frame)
            }

            12 -> {
                val menu = target as TuneQuickAccessView
                val item = payload as TuneQuickAccessItem
                val viewType = TuneQuickAccessView.ItemViewHolder.VIEW_TYPE_ITEM
                val state = menu.state
                val pageContext = state.pageContext

                // Item ids are fixed strings. Crop, frame, portrait and mask open their own tools,
                // and every other id is passed to the lut module as a tab id. Each branch acts
                // only when the page context is an edit page context.
                when (item.id) {
                    "QUICK_ACCESS_CROP" -> {
                        if (pageContext is BaseEditPageContext) {
                            val controller = pageContext.serviceManager.toneCurveModule
                            controller.openCropPage()
                        }
                    }

                    "QUICK_ACCESS_FRAME" -> {
                        if (pageContext is BaseEditPageContext) {
                            // Frame and portrait log a click, refresh the panel preview, and then
                            // switch the tone-curve module to mode 8 or 12.
                            Analytics.trackClick("底部栏功能_相框_点击")
                            val controller = pageContext.serviceManager.toneCurveModule
                            PanelState.refreshPreview()
                            controller.switchMode(8)
                        }
                    }

                    "QUICK_ACCESS_PORTRAIT" -> {
                        if (pageContext is BaseEditPageContext) {
                            Analytics.trackClick("底部栏功能_面部_点击")
                            val controller = pageContext.serviceManager.toneCurveModule
                            PanelState.refreshPreview()
                            controller.switchMode(12)
                        }
                    }

                    "QUICK_ACCESS_MASK" -> {
                        if (pageContext is BaseEditPageContext) {
                            // The mask limit depends on how many masks already exist in the tune
                            // model.
                            val size = pageContext.renderModel.tuneModel.valvoVelModel.valvoVelInfoList.size
                            val cameraAssistMode = DeviceCapability.instance
                            // When the device capability is enabled or supported, the limit is 8
                            // masks; otherwise it is 15. For example, 8 existing masks with the
                            // capability show the first toast, while 10 without it pass both
                            // checks.
                            if ((cameraAssistMode.isEnabled || cameraAssistMode.isSupported) && size >= 8) {
                                ToastUtils.show(R.string.ai_limit_photo_mask_8)
                                return
                            }

                            // Both limit checks return from onClick, so the shared analytics and
                            // scale event at the end of this branch are skipped.
                            if (size >= 15) {
                                ToastUtils.show(R.string.page_edit_mask_num_limit)
                                return
                            }

                            // The mask panel is reset before the mask tool is applied, so the new
                            // mask starts from a cleared panel (the chooser resets when it hides).
                            pageContext.serviceManager.maskEditState.hide()
                            pageContext.serviceManager.maskEditState.show2()
                        }
                    }

                    else -> {
                        if (pageContext is BaseEditPageContext) {
                            // Unknown ids are not checked here; the lut module receives whatever
                            // id the item carries.
                            pageContext.serviceManager.lutModule.onTabSelected(item.id)
                        }
                    }
                }

                // This is reached by every item except a mask that hit a limit. The scale event
                // fires only once, because the ready flag is cleared before the event is
                // dispatched.
                Analytics.trackClick("调色菜单_选中应用")
                if (state.ready) {
                    state.ready = false
                    pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            else -> {
                // Any kind that has no branch above lands here, including negative values.
                val presetPanel = target as SummerFestivalView
                val item = payload as ActivityPresetItem
                val state = presetPanel.state
                val pageContext = state.pageContext
                // Six camera preset ids open the camera and four edit preset ids open an album.
                // Any other id does nothing at all.
                val isBraviNor = item.id in listOf(
                    "CAMERA_PRESET_CLEAR_BLUES",
                    "CAMERA_PRESET_SOFT_GREENS",
                    "CAMERA_PRESET_CULTURAL_DAILY",
                    "CAMERA_PRESET_BRIGHT_SUNSHINE",
                    "CAMERA_PRESET_VIVID_SUMMER",
                    "CAMERA_PRESET_BLUE_YELLOW"
                )
                if (isBraviNor) {
                    // Each camera preset id sets its own lastIndex. That value is then used as the
                    // id for the BraviNorConfig lookup, so the mapping and the preset ids must
                    // stay in step.
                    WatermarkSizer.counter = 0x2710
                    when (item.id) {
                        "CAMERA_PRESET_CULTURAL_DAILY" ->
                            WatermarkSizer.lastIndex = 0x2711

                        "CAMERA_PRESET_SOFT_GREENS" ->
                            WatermarkSizer.lastIndex = 0x271E

                        "CAMERA_PRESET_CLEAR_BLUES" ->
                            WatermarkSizer.lastIndex = 0x2716

                        "CAMERA_PRESET_BLUE_YELLOW" ->
                            WatermarkSizer.lastIndex = 0x2720

                        "CAMERA_PRESET_VIVID_SUMMER" ->
                            WatermarkSizer.lastIndex = 0x2725

                        "CAMERA_PRESET_BRIGHT_SUNSHINE" ->
                            WatermarkSizer.lastIndex = 0x271F

                    }
                    // The lookup uses the lastIndex just set. If it finds no preset, the analytics
                    // event is skipped but the camera still opens.
                    val appliedPreset = BraviNorConfig.instance.getPresetById(WatermarkSizer.lastIndex)
                    if (appliedPreset != null) {
                        val localizedName = PrjFileHelper.getStringByLanKey(appliedPreset.name)
                        Analytics.trackEvent("暑期活动页_相机预设_点击使用_$localizedName")
                    }

                    // Continuous shooting and video are both switched off as defaults before the
                    // camera page opens, so it starts in photo mode.
                    CameraSettings.setDefaultContinuousShootMode(false)
                    CameraSettings.setDefaultVideoMode(false)
                    pageContext.bottomPanel.openCameraPage()
                    // exit() runs after openCameraPage(), so the activity view closes only once
                    // the camera page has been requested.
                    state.exit()
                } else if (item.id in listOf(
                        "EDIT_PRESET_DREAMY",
                        "EDIT_PRESET_SUMMER_BLUE",
                        "EDIT_PRESET_VIVID_LIFE",
                        "EDIT_PRESET_WATERMELON"
                    )
                ) {
                    // The entry source and the display name are stored on DateUtils2. The name
                    // itself is then used as the id for the edit preset lookups below.
                    DateUtils2.entrySource = "PRESET_SHOP"
                    when (item.id) {
                        "EDIT_PRESET_WATERMELON" ->
                            DateUtils2.presetName = "Watermelon"
                        "EDIT_PRESET_SUMMER_BLUE" ->
                            DateUtils2.presetName = "Summer Blue"
                        "EDIT_PRESET_DREAMY" ->
                            DateUtils2.presetName = "Dreamy"
                        "EDIT_PRESET_VIVID_LIFE" ->
                            DateUtils2.presetName = "Vivid life"
                    }
                    // The same id is looked up twice, once for analytics and once for navigation.
                    // A missing preset skips only the analytics event.
                    val foundPreset = EditPresetConfig.instance.findPresetById(DateUtils2.presetName)
                    if (foundPreset != null) {
                        val localizedName = PrjFileHelper.getStringByLanKey(foundPreset.presetName)
                        Analytics.trackEvent("暑期活动页_编辑预设_点击使用_$localizedName")
                    }

                    // Here exit() runs before navigation, which is the reverse of the camera path.
                    state.exit()
                    val dltPreset = EditPresetConfig.instance.findPresetById(DateUtils2.presetName)
                    if (dltPreset != null) {
                        // A preset with disableBokeh opens a new album page context with mode 3.
                        // Otherwise the bottom panel's own album is opened.
                        if (dltPreset.disableBokeh) {
                            AlbumPageContext(PageNavigator.Holder.instance, 3).showThisPage()
                        } else {
                            pageContext.bottomPanel.openAlbum()
                        }

                    } else {
                        // When the preset is not found, the code takes the same route as
                        // disableBokeh and shows a new album page with mode 3.
                        AlbumPageContext(PageNavigator.Holder.instance, 3).showThisPage()
                    }
                }
            }
        }
    }
}
