/*
 * Routes clicks from many editor, camera and dialog views through one View.OnClickListener. The
 * mode given at construction picks a branch. That branch casts receiver to the type it expects and
 * calls into it. Most branches pass the View on to the receiver's own handler. A few hold the
 * handling inline: the pay screen buttons, the lens reset, saving a recipe, clearing makeup or pen
 * strokes, and applying a retouch preset. receiver and mode never change after construction, so a
 * receiver of the wrong type fails its cast on the first click. Any mode not listed, 3 included,
 * reaches the last branch.
 */
package app.listeners3

import ralrilio.RalriLioClickHandler
import action.MenuAction
import app.brarimex.BrariMexPanel
import android.text.TextUtils
import android.view.View
import androidx.activity.UiActionTask
import app.aperture.ApertureMenuPage
import app.camera.callback.TaskRunnable
import app.editor2.CustomDeviceNameDialog
import app.edit.curve.CurveEditPanel
import app.edit.lens.LensChannelBlurPage
import app.edit.whiteBalance.WhiteBalanceMenu
import app.events.PayManager
import app.frame3.FrameSecondLevelMenu
import app.lens4.LensMenuPanel
import app.lens4.LensPanelBase
import app.page.frame.FrameEffectTabs
import app.page.panel.PanelState
import app.page.tune.FirstLevelMenuTunePage
import app.page.tune.TuneTabController
import app.tasks2.RecipeManager
import app.toast.ToastUtils
import app.tune2.TuneMenuView
import analytics2.Analytics
import mivetix.SolvoVexPage2
import mivetix.SolvoVexPresets
import tallator.TallaTorMenu
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingActivity
import com.weltetec.depthEditor.app.page.coupon.CouponTipActivity
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTunePanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.PresetMenuPanel as OneClickPresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupCatalog
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.CustomModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupPairMap
import selbenor.SelbeNorDialog
import zebra.ZebraOverlay

/**
 * receiver is typed Any and is cast only inside onClick, so one class can serve every screen. The
 * cast in each branch is the only point where receiver and mode are checked against each other.
 */
