/*
 * Applies a built-in preset or a saved recipe to the edit page's shared render model, lists what
 * an already applied recipe changes, and keeps purchase prompts and event-bus registrations in
 * step with the preset panel. applyPreset, applyPresetById and applyRecipe first handle the checks
 * and popups (bokeh confirm, intro popup, adjust tip, recipe version upgrade). They then hand off
 * to applyPresetRenderModel, which copies the values on a main-thread coroutine inside an
 * undo/redo record and ends with resetEditState. renderModel is the page's live model and is
 * changed in place. savedRenderModel holds a copy taken while neither a preset nor a recipe was
 * set. show2 registers this panel and the filter page on their event buses, and hide removes both
 * registrations.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset

import app.page.panel.BasePageContextWrapper
import app.editor.EditStateSupplier

import analytics2.Analytics

import android.content.Context
import android.text.TextUtils
import android.util.Log

import androidx.activity.ConfigLoadRunnable
import androidx.media3.common.n_2

import app.context.AppInfo

import app.entitlement.PayRecordManager

import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.EditPresetModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.bean.PresetParams
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.BeautyModelHelper
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskColorData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLinearData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskLuminanceData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskOvalData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskRectData
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.MaskType
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneModelHelper
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopCategoryConfig
import com.weltetec.depthEditor.app.serviceManager.ModelDownloadService
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

import app.page.panel.PanelState

import app.util.ResourceConstants

import app.ixvatec.FilterResManager

import app.frame.config.FrameListConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.dispatch5.DispatchRunnable

import app.render.lens.LensListConfig

import app.tune.beauty.PresetIds

import app.edit.ops.ProjectSnapshotOp


import util.ValvoVelHelper

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import app.cache.OverlayResManager

import app.dispatch6.TaskRunnable5

import app.tasks2.RecipeManager

import ui.recipe.RecipeData

import mivetix.SceneMode

import util.MainThread

import app.toast.ToastUtils

import pagetool.PageToolBase

import app.adjust.AdjustValueHolder

import app.tune.ValvoVelUtils

/**
 * Panel controller tied to one page context: every method reads or writes the render model,
 * services and controllers reached through pageContext, so one instance serves a single edit page.
 */
