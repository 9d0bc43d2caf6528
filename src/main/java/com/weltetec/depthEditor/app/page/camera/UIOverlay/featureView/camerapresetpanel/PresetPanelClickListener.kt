/*
 * Routes clicks from many unrelated views through one listener, picking a branch by the integer
 * action code and casting owner and payload to the types that branch expects. Code 0 applies a
 * camera recipe. It may first animate the preset panel open. Then it either reapplies the already
 * selected recipe, or snapshots the current settings and copies every recipe field into the
 * filter, flash, shoot-mode, white-balance, zoom, ratio and resolution state before refreshing.
 * The other codes forward to adapters, panels or view models: paging sample presets, imported
 * LUTs, makeup recipes, AWB modes, timer modes, frame logos, parameter tabs and introduce items.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel

import analytics2.Analytics
import android.animation.ValueAnimator
import android.view.View
import app.awb.AwbControlPanel
import camera.SecondTimerViewHolder
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel as BraviNorPanelOverlay
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.manager.WhiteBalanceManager
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction
import com.weltetec.depthEditor.app.page.camera.mvi.MakeupRecipeBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondTimerViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAwbControlPanelViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import app.context.ScreenUtil
import app.dispatch3.FilterPanelController
import app.dispatch3.ImportedLutListener
import app.export.ExportSettingGroupAdapter
import app.camera.filter.ImportedLutAdapter
import app.prinonex.PrinoNexParamsAdapter
import app.page.panel.PanelState
import app.camera.preset.BraviNorPanel as BraviNorSamplePanel
import drabero.IntroduceAdapter
import textspan.RecyclerScrollUtil
import app.camera.shootmode.ShootModeList
import app.camera.ui.BeautyAdapter
import app.watermark.FrameLogoMenu

/**
 * owner and payload are typed Any, so whoever creates this listener must pass the exact pair the
 * chosen action casts to; any other pair throws ClassCastException on click.
 */