class ClickDispatcher(val receiver: Any, val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        // The branch is chosen by mode alone. The clicked View is used only by branches that pass
        // it on or compare it with binding views.
        when (mode) {
            0 -> {
                (receiver as RalriLioClickHandler).handleClick(v!!)
            }
            1 -> {
                CustomDeviceNameDialog.onClick(receiver as CustomDeviceNameDialog, v!!)
            }
            // The tapped view is ignored here. Any click sends the same menu action, which names
            // the MAKEUP preset type.
            2 -> {
                (receiver as CyriLixBottomFragment).viewModel.handleMenuAction(MenuAction.OnUserClickBeautyTabIcon(PortraitPresetEditor.PresetType.MAKEUP))
            }
            4 -> {
                (receiver as BaseCameraSettingActivity).onSettingClick(v)
            }
            5 -> {
                (receiver as SelbeNorDialog).onClick(v!!)
            }
            6 -> {
                (receiver as ZebraOverlay).handleClick(v!!)
            }
            7 -> {
                (receiver as CouponTipActivity).also {
                    val binding = it.binding
                    // Views are matched by identity against the binding. Only the back view and
                    // the pay button react, and any other view given this listener does nothing.
                    if (v === binding.ivBack) {
                        // The return leaves onClick at once, so the pay check below never runs for
                        // the back view.
                        it.pageContext.finishPage()
                        return
                    }
                    if (v === binding.llPayBtn) {
                        val pageContext = it.pageContext
                        // purchaseStarted blocks a second purchase while one is running. It takes the
                        // result of purchase, so a false result lets the next tap try again.
                        if (!pageContext.purchaseStarted) {
                            // With no activity the tap is ignored, and purchaseStarted keeps its
                            // current value.
                            val activity = pageContext.activity
                            if (activity != null) {
                                pageContext.purchaseStarted = PayManager.Holder.instance.purchase(activity, "relens_monthly")
                            }
                        }
                    }
                }
            }
            8 -> {
                (receiver as RalriLioBottomMenu2).handleClick(v!!)
            }
            9 -> {
                ApertureMenuPage.onMenuItemClick(receiver as ApertureMenuPage, v)
            }
            // A null page makes the whole branch do nothing, and no task is created.
            10 -> {
                ((receiver as LensMenuPanel).page as LensPanelBase?).also { lensPanelBase ->
                    if (lensPanelBase != null) {
                        // pageActions holds the state shared across taps: pendingReset,
                        // pendingTask, locked, connectInfos and the executor.
                        lensPanelBase.pageContext.layerManager.pageActions.also { editActions ->
                            val task = UiActionTask(lensPanelBase, 21)
                            // While pendingReset is set, further taps return here. The task made
                            // above is then dropped without being stored.
                            if (editActions.pendingReset) {
                                return
                            }
                            // The flag is raised, the SCALE event sent and pendingTask stored
                            // before the lens check. Every path below, whether the queued
                            // TaskRunnable or a direct flushPending, starts with the task already
                            // in place.
                            editActions.pendingReset = true
                            editActions.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                            editActions.pendingTask = task
                            val string = editActions.pageContext.renderModel.lensId
                            // The two Starburst lenses need connectInfos. If there is none and no
                            // load is running, locked is set and a single TaskRunnable is
                            // queued. Otherwise the edit is applied at once, and the asterism max
                            // count is set only when connectInfos exists.
                            if (string == "Starburst1" || string == "Starburst2") {
                                // When a load is running (locked) but connectInfos is still null,
                                // the else branch flushes at once and leaves the max count unset.
                                if (editActions.connectInfos == null && !editActions.locked) {
                                    editActions.locked = true
                                    editActions.executor.execute(TaskRunnable(15, editActions, string))
                                } else {
                                    if (editActions.connectInfos != null) {
                                        editActions.pageContext.renderModel.lensModel.asterismModel.setAsterismMaxCount(editActions.connectInfos!!.size)
                                    }
                                    editActions.flushPending()
                                }
                            } else {
                                editActions.flushPending()
                            }
                        }
                    }
                }
            }
            11 -> {
                ((receiver as PresetMenuPanel).page as PresetPanelController).also {
                    // dirty is cleared before the unchanged check, so it ends false even when the
                    // save is refused with a toast.
                    it.dirty = false
                    if (it.isModelUnchanged()) {
                        ToastUtils.show(R.string.photo_edit_preset_no_modification)
                        return
                    }
                    it.pageContext.also { pageContext ->
                        RecipeBean().also { recipeBean ->
                            recipeBean.renderModel = pageContext.renderModel
                            // The beauty level is set to -1 through the bean's renderModel before
                            // the thumbnail path is computed from the bean.
                            recipeBean.renderModel.tuneModel.tuneBeautyModel.level = -1
                            recipeBean.thumbnail = RecipeManager.getRecipeFilePath(recipeBean)
                            pageContext.layerManager.recipeSaveSettingItem.also { saveSettingDialog ->
                                saveSettingDialog.recipe = RecipeBean(recipeBean)
                                saveSettingDialog.isFromEdit = true
                                saveSettingDialog.startEdit()
                            }
                        }
                    }
                    // The event is logged only after the save dialog has started, because the
                    // unchanged case returned earlier.
                    Analytics.logEvent("\u7f16\u8f91\u5c5e\u6027_\u4fdd\u5b58\u914d\u65b9_\u70b9\u51fb")
                }
            }
            12 -> {
                ((receiver as FirstLevelMenuTunePage).page as TuneTabController).also {
                    Analytics.logAction("\u7f16\u8f91\u9875_\u8c03\u8272_\u5206\u7c7b_\u70b9\u51fb_" + "\u6ee4\u955c")
                    // The click is logged before the filter opens, so it is recorded even if
                    // openFilter throws.
                    it.openFilter()
                }
            }
            // Any click types the fixed key "D" with false as the second argument, whichever view
            // was tapped.
            13 -> {
                (receiver as EditRgbHexView).onKeyInput("D", false)
            }
            14 -> {
                (receiver as SelneTroMenu).page.also {
                    // This is a toggle. A paint size of 2 becomes 0, and any other value, 0 or 1
                    // for example, becomes 2.
                    if (it.detectPaintSize == 2) {
                        it.setPaintSize(0)
                    } else {
                        it.setPaintSize(2)
                    }
                }
            }
            15 -> {
                (receiver as FlashTunePanel).handleClick(v!!)
            }
            16 -> {
                FrameSecondLevelMenu.onButtonClick(receiver as FrameSecondLevelMenu, v)
            }
            17 -> {
                FrameEffectTabs.selectEffectTab(receiver as FrameEffectTabs, v)
            }
            18 -> {
                LensChannelBlurPage.onClick(receiver as LensChannelBlurPage, v)
            }
            // Any click applies style 2 on the controller, whichever view was tapped.
            19 -> {
                ((receiver as OneClickPresetMenuPanel).page as OneClickPresetController).applyStyle(2)
            }
            20 -> {
                ((receiver as PortraitMakeupMenu).page as MakeupMenuPage).also { makeupMenuPage ->
                    val string = makeupMenuPage.currentCategoryName
                    // Nothing happens without a current category. The current face's entry for
                    // that category is removed. For lipstick the lipstick texture entry is removed as
                    // well.
                    if (string != null) {
                        // needsRefresh is set and the tip shown before the removal. This happens
                        // even when the face has no entry, because a null entry or pairMap only
                        // skips the remove.
                        makeupMenuPage.needsRefresh = true
                        ToastUtils.show(R.string.portrait_makeup_reset_tip)
                        // getSafeFaceIndex selects the face whose map is edited. The lipstick case
                        // below looks the entry up again with the same index.
                        val pairMap = makeupMenuPage.makeupModel.makeupArgs.get(makeupMenuPage.getSafeFaceIndex())
                        pairMap?.pairMap?.remove(string)
                        if (TextUtils.equals(string, MakeupCatalog.LIPSTICK)) {
                            makeupMenuPage.makeupModel.makeupArgs.get(makeupMenuPage.getSafeFaceIndex())?.pairMap?.remove(MakeupCatalog.LIPSTICK_TEXTURE)
                        }
                        // The panel refresh and the pending edit come after both removals, so they
                        // see the makeup args without the category.
                        makeupMenuPage.openBeautyPanel()
                        makeupMenuPage.applyPendingEdit()
                    }
                }
            }
            21 -> {
                // The adapter's page is the makeup pen panel, as its cancel button (clicklistener
                // ClickDispatcher kind 18) casts it.
                ((receiver as MakeupPenAdapter).page as MakeupPenPanel).also {
                    ToastUtils.show(R.string.project_edit_param_reset_tip)
                    val model = it.getLanvaVoModel()
                    // Emptying the record list and setting curLanvaVoMaskId to -1L drop every
                    // recorded stroke along with the current mask id.
                    model.lanvaVoRecordModelList.clear()
                    model.curLanvaVoMaskId = -1L
                    // The strokes' colours, kept by mask id, go with them.
                    it.getColorMap().clear()
                    // The edit is applied only after the model and colour map are both emptied.
                    it.applyPendingEdit()
                    // The panel's refresh is openBeautyPanel (its VIP tip and the preview), as the
                    // beauty rules call it after an edit.
                    it.openBeautyPanel()
                    // The global preview refresh runs after the panel refresh, so the preview
                    // shows the emptied model.
                    PanelState.refreshPreview()
                }
            }
            22 -> {
                (receiver as BrariMexPanel).page.also {
                    // Only a switch from another mode to 0 refreshes the preview and logs. Tapping
                    // while already at 0 does nothing.
                    if (it.mode != 0) {
                        it.mode = 0
                        PanelState.refreshPreview()
                        Analytics.logAction("\u7f16\u8f91\u9875_\u7f8e\u989c_\u6db2\u5316_\u70b9\u51fb_" + "\u53d8\u5f62")
                    }
                }
            }
            23 -> {
                TuneMenuView.dispatchClick(receiver as TuneMenuView, v)
            }
            24 -> {
                TallaTorMenu.handleClick(receiver as TallaTorMenu, v)
            }
            25 -> {
                CurveEditPanel.handleClick(receiver as CurveEditPanel, v)
            }
            26 -> {
                (receiver as TuneRenvoVoPage).onClick(v!!)
            }
            27 -> {
                HslTuneMenu.onViewClick(receiver as HslTuneMenu, v)
            }
            28 -> {
                (receiver as WhiteBalanceMenu).onViewClick(v!!)
            }
            else -> {
                (receiver as SolvoVexPage2).page.also {
                    // The model is checked for scene mode first, then custom mode. If it is in
                    // neither, only the preview refresh at the end runs.
                    val solvoVexModel = it.pageContext.renderModel.tuneModel.solvoVexModel
                    if (solvoVexModel.useSceneMode()) {
                        var sceneModeParams: SceneModeParams? = null
                        // This is a first-match search over the scene presets. return@let leaves
                        // the loop on the first preset whose sceneMode equals the model's, and
                        // sceneModeParams stays null when none match.
                        SolvoVexPresets.sceneModeParams.iterator()
                            .let { iterator ->
                                while (iterator.hasNext()) {
                                    iterator.next().also { params ->
                                        if (params.sceneMode == solvoVexModel.sceneMode) {
                                            sceneModeParams = params
                                            return@let
                                        }
                                    }
                                }
                            }
                        val sceneModeParams2 = sceneModeParams
                        // A matching preset is required, since its lutIntensity is read with !!.
                        // Example: model 0.8, preset 0.8 and the effect on returns here without a
                        // preview refresh. Model 0.5 goes on to take 0.8.
                        if (solvoVexModel.sceneModeParams?.lutIntensity == sceneModeParams2?.lutIntensity!! && solvoVexModel.useSolvoVexEffect) {
                            return
                        }
                        ToastUtils.show(R.string.smart_retouch_apply_tip)
                        // Only lutIntensity is taken from the preset. The safe call changes
                        // nothing when the model has no sceneModeParams, yet the effect is still
                        // switched on and the edit applied.
                        solvoVexModel.sceneModeParams?.lutIntensity = sceneModeParams2!!.lutIntensity
                        solvoVexModel.useSolvoVexEffect = true
                        it.applyPendingEdit()
                    } else if (solvoVexModel.useCustomMode()) {
                        var customModeParams: CustomModeParams? = null
                        // This is the same first-match search over the custom presets, keyed by
                        // customMode.
                        SolvoVexPresets.customModeParams.iterator()
                            .let { iterator ->
                                while (iterator.hasNext()) {
                                    iterator.next().also { params ->
                                        if (params.customMode == solvoVexModel.customMode) {
                                            customModeParams = params
                                            return@let
                                        }
                                    }
                                }
                            }
                        val customModeParams2 = customModeParams
                        // This is the same early return as the scene case, comparing the custom
                        // params' lutIntensity.
                        if (solvoVexModel.customModeParams?.lutIntensity == customModeParams2?.lutIntensity!! && solvoVexModel.useSolvoVexEffect) {
                            return
                        }
                        ToastUtils.show(R.string.smart_retouch_apply_tip)
                        solvoVexModel.customModeParams?.lutIntensity = customModeParams2!!.lutIntensity
                        solvoVexModel.useSolvoVexEffect = true
                        it.applyPendingEdit()
                    }
                    // This runs after either mode applies its preset, and also when the model is
                    // in neither mode.
                    PanelState.refreshPreview()
                }
            }
        }
    }

}
