/*
 * Routes clicks from many screens through a single listener class: each instance pairs a target
 * object with a fixed integer id, and onClick runs the code for that id against the target. Most
 * branches forward straight to a page, menu or controller method. The longer branches change edit
 * state in place. The preset reset records one undoable RenderOp from model snapshots taken before
 * and after the change. The local-toning delete pushes an undo command, trims the target's undo
 * stack and commits a pending command.
 */
package app.depth.mibetro

import analytics2.Analytics
import android.content.Context
import android.view.View
import app.aperture.ApertureMenuPage
import app.context.AppInfo
import app.entitlement.PayRecordManager
import action.MenuAction
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingActivity
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingActivity
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingPageContext
import com.weltetec.depthEditor.app.page.debugTestVNNUtil.DebugTestVNNUtilActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.forthLevel.hsvPicker.EditRgbHexView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.PresetMenuPanel as OneClickPresetMenuPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.PortraitMakeupMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenAdapter
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneRenvoVoPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.HslTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolState
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetController as BreathLight
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DepthPreviewGestureController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.PrinoNexController
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.RunThenUndoRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.topMenu.TopMenuView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.launchSelneTro
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.ReperformDepthLayer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs
import app.edit.curve.CurveEditPanel
import app.edit.ops.RenderOp
import app.page.panel.PanelState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.edit.lens.LensChannelBlurPage
import app.base.PageNavigator
import app.edit.opHistory.OpManager2
import app.makeup.MakeupState
import drabero.IntroduceController
import drabero.DrabeRoView
import app.brarimex.BrariMexPanel
import app.brarimex.BrariMexState
import mivetix.SolvoVexPage
import mivetix.SolvoVexPage2
import analytics.ThreadUtils
import app.toast.ToastUtils
import tracking.PageInfo
import util.ValvoVelHelper
import app.page.tune.FirstLevelMenuTunePage
import app.page.tune.TuneTabController
import app.cynevel.CyneVelPage
import app.edit.whiteBalance.WhiteBalanceMenu
import zebra.ZebraOverlay

/**
 * Dispatches one click by actionId. Each branch casts target to its own type, so a mismatched
 * target throws ClassCastException. Any actionId outside 0..28 falls to the DrabeRoView
 * branch.
 */
class ViewActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    /**
     * v may be null, but branches 1, 3, 10, 17, 18, 19 and 20 dereference it with !! and throw on
     * null, branches 5 and 24 pass it on as nullable, and the rest ignore it.
     */
    override fun onClick(v: View?) {
        when (actionId) {
            0 -> {
                target as CheckBackPressOverlayHolder
                // Sends the same Exit(false) action that CheckBackPressOverlayHolder sends for its
                // go button.
                target.viewModel.handleMenuAction(MenuAction.Exit(false))
            }

            1 -> {
                target as BaseCameraSettingActivity
                target.onSettingClick(v!!)
            }

            2 -> {
                target as CameraSettingActivity
                // With no page context the click is ignored.
                if (target.pageContext == null) return
                // When the camera benefit is active or the "vip" item is valid, the regular
                // purchase page is never shown. The lifetime page opens only for a paid VIP user.
                // For example, an active benefit without a paid VIP opens nothing.
                if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                    if (!CameraSettingPageContext.isPaidVipUser()) return
                    LifetimePurchasePageContext(PageNavigator.Holder.instance, 7).showThisPage()
                    return
                }
                // Reached only when neither the benefit nor the valid "vip" item applies.
                PurchasePageContext(
                    PageNavigator.Holder.instance,
                    PageInfo("相机设置内购卡片_内购页")
                ).showThisPage()
            }

            3 -> {
                target as ZebraOverlay
                target.handleClick(v!!)
            }

            4 -> {
                target as DebugTestVNNUtilActivity
                // Without a chosen bitmap, a toast is shown and the wait screen is never turned
                // on.
                if (target.bitmap == null) {
                    ToastUtils.showLong("先选图")
                    return
                }
                target.setWaitScreen(true)
                // The task handed to ThreadUtils only posts back to the UI thread to turn the wait
                // screen off again.
                ThreadUtils.execute({ target.run { runOnUiThread { target.setWaitScreen(false) } } }, "testVNNUtil")
            }

            5 -> {
                ApertureMenuPage.onMenuItemClick(target as ApertureMenuPage, v)
            }

            6 -> {
                target as PresetMenuPanel
                // dirty is cleared on every click, even when no preset is applied and nothing else
                // changes.
                val page: PresetPanelController = target.page as PresetPanelController
                page.dirty = false
                val renderModel = page.renderModel
                // If both the preset id and the recipe id equal "PRESET_PARAMS_NONE", no model
                // change and no history entry happen.
                if (renderModel.presetModel.presetId != "PRESET_PARAMS_NONE"
                    || renderModel.presetModel.recipeId != "PRESET_PARAMS_NONE"
                ) {
                    // Snapshot of the model before any change. The else branch copies its BrariMex
                    // sub-model back, so that part keeps its pre-click values after
                    // copyPresetValueFrom.
                    val renderModel2 = RenderModel(renderModel)
                    val pageContext = page.pageContext
                    val renderHost = pageContext.prjFileModel
                    val newOp = RenderOp(R.string.edit_preset)
                    // Undo and redo both call resetEditState, so the editing UI is rebuilt from
                    // whichever model the op restores.
                    newOp.undoCallback = Runnable { page.resetEditState() }
                    newOp.redoCallback = Runnable { page.resetEditState() }
                    // Captured before any mutation, so undo returns to the state the user saw
                    // before the click.
                    newOp.undoModel = RenderModel(renderHost.renderModel)
                    val savedRenderModel = page.savedRenderModel
                    // With no saved model, the state is rebuilt from the page context's retained
                    // state. Otherwise the saved model's preset values are restored.
                    if (savedRenderModel == null) {
                        // keep only the masks that may not be deleted, with their adjustments cleared
                        val maskInfoList: Iterable<ValvoVelInfo?> = ValvoVelHelper.valvoVelList(renderModel)
                        val unConfirmMasks: MutableList<ValvoVelInfo?> = ArrayList()
                        for (maskInfo in maskInfoList) {
                            // A null entry in the mask list throws here.
                            if (maskInfo!!.notAllowDelete) {
                                unConfirmMasks.add(maskInfo)
                            }
                        }
                        val unScaledMaskInfos: MutableList<ValvoVelInfo> = ArrayList(unConfirmMasks.size)
                        for (maskInfo in unConfirmMasks) {
                            val adjustRenderArgs = AdjustRenderArgs()
                            // Copies a freshly constructed AdjustRenderArgs into each kept mask,
                            // in place. For example, with three masks of which one is
                            // notAllowDelete, only that one is re-added, holding the new
                            // instance's values.
                            maskInfo!!.adjustRenderArgs.copyValueFrom(adjustRenderArgs)
                            unScaledMaskInfos.add(maskInfo)
                        }
                        // These three values are read before copyRetainedState and written back
                        // after it, so they survive the update.
                        val originalSceneMode = renderModel.tuneModel.defaultSceneMode
                        val maxLuminance = renderModel.tuneModel.valvoVelModel.maxLuminance
                        val minLuminance = renderModel.tuneModel.valvoVelModel.minLuminance
                        // The kept masks are appended only after this call, so they are added to
                        // whatever mask list copyRetainedState leaves behind.
                        pageContext.copyRetainedState(renderModel)
                        renderModel.tuneModel.valvoVelModel.valvoVelInfoList.addAll(unScaledMaskInfos)
                        renderModel.tuneModel.defaultSceneMode = originalSceneMode
                        renderModel.tuneModel.valvoVelModel.maxLuminance = maxLuminance
                        renderModel.tuneModel.valvoVelModel.minLuminance = minLuminance
                    } else {
                        renderModel.copyPresetValueFrom(savedRenderModel)
                        renderModel.tuneModel.tuneBeautyModel.brariMexModel
                            .copyValueFrom(renderModel2.tuneModel.tuneBeautyModel.brariMexModel)
                        // After this, a repeat click skips the whole block because both ids now
                        // equal "PRESET_PARAMS_NONE".
                        renderModel.presetModel.presetId = "PRESET_PARAMS_NONE"
                        renderModel.presetModel.recipeId = "PRESET_PARAMS_NONE"
                    }
                    page.resetEditState()
                    // The redo snapshot is taken after resetEditState, so it holds the final state
                    // of this click.
                    newOp.redoModel = RenderModel(renderHost.renderModel)
                    // An op is pushed only when the before and after snapshots differ, so a click
                    // that changes nothing adds no history entry.
                    if (!newOp.undoModel.isTheSameAsAno(newOp.redoModel)) {
                        // Throws if the host's op manager is not an OpManager2.
                        val manager = renderHost.opManager as OpManager2
                        manager.pushOp(newOp)
                    }
                    val context: Context = AppInfo.context
                }
            }

            7 -> {
                // Switches the tune tab controller to its "color" category.
                target as FirstLevelMenuTunePage
                (target.page as TuneTabController).selectCategory("color")
            }

            8 -> {
                target as EditRgbHexView
                target.onKeyInput("C", false)
            }

            9 -> {
                target as SelneTroMenu
                val page2: SelneTroPage = target.page as SelneTroPage
                // Toggles between 1 and 0. Any value other than 1, such as 0 or 2, results in 1.
                if (page2.detectPaintSize == 1) {
                    page2.setPaintSize(0)
                } else {
                    page2.setPaintSize(1)
                }
            }

            10 -> {
                LensChannelBlurPage.onClick(target as LensChannelBlurPage, v!!)
            }

            11 -> {
                target as OneClickPresetMenuPanel
                val onOneClickPresetHandler = target.page as OneClickPresetController
                // Always applies style 1, whatever style is currently active.
                onOneClickPresetHandler.applyStyle(1)
            }

            12 -> {
                target as PortraitMakeupMenu
                val makeupMenuPage = target.page as MakeupMenuPage
                makeupMenuPage.toggleAltCategory()
            }

            13 -> {
                target as MakeupPenAdapter
                val page3 = target.page as MakeupPenPanel
                // The analytics event is logged only when the dropper is switched on. Either way,
                // the current type is marked selected and the preview refreshes.
                page3.isDropperEnabled = !page3.isDropperEnabled
                if (page3.isDropperEnabled) {
                    Analytics.logEvent("编辑页_美颜_美妆笔_吸管_点击")
                }
                page3.selectedFlags[page3.currentType] = true
                PanelState.refreshPreview()
            }

            14 -> {
                target as ManualBeautyPanel
                // The page is cast as nullable, so a missing page makes the click do nothing.
                val beautyPage = target.page as ManualBeautyPage?
                if (beautyPage != null) {
                    // Recorded before the selected entry is removed, so the record is taken while
                    // the entry still exists. The panel then reopens.
                    beautyPage.recordUndoAction(R.string.reset)
                    beautyPage.lanvaVoModels.remove(beautyPage.selectedId)
                    beautyPage.executeUndo()
                    beautyPage.openBeautyPanel()
                }
            }

            15 -> {
                target as BrariMexPanel
                val reshapePage: BrariMexState = target.page as BrariMexState
                // beginEdit and applyPendingEdit bracket the change. Clearing vertices between
                // them applies it as one edit on the current shape.
                reshapePage.beginEdit(2131889022)
                reshapePage.getCurrentShape().vertices = null
                reshapePage.applyPendingEdit()
            }

            16 -> {
                target as CurveEditPanel
                target.selectColorType(3)
            }

            17 -> {
                target as TuneRenvoVoPage
                target.onClick(v!!)
            }

            18 -> {
                HslTuneMenu.onViewClick(target as HslTuneMenu, v!!)
            }

            19 -> {
                target as CyneVelPage
                target.onClick(v!!)
            }

            20 -> {
                target as WhiteBalanceMenu
                target.onViewClick(v!!)
            }

            21 -> {
                target as SolvoVexPage2
                // page is already typed as SolvoVexPage, so no cast is needed.
                val solvoVexPage: SolvoVexPage = target.page
                solvoVexPage.beginEdit(2131889584)
                // Disabled between beginEdit and applyPendingEdit, then the preview is refreshed
                // to show the effect removed.
                solvoVexPage.pageContext.renderModel.getTuneModel().getSolvoVexModel()
                    .useSolvoVexEffect = false
                solvoVexPage.applyPendingEdit()
                PanelState.refreshPreview()
            }

            22 -> {
                target as MakeupState
                target.hide()
            }

            23 -> {
                target as ApertureToolState
                val breathLight: BreathLight? = target.breathLight
                // A null breathLight throws here. Edit state is reset on the preset panel
                // controller before the close event is dispatched.
                breathLight!!.pageContext.serviceManager.presetPanelController.resetEditState()
                breathLight.dispatchCloseEvent()
            }

            24 -> {
                DepthPreviewGestureController.onClick(target as DepthPreviewGestureController, v)
            }

            25 -> {
                target as PrinoNexController
                // The undo command is pushed before the point is removed.
                target.pushUndoCommand(null, R.string.delete)
                val toningModel = target.getToningModel()
                // If the current point is not found (index below 0), removal and analytics are
                // skipped, but its id is still removed from the undo stack.
                val idx = toningModel.getIndexById(target.getCurrentTimestamp())
                // This is the target's own stack, not a copy, so the pops below permanently
                // discard ids.
                val ids = target.undoStack
                ids.remove(target.getCurrentTimestamp())
                if (idx >= 0) {
                    toningModel.list.removeAt(idx)
                    Analytics.logEvent("调色_局部调色_删除局部点")
                }
                val toningModel2 = target.getToningModel()
                var nextId = -1L
                // select the most recent point that still exists
                while (!ids.empty()) {
                    val id = ids.pop()
                    if (toningModel2.getIndexById(id) != -1) {
                        nextId = id
                        break
                    }
                }
                target.setSelectedPointId(nextId)
                // Read after setSelectedPointId, so it reflects the selection made just above.
                val id = target.getCurrentTimestamp()
                val pendingCommand = target.pendingCommand
                // With no pending command, nothing is committed.
                if (pendingCommand != null) {
                    pendingCommand.commit(
                        target.getToningModel(),
                        RunThenUndoRunnable(id, target, null)
                    )
                }
            }

            26 -> {
                target as TopMenuView
                val topMenuState = target.state
                if (topMenuState != null) {
                    // Each click flips vipUsed and then dispatches a SCALE event on the page
                    // context.
                    topMenuState.vipUsed = !topMenuState.vipUsed
                    topMenuState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }


            // actionId 27 has no branch of its own, so it reaches the else branch along with any
            // id outside 0..28.
            28 -> {
                target as ReperformDepthLayer
                val state: SelneTroController = target.state
                Analytics.logEvent("编辑页_AI消除_保存_景深弹窗_是")
                // onFinished is assigned before the coroutine is launched, so it is already set
                // when launchSelneTro runs.
                state.onFinished = Runnable { state.hide() }
                // redo the depth work on the main dispatcher
                CoroutineScope(Dispatchers.Main).launch { state.launchSelneTro() }
                // Dispatchers.Main posts the coroutine rather than running it inline, so this
                // block runs before launchSelneTro starts.
                if (state.exited) {
                    // The flag is cleared before dispatching, so a later click dispatches SCALE
                    // again only if exited is set anew.
                    state.exited = false
                    state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            else -> {
                // A null controller leaves the view as it is. Otherwise the controller is
                // collapsed.
                target as DrabeRoView<*>
                val drabeRoController: IntroduceController<*>? = target.controller
                if (drabeRoController != null) {
                    drabeRoController.collapse()
                }
            }
        }
    }
}