class PresetPanelClickListener(private val action: Int, private val owner: Any, private val payload: Any?) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
             0 -> {
                val panel = owner as BraviNorPanel
                val bean = payload as CameraRecipeBean
                panel.binding?.let { binding->
                    val curHeight = binding.rlContainer.height
                    val targetHeight = ScreenUtil.dpToPx(220f)
                    // The panel animates only when the tapped recipe is not already selected, the
                    // container is not already 220dp tall, and no earlier animation is still
                    // running. For example, a container 120dp tall grows to 220dp over 200 ms.
                    if(panel.viewModel?.recipeId != bean.id && curHeight != targetHeight && !panel.isClosing) {
                        binding.rvRecipe.scrollToPosition(0)
                        // This is set before start() so a second tap within the 200 ms cannot
                        // start a competing animator; PresetPanelAnimatorUpdateListener clears it
                        // when the target is reached.
                        panel.isClosing = true
                        ValueAnimator.ofInt(curHeight, targetHeight).apply {
                            duration = 200
                            addUpdateListener(PresetPanelAnimatorUpdateListener(targetHeight, panel, binding))
                            start()
                        }
                    }
                }
                // With no view model, nothing is applied, but an animation started above still
                // runs.
                panel.viewModel?.apply {
                    // apply is inline, so this return leaves onClick entirely: while the lock is
                    // active no recipe is applied, though the expand animation keeps going.
                    if(overlayState.pageContext.sensorController.guideState.lockState.active) {
                        return
                    }
                    // Tapping the recipe that is already selected reapplies it, unless the
                    // long-press delete mode is showing; in that case the tap does nothing.
                    if (bean.id == recipeId) {
                        if(!showDeleteBtn) {
                            overlayState.stateController.applyRecipe(bean)
                        }
                    } else {
                        // Choosing a different recipe leaves delete mode before applying anything.
                        showDeleteBtn = false
                        Analytics.sendEvent("相机_预设_配方_应用")

                            overlayState.lensController.apply {
                                overlayState.pageContext.apply {
                                    // The snapshot into tempFilterModel and tempParams is taken
                                    // only while both ids are -1, so it records the settings that
                                    // were in place before any preset or recipe id was set.
                                    if (cameraAreaController.filterModel.presetId == -1
                                        && cameraAreaController.filterModel.recipeId == -1
                                    ) {
                                        val cameraAreaView = cameraAreaController
                                        tempFilterModel.copyAllValue(cameraAreaView.filterModel)
                                        tempParams.ratioType = cameraAreaView.ratioType
                                        // The zoom falls back to 0f when there is no camera
                                        // controller.
                                        tempParams.zoomIntensity = cameraAreaView.cameraController?.getCurZoomIntensity() ?: 0f
                                        tempParams.filterSelectParamsKey = presetParamsKey
                                        // toMap stores a separate copy, which is needed because
                                        // changedParams is cleared and rebuilt further down.
                                        tempParams.customParamsHasSeekMap = changedParams.toMap()
                                        tempParams.whiteBalanceType =
                                            cameraAreaView.filterModel.getWhiteBalanceModel().whiteBalanceType
                                        tempParams.whiteBalanceIntensity =
                                            cameraAreaView.filterModel.getWhiteBalanceModel().tempIntensity
                                    }
                                }
                                restoreFilterState(true, false)
                                apply {
                                    // setPresetIds and resetPreset run before any recipe field is
                                    // written, so the assignments below land on top of their
                                    // result.
                                    setPresetIds(bean.id, -1)
                                    overlayState.pageContext.apply {
                                        cameraAreaController.filterModel.apply {
                                            resetPreset()
                                            cameraFilterModel.filterId = bean.filterId
                                            cameraFilterModel.intensity = bean.filterIntensity
                                            // The filter id and intensity are written both to the
                                            // camera area's filter model and to lensController's
                                            // cameraFilterModel, keeping the two in step.
                                            overlayState.lensController.cameraFilterModel.apply {
                                                filterId = bean.filterId
                                                intensity = bean.filterIntensity
                                            }
                                            extraFilterId = bean.extraFilterId
                                            extraFilterIntensity = bean.extraFilterIntensity
                                            extraFilterUrl = bean.extraFilterUrl
                                            setBeautyMode(bean.beautyMode)
                                            setBeautyLevel(bean.beautyLevel)
                                            contrastIntensity = bean.adjustContrastIntensity
                                            sharpenIntensity = bean.adjustSharpenIntensity
                                            tintIntensity = bean.adjustTintIntensity
                                            saturationIntensity = bean.adjustSaturationIntensity
                                            setAutoExposure(bean.isAutoExposure)
                                            exposureTime = bean.shutterSpeed
                                            iso = bean.iso
                                            exposure = bean.exposure
                                            // The model is looked up by the recipe's type rather
                                            // than built from the recipe fields.
                                            setWhiteBalanceModel(WhiteBalanceManager.WhiteBalanceHolder.instance.findModelByType(bean.whiteBalanceType))
                                            // The recipe's intensity is copied here only for type
                                            // 7. The white-balance block further down still sets
                                            // both type and tempIntensity from the recipe for
                                            // every type.
                                            if (getWhiteBalanceModel().whiteBalanceType == 7) {
                                                getWhiteBalanceModel().tempIntensity = bean.whiteBalanceIntensity
                                            }
                                            preBeautyInfo.copyValueFrom(bean.preBeautyInfo)
                                            postBeautyInfo.copyValueFrom(bean.postBeautyInfo)
                                            shapeInfo.copyValueFrom(bean.shapeInfo)
                                            stereoInfo.copyValueFrom(bean.stereoInfo)
                                            eyesInfo.copyValueFrom(bean.eyesInfo)
                                            shrinkInfo.copyValueFrom(bean.shrinkInfo)
                                            adjustRenderArgs.copyValueFrom(bean.adjustRenderArgs)
                                            isUseVelvaNix = bean.useVelvaNix
                                            isUseAsterism = bean.useAsterism
                                            isUseRadiusBlur = bean.useRadiusBlur
                                        }

                                        // 闪光灯
                                        bean.flashModel?.let { flash ->
                                            cameraAreaController.pageContext.sensorController.guideState.flashState.apply {
                                                // Only standard, bright and night flash types map to
                                                // a stored model. Any other type yields null, and
                                                // the recipe's flash settings are skipped.
                                                when (flash.type) {
                                                    FLASH_TYPE.STANDARD -> standardModel
                                                    FLASH_TYPE.BRIGHT -> brightModel
                                                    FLASH_TYPE.NIGHT -> nightModel
                                                    else -> null
                                                }?.let { model ->
                                                    model.copyValueFrom(flash)
                                                    cameraAreaController.filterModel.cameraFlashModel.apply {
                                                        // The active flash model is updated only when its
                                                        // current type matches the recipe's. Otherwise only
                                                        // the stored per-type model changes.
                                                        if (type == model.type) {
                                                            copyValueFrom(model)
                                                        }
                                                    }
                                                }
                                            }
                                        }

                                        cameraAreaController.apply {
                                            videoMode = bean.isVideoMode
                                            // Index 1 is used when the recipe is in self-timer
                                            // mode and index 0 otherwise. The cast throws if the
                                            // entry at that index is not a ShootMode.
                                            val mode = ShootModeList.instance.modes[if (bean.isSelfTimerMode) 1 else 0] as ShootMode
                                            overlayState.trackingController.setMode(mode)
                                            pageContext.sensorController.guideState.cameraState.selectMode(
                                                bean.flashModeType
                                            )
                                            // This runs after videoMode, the tracking mode and the
                                            // camera-state mode have all been set.
                                            syncCameraState()

                                            // The filter controller receives the type of the model
                                            // chosen above by findModelByType.
                                            overlayState.filterController.setMode(
                                                cameraAreaController.filterModel.getWhiteBalanceModel().whiteBalanceType
                                            )
                                            // This step runs only when the camera uses system AWB.
                                            // The current type is applied through
                                            // applyWhiteBalance, and manualAWbMode is built from
                                            // the recipe's intensity.
                                            if (cameraAreaController.cameraController?.isSystemAwbEnabled == true) {
                                                cameraAreaController.filterModel.getWhiteBalanceModel().whiteBalanceType
                                                    .apply {
                                                        //跟随系统awb模式
                                                        applyWhiteBalance(this, false)
                                                        cameraAreaController.cameraController!!.manualAWbMode =
                                                            WhiteBalanceManager.createColorSpaceTransform(
                                                                bean.whiteBalanceIntensity
                                                            )
                                                    }
                                            }
                                            // The recipe's type and intensity are written last,
                                            // whatever the AWB path above did.
                                            cameraAreaController.filterModel.getWhiteBalanceModel().apply {
                                                whiteBalanceType = bean.whiteBalanceType
                                                tempIntensity = bean.whiteBalanceIntensity
                                            }

                                            // A recipe zoom of 0 or less leaves the current zoom
                                            // untouched.
                                            if (bean.zoomIntensity > 0) {
                                                cameraController?.zoom = bean.zoomIntensity
                                            }

                                            // The recipe's ratioType is compared with, and stored
                                            // into, ratioState.softenIntensity. changeRatioType
                                            // runs only when the two differ.
                                            if (bean.ratioType
                                                != pageContext.sensorController.guideState.ratioState.softenIntensity
                                            ) {
                                                pageContext.sensorController.guideState.ratioState.softenIntensity = bean.ratioType
                                                changeRatioType()
                                            }
                                            // Likewise, selectSizeTier runs only when the recipe's
                                            // resolutionType differs from frameRateState.mode.
                                            if (bean.resolutionType != pageContext.sensorController.guideState.frameRateState.mode) {
                                                pageContext.sensorController.guideState.frameRateState.apply {
                                                    this.mode = bean.resolutionType
                                                }
                                                selectSizeTier(bean.resolutionType)
                                            }
                                            refresh()
                                        }
                                    }
                                }

                                // The defaults check below reads the camera area's filter model.
                                // The individual marks, however, read
                                // lensController.filterOperationModel.
                                presetParamsKey = bean.adjustPresetParamsKey
                                // Contrast 50, saturation 50, tint 50 and sharpen 0 count as
                                // untouched, and the seek map is cleared. Otherwise the map is
                                // cleared and every non-default value is marked among Contrast,
                                // Sharpen, Saturation, Tint. For example, contrast 60 with tint 40
                                // marks Contrast and Tint.
                                if (overlayState.pageContext.cameraAreaController.filterModel.tintIntensity == 50f &&
                                    overlayState.pageContext.cameraAreaController.filterModel.saturationIntensity == 50f &&
                                    overlayState.pageContext.cameraAreaController.filterModel.sharpenIntensity == 0f &&
                                    overlayState.pageContext.cameraAreaController.filterModel.contrastIntensity == 50f
                                ) {
                                    changedParams.clear()
                                } else {
                                    changedParams.clear()
                                    if (overlayState.lensController.filterOperationModel.contrastIntensity != 50f) {
                                        changedParams["Contrast"] = true
                                    }
                                    if (overlayState.lensController.filterOperationModel.sharpenIntensity != 0f) {
                                        changedParams["Sharpen"] = true
                                    }
                                    if (overlayState.lensController.filterOperationModel.saturationIntensity != 50f) {
                                        changedParams["Saturation"] = true
                                    }
                                    if (overlayState.lensController.filterOperationModel.tintIntensity != 50f) {
                                        changedParams["Tint"] = true
                                    }
                                }
                            }
                            // Promotion, the recipe event, the recent-menu update and the refresh
                            // happen only when a different recipe was chosen, not when the current
                            // one is reapplied.
                            CameraRecipeManager.promoteRecipe(bean)
                            CameraRecipeManager.sendRecipeEvent()

                            // 更新最近
                            overlayState.pageContext.recentMediaController.bottomMenuEvent()
                            refresh()
                    }
                }
            }
            // Clicking steps back one sample page. For example, from selectedIndex 3 the pager
            // moves to page 2 and that preset is selected; at index 0 the target is -1 and nothing
            // happens.
            1->{
                val panel = owner as BraviNorSamplePanel
                val binding = payload as PageCameraOverlayFeaturePresetSampleViewBinding
                val targetPage = panel.state.selectedIndex - 1
                if (targetPage >= 0) {
                    binding.vpSample.setCurrentItem(targetPage)
                    panel.state.selectPreset(targetPage)
                }
            }
            // Nothing happens when the adapter has no clickListener. The clickListener must be an
            // ImportedLutListener, whose panel is then driven.
            2->{
                val adapter = owner as ImportedLutAdapter
                val holder = payload as ImportedLutAdapter.ImportedLutHolder
                adapter.clickListener?.let {
                    // layoutPosition serves as both the scroll target and the item index, so both
                    // refer to the same row as drawn.
                    val position = holder.layoutPosition
                    val item: _2ndLMenuTuneImportedLutModel =
                        adapter.getItem(holder.layoutPosition)
                    (it as ImportedLutListener).panel.apply {
                        RecyclerScrollUtil.scrollIntoView(binding.rvLut, position)
                        // Category -4 is selected, and its index in categoryAdapter becomes
                        // selectedIndex. For example, if it sits at position 2 the index is 2; if
                        // it is missing, the index falls back to 0.
                        FilterPanelController.selectCategory(this, -4)
                        val categoryPosition =
                            categoryAdapter.items.indexOfFirst { category -> (category as _2ndLMenuTuneFilterCategoryConfigModel).categoryId == -4 }
                        this.viewState.selectedIndex = if (categoryPosition >= 0) categoryPosition else 0
                        this.viewState.selectImportedLut(item)
                    }
                }
            }
            // The makeup recipe is forwarded to the adapter's listener; with no listener, the
            // click is ignored.
            3->{
                val adapter = owner as BeautyAdapter
                val recipe = payload as MakeupRecipeBean
                adapter.listener?.onMakeupRecipeClick(recipe)
            }
            // The clicked view is compared by identity with each option in the AWB binding. Each
            // option dispatches its own mode code, the blank space dispatches
            // BlankSpaceClickAction, and any other view does nothing.
            4->{
                val binding = owner as PageCameraOverlayFeatureAwbControlPanelViewBinding
                val panel = payload as AwbControlPanel

                when {
                    (v === binding.llParamAuto) -> {
                        panel.viewModel.dispatch(CameraAction.ChooseAwbModeAction(0))
                    }
                    (v === binding.llParamDay) -> {
                        panel.viewModel.dispatch(CameraAction.ChooseAwbModeAction(3))
                    }
                    (v === binding.llParamCloud) -> {
                        panel.viewModel.dispatch(CameraAction.ChooseAwbModeAction(4))
                    }
                    (v === binding.llParamShade) -> {
                        panel.viewModel.dispatch(CameraAction.ChooseAwbModeAction(6))
                    }
                    (v === binding.llParamFluore) -> {
                        panel.viewModel.dispatch(CameraAction.ChooseAwbModeAction(1))
                    }
                    (v === binding.llParamManual) -> {
                        panel.viewModel.dispatch(CameraAction.ChooseAwbModeAction(7))
                    }
                    (v === binding.llParamIncande) -> {
                        panel.viewModel.dispatch(CameraAction.ChooseAwbModeAction(5))
                    }
                    (v === binding.vBlankSpace) -> panel.viewModel.dispatch(CameraAction.BlankSpaceClickAction)
                }
            }
            // This mirrors branch 2 for the overlay adapter, but it hands both the position and
            // the model to the listener instead of driving a panel directly.
            5 -> {
                val adapter = owner as BraviNorPanelOverlay.ImportedLutAdapter
                val holder = payload as BraviNorPanelOverlay.ImportedLutAdapter.LutItemViewHolder
                adapter.listener?.let { listener ->
                    val position = holder.layoutPosition
                    val lutModel: _2ndLMenuTuneImportedLutModel =
                        adapter.currentList[holder.layoutPosition] as _2ndLMenuTuneImportedLutModel
                    listener.onLutClick(position, lutModel)
                }
            }
            // The icon and the label of each timer option map to the same index, 0 to 4, in the
            // order 0s, 3s, 5s, 10s, 15s. The back icon opens the gallery instead.
            6 -> {
                val binding = owner as LayoutCameraTopSecondTimerViewBinding
                val holder = payload as SecondTimerViewHolder

                when {
                    v === binding.ivTimer0s || v === binding.tvTimer0s -> {
                        holder.viewModel.dispatch(CameraModeAction.ChangeTimerModeAction(0))
                    }
                    v === binding.ivTimer3s || v === binding.tvTimer3s -> {
                        holder.viewModel.dispatch(CameraModeAction.ChangeTimerModeAction(1))
                    }
                    v === binding.ivTimer5s || v === binding.tvTimer5s -> {
                        holder.viewModel.dispatch(CameraModeAction.ChangeTimerModeAction(2))
                    }
                    v === binding.ivTimer10s || v === binding.tvTimer10s -> {
                        holder.viewModel.dispatch(CameraModeAction.ChangeTimerModeAction(3))
                    }
                    v === binding.ivTimer15s || v === binding.tvTimer15s -> {
                        holder.viewModel.dispatch(CameraModeAction.ChangeTimerModeAction(4))
                    }
                    v === binding.ivTimerBack -> holder.viewModel.dispatch(CameraModeAction.ClickGalleryAction)
                }
            }
            // The logo item is selected only when the menu has a state; with a null state, the
            // argument is not evaluated and nothing happens.
            7 -> {
                val menu = owner as FrameLogoMenu
                val logoItem = payload as FrameLogoMenu.LogoItem?
                menu.state?.selectItem(logoItem!!)
            }
            8 -> {
                val adapter = owner as PrinoNexParamsAdapter
                val item = payload as _2ndLMenuTuneBaseParamsTabConfigModel
                // The selected key is stored on the adapter's state before the preview refresh, so
                // the refresh sees the new key.
                adapter.state.selectedParamKey = item.paramKey
                PanelState.refreshPreview()
            }
            9 -> {
                // The adapter is reached through the holder's bindingAdapter, whose controller
                // toggles the selection of the item's id.
                val holder = owner as IntroduceAdapter<*>.ItemViewHolder
                val introduceItem = payload as IntroduceViewBean
                (holder.bindingAdapter as IntroduceAdapter<*>).controller.toggleSelectedId(introduceItem.id)
            }
            else -> {
                val holder = owner as ExportSettingGroupAdapter.TipViewHolder
                val adapter = holder.bindingAdapter
            }
        }
    }
}