class PresetPanelController(pageContext: BaseEditPageContext) : 
    PageToolBase(
        BasePageContextWrapper(pageContext, 4),
        EditStateSupplier(pageContext, 2)
    ) {

    val pageContext: BaseEditPageContext = pageContext
    /**
     * Cleared by applyPreset, applyRecipe, show2 and selectCategory; nothing in this class sets it
     * to true.
     */
    var dirty = false
    @JvmField var presetLoaded = false
    /**
     * Must be true for the pro-preset intro popup in applyPreset, which clears it after showing
     * the popup once; this class never sets it back to true.
     */
    var canShowIntroTip = false
    /**
     * Counts intro popups shown by applyPreset; because of the check introTipCount < 1, at most
     * one popup opens per controller instance.
     */
    var introTipCount = 0
    /**
     * Created lazily by applyPresetRenderModel and filled with a copy of renderModel taken while
     * neither a preset id nor a recipe id was set.
     */
    var savedRenderModel: RenderModel? = null

    @Suppress("UNCHECKED_CAST")
    val recipeBeanList = RecipeManager.instance.recipes as ArrayList<RecipeBean>
    /**
     * Null when the preset config has no data list, which makes presetParamsList null as well.
     */
    val presetModelList: ArrayList<EditPresetModel>? = EditPresetConfig.instance.dataList

    /**
     * Flattens every model's presets into one list, in model order. For example, models holding 3
     * and 2 presets give 5 entries, and indices 0 to 2 come from the first model.
     * findCurrentPresetIndex returns an index into this list. Each model's presetList must be
     * non-null here, because of the !! below.
     */
    val presetParamsList = presetModelList?.let {
        ArrayList<PresetParams>().apply {
            it.forEach { model ->
                addAll(model.presetList!!)
            }
        }
    }

    /**
     * Category id shown by the panel. It starts as "PRESET_MINE" and is replaced by the model id
     * of an applied preset, by "Portrait" in show2, or by selectCategory.
     */
    var currentCategory = "PRESET_MINE"
    /**
     * Once true, applyPreset no longer tries to open the adjust tip; only applyPreset sets it.
     */
    var adjustTipShown = false
    /**
     * Captured once at construction. Every preset and recipe change mutates this object in place
     * rather than replacing it.
     */
    val renderModel: RenderModel = pageContext.renderModel


    @JvmOverloads
    fun applyPreset(presetParams: PresetParams, showIntroIfCurrent: Boolean = false) {
        val appContext = pageContext
        val editPageController = appContext.editPageController

        // While bokeh is on, only presets with disableBokeh may be applied. Any other preset opens
        // the confirm dialog, with step 9 and the preset id as its text, and returns before the
        // new-tag write and every other step below.
        if (appContext.bokehEnabled && !presetParams.disableBokeh) {
            val jumpController = editPageController.jumpToMainConfirmController
            jumpController.step = 9
            jumpController.remainingText = presetParams.presetId
            jumpController.show()
            return
        }

        val presetConfig = EditPresetConfig.instance
        // One preference key per preset id. It is set to true as soon as the preset is tapped,
        // whether or not the preset ends up applied.
        val presetNewTagKey = "Preset_newTag_id_${presetParams.presetId}"
        SpHelper.putValue(true, presetNewTagKey)
        dirty = false

        // The category follows the model that holds the preset; a null model id leaves the current
        // category as it is.
        val modelId = presetConfig.findModelIdByPreset(presetParams)
        if (modelId != null) {
            currentCategory = modelId
        }

        // Click events are logged only for the "Portrait", "Object" and "Scenes" categories; any
        // other category logs nothing.
        if (TextUtils.equals(currentCategory, "Portrait")) {
            Analytics.logEvent("编辑页_预设_模版_人像_${presetParams.presetId}_点击")
        } else if (TextUtils.equals(currentCategory, "Object")) {
            Analytics.logEvent("编辑页_预设_模版_静物_${presetParams.presetId}_点击")
        } else if (TextUtils.equals(currentCategory, "Scenes")) {
            Analytics.logEvent("编辑页_预设_模版_场景_${presetParams.presetId}_点击")
        }

        // True when the new-user camera benefit is active or the "vip" item is valid. These users
        // never reach the pro intro popup below.
        val isFreeUser = NewUserBenefitManager.isCameraBenefitActive() || 
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        
        if (isFreeUser) {
            // The tip opens at most once per controller. adjustTipShown is set even when the tip
            // was already visible, so a later call does not try again.
            if (!adjustTipShown) {
                val tipState = editPageController.presetAdjustTipsState
                if (!tipState.visible) {
                    tipState.visible = true
                    // The delayed tip is started before the SCALE event is sent to the tip's page
                    // context.
                    tipState.showTipAfterDelay()
                    tipState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                adjustTipShown = true
            }
        } else {
            // For users without benefit or vip, a pro preset can show its intro popup instead of
            // being applied.
            if (PresetShopCategoryConfig.instance.isPresetPro(presetParams.presetId)) {
                val introKey = "SP_POP_PRESET_INTRODUCE_${presetParams.presetId}"
                // All four conditions must hold: the per-preset preference, which defaults to true
                // when it has never been written; canShowIntroTip; no popup shown yet by this
                // instance; and a page that is not locked. Example: the first tap on a pro preset
                // with canShowIntroTip true opens the intro and returns, so the preset is not
                // applied and the adjust tip is skipped. The next tap fails the check because the
                // preference is now false and canShowIntroTip is false, so that tap applies the
                // preset.
                if (SpHelper.prefs.getBoolean(introKey, true) && canShowIntroTip && introTipCount < 1 &&
                    !appContext.isPageLocked()) {
                    editPageController.presetIntroState.open(presetParams.presetId)
                    SpHelper.putValue(false, "SP_POP_PRESET_INTRODUCE_${presetParams.presetId}")
                    canShowIntroTip = false
                    introTipCount++
                    return
                }
            }
            
            // Same adjust tip as in the benefit branch, reached only when no intro popup was
            // opened.
            if (!adjustTipShown) {
                val tipState = editPageController.presetAdjustTipsState
                if (!tipState.visible) {
                    tipState.visible = true
                    tipState.showTipAfterDelay()
                    tipState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                adjustTipShown = true
            }
        }

        // applyPresetById passes true here. If that preset is already the current one, its intro
        // opens and the preset is not applied again.
        if (showIntroIfCurrent && TextUtils.equals(renderModel.presetModel.presetId, presetParams.presetId)) {
            editPageController.presetIntroState.open(presetParams.presetId)
            return
        }

        // Preset path only: the recipe is null and the default empty callback is used.
        applyPresetRenderModel(presetParams, null)
    }

    /**
     * Looks up the preset by id and applies it with showIntroIfCurrent true. An unknown id applies
     * nothing, but presetLoaded is still set to true.
     */
    fun applyPresetById(presetId: String) {
        val presetConfig = EditPresetConfig.instance
        val presetParams = presetConfig.findPresetById(presetId)
        presetLoaded = true
        if (presetParams != null) {
            // The category is also set here, before applyPreset runs; applyPreset sets it again
            // from the same lookup.
            val modelId = presetConfig.findModelIdByPreset(presetParams)
            if (modelId != null) {
                currentCategory = modelId
            }
            applyPreset(presetParams, true)
        }
    }

    /**
     * Works in one of two modes. With force set and this recipe already applied, matched by recipe
     * id, it fills the recipe info panel with the features the recipe changes and returns without
     * applying anything. Otherwise it raises old recipe versions, saves the recipe, and applies it
     * through applyPresetRenderModel; the callback then adjusts the masks and closes the menu.
     * With force set but a different recipe id, the recipe is applied as usual.
     */
    fun applyRecipe(recipeBean: RecipeBean, force: Boolean) {
        dirty = false
        val appContext = pageContext
        val currentRenderModel = renderModel
        
        if (force && TextUtils.equals(currentRenderModel.presetModel.recipeId, recipeBean.getId())) {
            // Lists what the already applied recipe changes, grouped by feature.
            val recipeState = appContext.editPageController.recipeData
            // The four lists are filled only when the panel is not already visible. Either way the
            // method returns at the end of this branch.
            if (!recipeState.visible) {
                recipeState.visible = true
                recipeState.recipe = recipeBean
                // Most rows below test the recipe's own stored model. The HDR, vignette, color
                // grading, dispersion and overlay rows instead read the current state of the
                // page's tool pages through the service manager.
                val recipeRenderModel = recipeBean.getRenderModel()
                val apertureModel = recipeRenderModel.apertureModel
                val frameModel = recipeRenderModel.frameModel
                val lensModel = recipeRenderModel.lensModel
                val tuneModel = recipeRenderModel.tuneModel
                val tuneFlareModel = recipeRenderModel.tuneFlareModel

                // Aperture rows go into the first list, and only when the aperture differs from a
                // default ApertureModel. Example: highLight 35 and vivid 20 adds the flare row,
                // because the two values are not both 20.
                if (!apertureModel.isTheSameAsAno(ApertureModel())) {
                    val apertureItems = recipeState.firstPanelItems
                    if (apertureModel.size != ApertureModel.SIZE_DEF) {
                        val title = App.context.getString(2131889213)
                        val url = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_aperture.webp")
                        apertureItems.add(RecipeData.RecipeInfo(title, url))
                    }
                    if (apertureModel.highLight != 20.0f || apertureModel.vivid != 20.0f) {
                        val title = App.context.getString(2131889203)
                        val url = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_flare.webp")
                        apertureItems.add(RecipeData.RecipeInfo(title, url))
                    }
                    if (apertureModel.shapeId != 0) {
                        val title = App.context.getString(2131889212)
                        apertureItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/recipe/thumb/shot_icon_shape.webp"))
                    }
                }

                val sameFrame = frameModel.isTheSameAsAno(FrameModel())
                val effectItems = recipeState.secondPanelItems
                // "ORIGINAL" counts as no frame. A frame id that FrameListConfig cannot find is left
                // out of the list.
                if (!sameFrame && !TextUtils.equals(frameModel.frameId, "ORIGINAL")) {
                    val frameBean = FrameListConfig.getInstance().getBeanById(frameModel.frameId)
                    if (frameBean != null) {
                        effectItems.add(RecipeData.RecipeInfo(frameBean.getName(), frameBean.glideThumbPathOfNormalItem))
                    }
                }
                // Looks up the lens by the recipe's lensId. The "Custom" lens gets the edit icon
                // instead of its own thumbnail, and an id that LensListConfig cannot find adds no
                // row.
                if (!lensModel.isTheSameAsAno(LensModel())) {
                    val lensInfo = LensListConfig.INSTANCE.getLensInfoById(recipeRenderModel.lensId)
                    if (lensInfo != null) {
                        if (TextUtils.equals(lensInfo.id, "Custom")) {
                            val lensName = lensInfo.lensName
                            val url = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_edit.webp")
                            effectItems.add(RecipeData.RecipeInfo(lensName, url))
                        } else {
                            effectItems.add(RecipeData.RecipeInfo(lensInfo.lensName,
                                lensInfo.glideThumbPathOfNormalItem))
                        }
                    }
                }

                // Tune rows go into the third list and are checked only when the recipe's tune
                // model differs from a default TuneModel. The flare row further down is outside
                // this check.
                val sameTune = tuneModel.isTheSameAsAno(TuneModel())
                val tuneItems = recipeState.thirdPanelItems
                val statePageContext = recipeState.pageContext
                if (!sameTune) {
                    // Service manager of the recipe panel's page context; the HDR, vignette, color
                    // grading, dispersion and overlay rows read live page state through it.
                    val menuHub = statePageContext.serviceManager
                    if (!tuneModel.prinoNexModel.isEmpty()) {
                        val title = App.context.getString(2131887369)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_local_toning.webp"))
                    }
                    // A filterId of -1 means no filter, the same value applyPresetRenderModel
                    // tests.
                    if (tuneModel.tuneFilterModel.filterId != -1) {
                        val title = App.context.getString(2131889386)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/filter/icon/edit_tune_icon_filter.png"))
                    }
                    val allAdjustRenderArgs = recipeRenderModel.tuneModel.allAdjustRenderArgs
                    val flashModel = recipeRenderModel.flashModel

                    // Each group counts as changed if the global values or any mask differ from the default.
                    if (!TuneModelHelper.isLightDefaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isLightDefaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131889040)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_exposure.png"))
                    }
                    if (!TuneModelHelper.isColorDefaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isColorDefaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131889032)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_sticker_bottom_icon_coloring.png"))
                    }
                    if (!TuneModelHelper.isWhiteBalanceDefaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isWhiteBalanceDefaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131889043)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_wb.png"))
                    }
                    if (flashModel.type != FLASH_TYPE.NONE) {
                        // BRIGHT and NIGHT get their own icons; any other non-NONE flash type uses
                        // the standard icon.
                        val iconPath = when (flashModel.type) {
                            FLASH_TYPE.BRIGHT -> "tune/icon/edit_tune_icon_flash_bright.png"
                            FLASH_TYPE.NIGHT -> "tune/icon/edit_tune_icon_flash_night.png"
                            else -> "tune/icon/edit_tune_icon_flash_standard.png"
                        }
                        val title = App.context.getString(2131889081)
                        tuneItems.add(RecipeData.RecipeInfo(title, "file:///android_asset/" + iconPath))
                    }
                    // Reads the HDR state of the project's render model through the HDR page
                    // context, not the recipe's model.
                    if (menuHub.tuneHdrPageContext.pageContext.prjFileModel.renderModel.tuneModel.tuneHDRModel.isHdrUsed()) {
                        val title = App.context.getString(2131889207)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_hdr.png"))
                    }
                    if (!TuneModelHelper.isGlowDefaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isGlowDefaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131889037)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_glow.png"))
                    }
                    if (!TuneModelHelper.isDetailDefaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isDetailDefaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131889034)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_detail.png"))
                    }
                    // Compares the vignette page's current "Vignette" value, read as a Double,
                    // with its default.
                    if (!AdjustValueHolder.matchesDefault("Vignette",
                            menuHub.vignetteTunePage.valueHolder.getValue(Double::class.javaObjectType, "Vignette"))) {
                        val title = App.context.getString(2131889042)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_vignette.png"))
                    }
                    if (!TuneModelHelper.isGrainDefaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isGrainDefaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131889038)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_grain.png"))
                    }
                    val drateTecPanel = menuHub.drateTecPanel
                    val defaultColorEditBean = ColorEditBean()
                    // Compares the color grading panel's current colorBean with a new
                    // ColorEditBean. Any difference adds the grading row.
                    if (!drateTecPanel.colorBean.isTheSameAsAno(defaultColorEditBean)) {
                        val title = App.context.getString(2131889603)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_grading.png"))
                    }
                    if (!TuneModelHelper.isNewHSLAllParamsDefaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isNewHSLAllParamsDefaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131889039)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_hsl.png"))
                    }
                    if (!TuneModelHelper.isCurveDafaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isCurveDafaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131889033)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_curve.png"))
                    }
                    if (!menuHub.dispersionTunePage.isAllDefault()) {
                        val title = App.context.getString(2131889035)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_dispersion.png"))
                    }
                    if (!TuneModelHelper.isMotionBlurDefaultValue(allAdjustRenderArgs) ||
                        ValvoVelHelper.valvoVelList(recipeRenderModel).any {
                            !TuneModelHelper.isMotionBlurDefaultValue(it.adjustRenderArgs)
                        }) {
                        val title = App.context.getString(2131888732)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_shutter.png"))
                    }
                    // An overlayId of -1 on the overlay page's model means no overlay is selected.
                    if (menuHub.overlayTunePage.cyneVelModel.overlayId != -1L) {
                        val title = App.context.getString(2131889389)
                        tuneItems.add(RecipeData.RecipeInfo(title,
                            "file:///android_asset/tune/icon/edit_tune_icon_overlay.webp"))
                    }
                    if (!recipeRenderModel.tuneModel.solvoVexModel.isNoneEffect()) {
                        val title = App.context.getString(2131886937)
                        val url = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_smart_new.webp")
                        tuneItems.add(RecipeData.RecipeInfo(title, url))
                    }
                }
                // Added even when the tune model equals its default; "None" is the only flare id
                // that adds no row.
                if (!TextUtils.equals(tuneFlareModel.flareId, "None")) {
                    val title = App.context.getString(2131889078)
                    tuneItems.add(RecipeData.RecipeInfo(title,
                        "file:///android_asset/tune/icon/edit_tune_icon_flare.webp"))
                }

                // Beauty rows go into the fourth list. They are checked from the recipe's beauty
                // model whether or not the tune rows above were checked.
                val defaultSkinColor = tuneModel.tuneBeautyModel.skinColorModel.isDef()
                val beautyItems = recipeState.fourPanelItems
                if (!defaultSkinColor) {
                    val title = App.context.getString(2131887570)
                    val url = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_custom_skin_color.webp")
                    beautyItems.add(RecipeData.RecipeInfo(title, url))
                }
                if (tuneModel.tuneBeautyModel.beautyPresetModel.mode != 0) {
                    val title = App.context.getString(2131888154)
                    val url = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_mode.webp")
                    beautyItems.add(RecipeData.RecipeInfo(title, url))
                }
                if (!BeautyModelHelper.isBeautyShapeDefaultValue(tuneModel.tuneBeautyModel)) {
                    val title = App.context.getString(2131888161)
                    val url = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_shape.webp")
                    beautyItems.add(RecipeData.RecipeInfo(title, url))
                }
                if (!tuneModel.tuneBeautyModel.makeupModel.isDefValue()) {
                    val title = App.context.getString(2131887492)
                    val url = ResourceConstants.getUseFileUrl("vip/popup_vip_icon_makeup.webp")
                    beautyItems.add(RecipeData.RecipeInfo(title, url))
                }
                if (!BeautyModelHelper.isBeautySkinDefaultValue(tuneModel.tuneBeautyModel)) {
                    val title = App.context.getString(2131888162)
                    val url = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_skin.webp")
                    beautyItems.add(RecipeData.RecipeInfo(title, url))
                }
                if (!BeautyModelHelper.isBeautyTouchUpDefaultValue(tuneModel.tuneBeautyModel)) {
                    val title = App.context.getString(2131888164)
                    val url = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_touchu_up.webp")
                    beautyItems.add(RecipeData.RecipeInfo(title, url))
                }
                if (!BeautyModelHelper.isNorbeVoDefaultValue(tuneModel.tuneBeautyModel)) {
                    val title = App.context.getString(2131888163)
                    val url = ResourceConstants.getUseFileUrl("vip/edit_tune_icon_thick.webp")
                    beautyItems.add(RecipeData.RecipeInfo(title, url))
                }
                val stateContext: Context = AppInfo.context
                // The SCALE event is sent on the recipe panel's page context after all four lists
                // are filled.
                statePageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            // This branch never applies the recipe, including when the panel was already visible
            // and no list was touched.
            return
        }

        val context: Context = AppInfo.context
        val recipeManager = RecipeManager.instance
        // The recipe's own model; the version upgrade below changes it in place before the recipe
        // is saved.
        val renderData = recipeBean.getRenderModel()

        // Older recipes kept subject/back/sky adjustments outside the mask list.
        if (recipeBean.getVersion() < RecipeManager.KIND_FIRST) {
            val subjectValvoVelInfo = ValvoVelUtils.createValvoVel(MaskType.SUBJECT, true)
            val backValvoVelInfo = ValvoVelUtils.createValvoVel(MaskType.BACK, true)
            val skyValvoVelInfo = ValvoVelUtils.createValvoVel(MaskType.SKY, true)

            subjectValvoVelInfo.adjustRenderArgs.copyValueFrom(renderData.getTuneModel().getFrontAdjustRenderArgs())
            backValvoVelInfo.adjustRenderArgs.copyValueFrom(renderData.getTuneModel().getBackAdjustRenderArgs())
            skyValvoVelInfo.adjustRenderArgs.copyValueFrom(renderData.getTuneModel().getSkyAdjustRenderArgs())

            renderData.getTuneModel().getValvoVelModel().valvoVelInfoList.add(subjectValvoVelInfo)
            renderData.getTuneModel().getValvoVelModel().valvoVelInfoList.add(backValvoVelInfo)
            renderData.getTuneModel().getValvoVelModel().valvoVelInfoList.add(skyValvoVelInfo)

            recipeBean.setVersion(RecipeManager.KIND_FIRST)
        }

        // This step only raises the stored version number; the model data is not changed.
        if (recipeBean.getVersion() < RecipeManager.KIND_SECOND) {
            recipeBean.setVersion(RecipeManager.KIND_SECOND)
        }

        // Saved after the upgrade, so the stored recipe carries the new masks and version before
        // it is applied.
        RecipeManager.saveRecipe(recipeBean)
        // The steps below read the model after the copy, which finishes in the apply coroutine.
        applyPresetRenderModel(null, recipeBean) {
            val maskInfoList = renderModel.tuneModel.valvoVelModel.valvoVelInfoList
            for (maskInfo in maskInfoList) {
                // Radial and rectangle masks take the original image's aspect ratio. Luminance and
                // color masks have their mask data reset, and masks of other types are left as
                // they are.
                if (maskInfo.maskType == MaskType.RADIAL) {
                    maskInfo.maskOvalData.aspectRatio = appContext.prjFileModel.origFileMmd.aspect
                } else if (maskInfo.maskType == MaskType.RECTANGLE) {
                    maskInfo.maskRectData.aspectRatio = appContext.prjFileModel.origFileMmd.aspect
                } else if (maskInfo.maskType == MaskType.LUMINANCE) {
                    maskInfo.maskLuminanceData.resetMaskData()
                } else if (maskInfo.maskType == MaskType.COLOR) {
                    maskInfo.maskColorData.resetMaskData()
                }
            }

            val masks = renderModel.tuneModel.valvoVelModel.valvoVelInfoList
            // Runs after the loop above, so every thumbnail is built from the adjusted mask data.
            for (maskInfoItem in masks) {
                appContext.refreshMaskThumbnail(maskInfoItem)
            }

            // A "Radial Blur" lens sets a flag whose key includes the project id, so the flag
            // applies only to this project.
            if (TextUtils.equals("Radial Blur", renderModel.lensId)) {
                val spKey = "useNewRotateBlur-${appContext.prjFileModel.id}"
                SpHelper.putValue(true, spKey)
            }

            Analytics.logEventN("编辑属性_保存配方_使用")

            // When the smart effect is active and no default scene mode is set, a scene-mode
            // effect posts DispatchRunnable(this, 20) to the main thread and skips the preview
            // refresh, toast and menu hide. Every other case does all three right away.
            if (!renderModel.tuneModel.solvoVexModel.isNoneEffect() && 
                renderModel.tuneModel.defaultSceneMode == SceneMode.NONE) {

                val appContext2: Context = AppInfo.context

                if (renderModel.tuneModel.solvoVexModel.useSceneMode()) {
                    MainThread.post(DispatchRunnable(this, 20))
                } else {
                    PanelState.refreshPreview()
                    ToastUtils.show(2131889547)
                    appContext.editPageController.menuController.hide()
                }
            } else {
                PanelState.refreshPreview()
                ToastUtils.show(2131889547)
                appContext.editPageController.menuController.hide()
            }
        }
    }

    /**
     * Runs at the end of every applyPresetRenderModel. It resets the filter and LUT modules, hides
     * the overlay module if it is shown, makes the two purchase-prompt decisions, and resets the
     * morph intensity before the final preview refresh.
     */
    fun resetEditState() {
        val appContext = pageContext
        appContext.serviceManager.filterModule.onReset()
        val menuHub = appContext.serviceManager
        menuHub.lutModule.onReset()

        // The extra preview refresh runs only when the overlay module was visible and has just
        // been hidden.
        if (menuHub.overlayModule.visible) {
            menuHub.overlayModule.hide()
            PanelState.refreshPreview()
        }

        // The first visible module that is still locked decides the result, so at most one
        // show(5) happens. dismiss runs only when no module matches.
        if (menuHub.customLensMenu.visible && !menuHub.customLensMenu.isUnlocked()) {
            appContext.purchaseHelper.show(5)
        } else if (menuHub.presetModule.visible && !menuHub.presetModule.isFrameLocked) {
            appContext.purchaseHelper.show(5)
        } else if (menuHub.drateTecPanel.visible && !menuHub.drateTecPanel.hasPurchased()) {
            appContext.purchaseHelper.show(5)
        } else if (menuHub.glowTuneMenu.visible && !menuHub.glowTuneMenu.isMibeTroAllowed) {
            appContext.purchaseHelper.show(5)
        } else if (menuHub.colorModule.visible && menuHub.colorModule.isApertureUnsupported) {
            appContext.purchaseHelper.show(5)
        } else if (menuHub.motionBlurMenu.visible && !menuHub.motionBlurMenu.isDistanceNearZero()) {
            appContext.purchaseHelper.show(5)
        } else {
            appContext.purchaseHelper.dismiss()
        }

        // Morph intensity on the project's render model goes back to 1.0 on every call.
        appContext.prjFileModel.renderModel.setMorphIntensity(1.0f)

        // Runs after the module checks in every case, using the preset id just written by
        // applyPresetRenderModel.
        if (isPresetLocked()) {
            appContext.purchaseHelper.show(23)
        } else {
            appContext.purchaseHelper.dismiss()
        }
        
        PanelState.refreshPreview()
    }

    /**
     * Locked only when the current preset is a pro preset and the user has neither the new-user
     * camera benefit nor a valid "vip" item.
     */
    fun isPresetLocked(): Boolean {
        val currentPresetId = pageContext.renderModel.presetModel.presetId
        val isPro = PresetShopCategoryConfig.instance.isPresetPro(currentPresetId)
        val isUnlocked = NewUserBenefitManager.isCameraBenefitActive() || 
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        return !isUnlocked && isPro
    }


    /**
     * Delivered on the main thread while the panel is registered on ModelDownloadService's bus,
     * which show2 does. It unregisters itself here, so each registration handles at most one
     * finished download.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModelDownloadFinished(event: ModelDownloadService.DownloadFinishedEvent) {
        val appContext = pageContext
        // The lens controller is stopped before the panel unregisters and posts the refresh.
        appContext.editPageController.lensController.stop()
        ModelDownloadService.unregister(this)
        // Nothing on the panel runs tasks; the refresh is posted to the main thread.
        MainThread.post(
            n_2(12)
        )
    }

    /**
     * Undoes the two registrations made in show2, after the base class hide has run.
     */
    override fun hide() {
        super.hide()
        val flareMenu = pageContext.serviceManager.tuneFilterPage
        FilterResManager.Holder.INSTANCE.eventBus.unregister(flareMenu)
        ModelDownloadService.unregister(this)
    }

    /**
     * Clears dirty, sets the purchase prompt for the current preset, picks the category, and may
     * show the recipe migration guide. It then registers the filter page and this panel on their
     * buses. The base show2 runs last, after all of this state is set.
     */
    override fun show2() {
        dirty = false
        
        if (isPresetLocked()) {
            pageContext.purchaseHelper.show(23)
        } else {
            pageContext.purchaseHelper.dismiss()
        }

        // With neither a preset nor a recipe applied, the panel opens on "Portrait". With only a
        // recipe applied, the category stays as it was.
        if (TextUtils.equals(renderModel.presetModel.presetId, "PRESET_PARAMS_NONE") &&
            TextUtils.equals(renderModel.presetModel.recipeId, "PRESET_PARAMS_NONE")) {
            
            currentCategory = "Portrait"
            PanelState.refreshPreview()
            
        } else if (!TextUtils.equals(renderModel.presetModel.presetId, "PRESET_PARAMS_NONE")) {
            
            val presetConfig = EditPresetConfig.instance
            val presetParams = presetConfig.findPresetById(renderModel.presetModel.presetId)
            if (presetParams != null) {
                val modelId = presetConfig.findModelIdByPreset(presetParams)
                if (modelId != null) {
                    currentCategory = modelId
                    presetLoaded = true
                    PanelState.refreshPreview()
                }
            }
        }
        
        // The guide needs three things: the old-user flag, the guide flag not yet written, and at
        // least one saved recipe. Both branches write the guide flag, so once that value reads
        // back as true the guide is never offered again. When shown, the guide also overrides the
        // category chosen above with "PRESET_MINE".
        if (ConfigManager2.getInstance().prefs.getBoolean("SP_KEY_BEFORE_CN_2_8_USER", false) &&
            !SpHelper.prefs.getBoolean("SP_SHOW_RECIPE_MIGRATION_GUIDE", false) &&
            !recipeBeanList.isEmpty()) {
            currentCategory = "PRESET_MINE"
            val pelteMexState = pageContext.editPageController.pelteMexState
            if (!pelteMexState.visible) {
                pelteMexState.visible = true
                pelteMexState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            SpHelper.putValue(true, "SP_SHOW_RECIPE_MIGRATION_GUIDE")
        } else {
            SpHelper.putValue(true, "SP_SHOW_RECIPE_MIGRATION_GUIDE")
        }

        val flareMenu = pageContext.serviceManager.tuneFilterPage
        val filterEventBus = FilterResManager.Holder.INSTANCE
        // Checked before touching the filter bus, so registration happens on the main thread.
        FilterResManager.assertMainThread()
        val bus = filterEventBus.eventBus
        // The isRegistered checks keep repeated show2 calls from registering the same subscriber
        // twice.
        if (!bus.isRegistered(flareMenu)) {
            bus.register(flareMenu)
        }
        // The panel hears a finished model download while it is shown (onModelDownloadFinished).
        if (!ModelDownloadService.eventBus.isRegistered(this)) {
            ModelDownloadService.eventBus.register(this)
        }
        
        super.show2()
    }

    /**
     * Returns at once when both arguments are null. When both are given, the recipe block runs
     * second and overwrites the ids and targetRenderModel, so the recipe wins. The work runs in a
     * coroutine launched on Dispatchers.Main, so it finishes after this method has returned.
     * onApplied runs inside that coroutine, after all values are copied.
     */
    fun applyPresetRenderModel(presetParams: PresetParams?, recipe: RecipeBean?, onApplied: () -> Unit = {}) {
        if (presetParams == null && recipe == null) {
            return
        }
        
        // Only the first apply away from the no-preset, no-recipe state copies the live model into
        // savedRenderModel. Once a preset or recipe id is set, later applies leave the saved copy
        // untouched.
        if (renderModel.presetModel.presetId == "PRESET_PARAMS_NONE" &&
            renderModel.presetModel.recipeId == "PRESET_PARAMS_NONE") {
            if (savedRenderModel == null) {
                savedRenderModel = RenderModel()
            }
            savedRenderModel?.copyValueFrom(renderModel)
        }

        CoroutineScope(Dispatchers.Main).launch {
            // Snapshot of the state before applying, to restore values the preset must not change.
            val previousRenderModel = RenderModel(renderModel)
            // The undo state is captured before any field changes, and the redo state after
            // onApplied. The recorder is then committed as one undo step.
            val loadingBuilder = ProjectSnapshotOp.Recorder(2131889380, pageContext.prjFileModel)
            val loadingDialog = loadingBuilder.pending
            loadingDialog.undoCallback = TaskRunnable5(this@PresetPanelController, 24)
            loadingDialog.redoCallback = ConfigLoadRunnable(this@PresetPanelController, 14)
            loadingBuilder.captureUndoState()

            // This default is always replaced, because the null check above guarantees a preset or
            // a recipe.
            var targetRenderModel = RenderModel()
            
            if (presetParams != null) {
                renderModel.presetModel.presetId = presetParams.presetId
                renderModel.presetModel.recipeId = "PRESET_PARAMS_NONE"
                targetRenderModel = presetParams.renderModel
            }

            if (recipe != null) {
                renderModel.presetModel.presetId = "PRESET_PARAMS_NONE"
                renderModel.presetModel.recipeId = recipe.getId()
                targetRenderModel = recipe.getRenderModel()
            }

            RenderModelHelper.copyPresetValue(renderModel, targetRenderModel, pageContext, true)

            // A preset with disableBokeh keeps the aperture size the image had before. applyPreset
            // lets only such presets through while bokeh is on.
            if (presetParams != null && presetParams.disableBokeh) {
                renderModel.apertureModel.size = previousRenderModel.apertureModel.size
            }

            if (recipe != null) {
                val lensModel = renderModel.lensModel
                val koloroOverlayModel = lensModel.koloroOverlayModel
                val cyneVelModel = renderModel.tuneModel.cyneVelModel
                // Lenses that are now overlays are moved over to the overlay model.
                val lensOverlayIds = PresetIds.presetIdMap
                if (lensOverlayIds.containsKey(renderModel.lensId)) {
                    if (koloroOverlayModel != null) {
                        cyneVelModel.intensity = koloroOverlayModel.opacity
                        cyneVelModel.onlyBg = koloroOverlayModel.backgroundEnabled
                        cyneVelModel.flipH = koloroOverlayModel.horFlip
                        cyneVelModel.flipV = koloroOverlayModel.verFlip
                    }
                    // The map value is read as a Number and stored as a Long; the lens is then
                    // cleared to "None" with filterId -1. Example: a lensId mapped to 7 becomes
                    // overlayId 7 and no lens.
                    cyneVelModel.overlayId = (lensOverlayIds.get(renderModel.lensId)!! as Number).toLong()
                    renderModel.lensId = "None"
                    lensModel.filterId = -1
                }

                val overlayId = cyneVelModel.overlayId
                // An overlay that has not been downloaded is dropped by setting overlayId to -1. A
                // downloaded one gets its vertex matrix from the original image's width, height
                // and flip flags.
                if (overlayId != -1L) {
                    if (!OverlayResManager.isOverlayDownloaded(overlayId)) {
                        cyneVelModel.overlayId = -1L
                    } else {
                        val origFileMmd = pageContext.prjFileModel.origFileMmd
                        cyneVelModel.overlayVertex = OverlayResManager.getOverlayMatrix(
                            cyneVelModel.overlayId, origFileMmd.width, origFileMmd.height,
                            cyneVelModel.flipH, cyneVelModel.flipV, null, null
                        )
                    }
                }

                val prjFileModel = pageContext.prjFileModel
                // The recipe's own value only decides whether any one-click preset is set. A
                // non-empty value is replaced by "soft_facial" when at least one face is found,
                // and by "scenery" otherwise. Example: a non-empty id with faceCount 2 becomes
                // "soft_facial".
                prjFileModel.renderModel.oneClickPresetId = recipe.getRenderModel().oneClickPresetId
                if (!TextUtils.isEmpty(prjFileModel.renderModel.oneClickPresetId)) {
                    val projectRenderModel = prjFileModel.renderModel
                    val hasFace = projectRenderModel.tuneModel.tuneBeautyModel.faceCount > 0
                    val oneClickPresetId = if (hasFace) {
                        val appContext: Context = AppInfo.context
                        "soft_facial"
                    } else {
                        "scenery"
                    }
                    projectRenderModel.oneClickPresetId = oneClickPresetId
                    Log.d("preset", "applyPresetRenderModel: " + prjFileModel.renderModel.oneClickPresetId)
                }

                // After the copy, background protection and the manual beauty map are restored
                // from the snapshot, so a recipe never changes them.
                val tuneModel = renderModel.tuneModel
                tuneModel.tuneBodyModel.useBGProtect = previousRenderModel.tuneModel.tuneBodyModel.useBGProtect
                tuneModel.tuneBeautyModel.manualBeautyUsedMap.clear()
                tuneModel.tuneBeautyModel.manualBeautyUsedMap
                    .putAll(previousRenderModel.tuneModel.tuneBeautyModel.manualBeautyUsedMap)
            }

            // This block and the overlay block below read targetRenderModel, the preset or recipe
            // source, not the edited renderModel. The filter page's intensity for this filter is
            // stored before the filter is applied on that page.
            val tuneFilterModel = targetRenderModel.tuneModel.tuneFilterModel
            if (tuneFilterModel.filterId != -1) {
                val intensityMap = pageContext.serviceManager.tuneFilterPage.intensities
                intensityMap.put(tuneFilterModel.filterId, tuneFilterModel.intensity)
                pageContext.serviceManager.tuneFilterPage.applyFilter(tuneFilterModel.filterId)
            }

            val cyneVelModel = targetRenderModel.tuneModel.cyneVelModel
            val overlayId = cyneVelModel.overlayId
            // The overlay page gets the source overlay's intensity before that overlay is
            // selected.
            if (overlayId != -1L) {
                pageContext.serviceManager.overlayTunePage.overlayIntensities.put(overlayId, cyneVelModel.intensity)
                pageContext.serviceManager.overlayTunePage.selectOverlay(cyneVelModel.overlayId)
            }

            // The undo step is committed and the vip trigger is re-evaluated only after all values
            // have been copied.
            onApplied()
            loadingBuilder.captureRedoState()
            loadingBuilder.commit()
            // Runs last, so the purchase prompts use the preset id written above.
            resetEditState()
        }
    }

    /**
     * Linear scan of the flattened preset list for the current preset id. It returns -1 when the
     * list is null or nothing matches, and the first index when an id appears twice.
     */
    fun findCurrentPresetIndex(): Int {
        if (presetParamsList == null) {
            return -1
        }
        var index = 0
        val size = presetParamsList.size
        while (index < size) {
            if (TextUtils.equals(presetParamsList.get(index).presetId, renderModel.presetModel.presetId)) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * Builds a default RenderModel and copies into it the fields that do not count as edits, then
     * compares it with the live model. True means the model matches the default apart from those
     * fields.
     */
    fun isModelUnchanged(): Boolean {
        val otherRenderModel = RenderModel()
        otherRenderModel.apertureModel.focus = renderModel.apertureModel.focus
        otherRenderModel.frameModel.frameDateModel = renderModel.getFrameModel().frameDateModel
        otherRenderModel.lanvaVoModel = renderModel.lanvaVoModel
        otherRenderModel.tuneModel.isAiRetouchEnabled = renderModel.tuneModel.isAiRetouchEnabled
        otherRenderModel.tuneModel.isBriraRiaEnabled = renderModel.tuneModel.isBriraRiaEnabled
        otherRenderModel.tuneModel.tuneHDRModel.copyValueFrom(renderModel.getTuneModel().getTuneHDRModel())
        otherRenderModel.tuneModel.tuneBeautyModel.copyValueFrom(renderModel.getTuneModel().getTuneBeautyModel())
        // The whole beauty model is copied, but its preset is reset and its args cleared, so a
        // beauty preset or beauty args still count as a change.
        otherRenderModel.tuneModel.tuneBeautyModel.beautyPresetModel.reset()
        otherRenderModel.tuneModel.tuneBeautyModel.beautyArgs.clear()
        otherRenderModel.tuneModel.defaultSceneMode = renderModel.tuneModel.defaultSceneMode

        val globalValvoVelModel = renderModel.tuneModel.valvoVelModel
        val emptyValvoVelModel = otherRenderModel.tuneModel.valvoVelModel

        // Subject, background and sky masks count as unchanged when only their region exists.
        for (maskInfo in globalValvoVelModel.valvoVelInfoList) {
            if (maskInfo.maskType == MaskType.SKY || maskInfo.maskType == MaskType.BACK || maskInfo.maskType == MaskType.SUBJECT) {
                // Each copy keeps the mask's other fields but gets empty args, region and mask
                // data. Masks of any other type get no copy here, so any such mask makes the
                // result false.
                val emptyMaskInfo = ValvoVelInfo(maskInfo)
                emptyMaskInfo.adjustRenderArgs = AdjustRenderArgs()
                emptyMaskInfo.lanvaVoModel = LanvaVoModel()
                emptyMaskInfo.maskLinearData = MaskLinearData()
                emptyMaskInfo.maskOvalData = MaskOvalData()
                emptyMaskInfo.maskRectData = MaskRectData()
                emptyMaskInfo.maskLuminanceData = MaskLuminanceData()
                emptyMaskInfo.maskColorData = MaskColorData()
                emptyValvoVelModel.valvoVelInfoList.add(emptyMaskInfo)
            }
        }

        return renderModel.isTheSameAsAno(otherRenderModel)
    }

    /**
     * Clears dirty, switches the category and refreshes the preview; a click event is logged for
     * every category except "PRESET_MINE".
     */
    fun selectCategory(id: String) {
        dirty = false
        currentCategory = id
        if (TextUtils.equals(id, "PRESET_MINE")) {
            val appContext: Context = AppInfo.context
        } else {
            Analytics.logEvent("编辑页_预设_模版分类_${id}_点击")
        }
        PanelState.refreshPreview()
    }

}
