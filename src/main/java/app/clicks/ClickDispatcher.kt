/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind, fixed at
 * construction, chooses which type target is cast to and which handling runs. Most branches pass
 * the clicked view to the target's own handler. A few hold their logic inline: kind 2 toggles the
 * one-click preset and records an undoable RenderOp, and kind 3 copies the selected local toning
 * point. The listener keeps no state beyond target and kind. Any kind without its own branch, such
 * as 6 or 29, falls to the AgreementViewHolder branch.
 */
package app.clicks

import app.wxlogin.WxLoginFailedDialog

import editaction.BottomAction
import app.agreement.AgreementViewHolder
import analytics2.Analytics
import android.text.TextUtils
import android.view.View
import app.dialogs.BelleDorFinishedDialog
import app.task.dispatch.DispatchRunnable
import app.editor2.CustomDeviceNameDialog
import app.enhance.actions.ImageEnhanceActivity2
import app.belledor.BelleDorDeleteConfirmDialog
import app.branonia.BranoNiaOverlay
import app.briletix.LowLevelTipController
import app.briletix.LowLevelTipHolder
import enhance.introduce.EnhanceIntroduceActivity2
import app.makeup.MakeupState
import app.edit.opHistory.OpManager2
import app.edit.ops.RenderOp
import app.dalronex.DalroNexHolder
import Mb.PresetIntroOverlay
import app.purchase.LabourDayDialog
import drabero.DrabeRoView
import ui.ratedialog.RateDialogViewHolder
import app.privacy.revoke.RevokeAgreementDialog
import app.toast.ToastUtils
import ic.ValvoVelOverlay
import util.ValvoVelHelper
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.ApertureToolState
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.CopyDeleteViewAdjuster
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture.PrinoNexController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.ReperformDepthLayer
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.PrinoNexPointModel
import com.weltetec.depthEditor.app.page.faq.FAQActivity
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitTipsController
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.topFragment.ElvoLiaEditTopFragment
import com.weltetec.depthEditor.app.page.permissionGrant.PermissionGrantedActivity
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.prilaren.kolorofilter.egl.renderer.args.AdjustRenderArgs

// Shared click listener; kind selects which target's click handling runs.
class ClickDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Each branch casts target unchecked to the type its kind expects, so a listener built with a
     * mismatched target and kind throws ClassCastException on its first click.
     */
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                val state = target as MakeupState
                state.hide()
            }
            2 -> {
                val state = target as ApertureToolState
                // breathLight is force-unwrapped, so the aperture tool state must have its
                // controller set before this view can be clicked.
                val controller = state.breathLight!!
                // While a preset is still being applied the click is ignored completely, including
                // the close event sent at the end of this branch.
                if (controller.oneClickPresetApplyingPreset) {
                    return
                }
                // The try flag is cleared on every accepted click, whether the click applies a
                // preset or removes one.
                SpHelper.putBoolean(false, "SP_KEY_ONE_CLICK_PRESET_TRY")
                val pageContext = controller.pageContext
                // An empty or null preset id means no one-click preset is active, so applyPreset
                // is called with an empty id and true; otherwise the branch below removes the
                // active preset.
                if (TextUtils.isEmpty(pageContext.renderModel.oneClickPresetId)) {
                    controller.applyPreset("", true)
                } else {
                    val renderModel = pageContext.renderModel
                    // The general close event is always sent here, and a second, specific event is
                    // sent only for the ids soft_facial and scenery; any other id sends only the
                    // general one.
                    Analytics.sendEvent("编辑页_一键出片_关闭")
                    if (renderModel.oneClickPresetId == "soft_facial") {
                        Analytics.sendEvent("编辑页_一键出片_关闭_柔和")
                    } else if (renderModel.oneClickPresetId == "scenery") {
                        Analytics.sendEvent("编辑页_一键出片_关闭_风景")
                    }
                    // preRenderModel is built from renderModel before anything below changes it;
                    // it is the source for restoring the beauty sub-model in the stored-preset
                    // case.
                    val preRenderModel = RenderModel(renderModel)
                    val prjFileModel = pageContext.prjFileModel
                    // The op gets undo and redo callbacks on the controller with code 7, plus
                    // models built before and after the change; it is pushed only if those two
                    // models differ.
                    val op =
                        RenderOp(2131888819)
                    op.undoCallback =
                        DispatchRunnable(controller, 7)
                    op.redoCallback =
                        SelneTroTaskRunnable(controller, 7)
                    // The undo model is built from the project file's render model, not from
                    // pageContext.renderModel, before any change below.
                    op.undoModel =
                        RenderModel(prjFileModel.renderModel)
                    val targetPresetModel = controller.oneClickPresetRenderModel
                    // With no stored preset model, copyRetainedState resets the page model, and
                    // the masks marked notAllowDelete, the default scene mode and the luminance
                    // range are then put back.
                    if (targetPresetModel == null) {
                        // Undeletable masks are kept, but each one's adjust args are overwritten
                        // with a default AdjustRenderArgs; map changes every mask in place and
                        // returns it. For example, if three masks exist and one is notAllowDelete,
                        // only that one is re-added, with default args.
                        val allCancelMask =
                            ValvoVelHelper.valvoVelList(renderModel).filter { maskInfo -> maskInfo.notAllowDelete }
                                .map { maskInfo ->
                                    maskInfo.adjustRenderArgs.copyValueFrom(
                                        AdjustRenderArgs()
                                    )
                                    maskInfo
                                }
                        // These three values are read before copyRetainedState and written back
                        // after it, so they are the same afterwards whatever copyRetainedState
                        // does to the tune model.
                        val defaultSceneMode = renderModel.tuneModel.defaultSceneMode
                        val maxLum = renderModel.tuneModel.valvoVelModel.maxLuminance
                        val minLum = renderModel.tuneModel.valvoVelModel.minLuminance
                        pageContext.copyRetainedState(renderModel)
                        // The kept masks are appended to whatever mask list remains after
                        // copyRetainedState.
                        renderModel.tuneModel.valvoVelModel.valvoVelInfoList.addAll(
                            allCancelMask
                        )
                        renderModel.tuneModel.defaultSceneMode = defaultSceneMode
                        renderModel.tuneModel.valvoVelModel.maxLuminance = maxLum
                        renderModel.tuneModel.valvoVelModel.minLuminance = minLum
                    } else {
                        // With a stored preset model, preset values and the preset sub-model come
                        // from it and the id is cleared. The beauty sub-model is then restored
                        // from preRenderModel, so it keeps the values it had before the click.
                        renderModel.copyPresetValueFrom(targetPresetModel)
                        renderModel.oneClickPresetId = ""
                        renderModel.presetModel.copyValueFrom(
                            targetPresetModel.presetModel
                        )
                        val tuneBeautyModel = renderModel.tuneModel.tuneBeautyModel
                        tuneBeautyModel.brariMexModel.copyValueFrom(
                            preRenderModel.tuneModel.tuneBeautyModel.brariMexModel
                        )
                    }
                    // resetAndExit runs before the redo model is built, so the redo model includes
                    // anything it changes.
                    controller.resetAndExit()
                    val newRenderModel =
                        RenderModel(prjFileModel.renderModel)
                    op.redoModel = newRenderModel
                    // A click that leaves the model unchanged adds no history entry; the cast
                    // assumes the op manager is an OpManager2.
                    if (!op.undoModel.isTheSameAsAno(newRenderModel)) {
                        (prjFileModel.opManager as OpManager2).pushOp(op)
                    }
                }
                // Runs both after applying and after removing a preset, but not after the early
                // return for a preset still being applied.
                controller.dispatchCloseEvent()
            }
            3 -> {
                val controller = target as PrinoNexController
                val margin = CopyDeleteViewAdjuster.MARGIN
                controller.dirty = false
                // The current timestamp is used as the point id to find the selected point's index
                // in the toning model's list.
                val model = controller.getToningModel().list.get(
                    controller.getToningModel().getIndexById(controller.getCurrentTimestamp())
                )
                // The copied point is a new PrinoNexPointModel built from the currently
                // selected one.
                controller.copiedPoint = PrinoNexPointModel(model)
                // The toast shows only while busy is false, and busy is then set, so repeated
                // copies show it once while busy stays set.
                if (!controller.busy) {
                    ToastUtils.show(2131887372)
                    controller.busy = true
                }
                Analytics.sendEvent("调色_局部调色_复制参数")
                controller.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            4 -> {
                val layer = target as ReperformDepthLayer
                val state = layer.state
                Analytics.sendEvent("编辑页_AI消除_保存_景深弹窗_否")
                // The analytics event is always sent, but the exited flag is cleared and a page
                // update dispatched only if the flag was set.
                if (state.exited) {
                    state.exited = false
                    state.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            5 -> {
                val view_ = target as DrabeRoView<*>
                // With a null controller the click does nothing.
                view_.controller?.onDetailsChanged()
            }
            7 -> {
                val dialog = target as CustomDeviceNameDialog
                CustomDeviceNameDialog.onClick(dialog, v)
            }
            8 -> {
                val overlay = target as BranoNiaOverlay
                BranoNiaOverlay.onClick(overlay, v)
            }
            9 -> {
                val overlay = target as PresetIntroOverlay
                // Both state and its presetId are force-unwrapped; the preset is selected before
                // the overlay state is closed.
                val state = overlay.state!!
                state.selectPreset(state.presetId!!)
                state.close()
            }
            10 -> {
                val holder = target as DalroNexHolder
                val pageContext = holder.contextHolder?.context
            }
            11 -> {
                val overlay = target as ValvoVelOverlay
                val state = overlay.state
                state.deactivate()
                // The mask edit tab is refreshed after deactivation, so it reflects the
                // deactivated state.
                state.pageContext.serviceManager.maskEditTab.refresh()
            }
            12 -> {
                val activity = target as FAQActivity
                val pageContext = activity.pageContext
                // Without a page context the click does nothing.
                if (pageContext == null) {
                    return
                }
                // Only the back button is handled, and finish is skipped if the page has already
                // finished, so a second tap does not finish it again.
                if (v === activity.binding.btnBack) {
                    if (!pageContext.finished) {
                        pageContext.finish()
                    }
                }
            }
            13 -> {
                val dialog = target as BelleDorFinishedDialog
                dialog.onButtonClick(v)
            }
            14 -> {
                val activity = target as ImageEnhanceActivity2
                activity.onModeViewClick(v)
            }
            15 -> {
                val activity = target as EnhanceIntroduceActivity2
                // pageContext is force-unwrapped, so the click throws if the activity has none.
                activity.pageContext!!.finish()
            }
            16 -> {
                val dialog = target as BelleDorDeleteConfirmDialog
                dialog.onDeleteConfirmClick(v)
            }
            17 -> {
                val dialog = target as ChristmasPromotionDialog<*>
                val state = ChristmasPromotionDialog.promotionUpdateEvent
                dialog.onDialogClick(v)
            }
            18 -> {
                val holder = target as LowLevelTipHolder
                // Only the OK button reacts. hasShown is cleared and a page update sent once;
                // later taps do nothing until hasShown is set again.
                if (v === holder.binding.btnOk) {
                    val controller = holder.controller as LowLevelTipController
                    if (controller.hasShown) {
                        controller.hasShown = false
                        controller.context.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }
            }
            19 -> {
                val dialog = target as NewYearPromotionDialog<*>
                dialog.onClick(v)
            }
            20 -> {
                val controller = target as PortraitTipsController
                // A fixed state of 2 is set, whichever view was clicked.
                controller.setPageState(2)
            }
            21 -> {
                val holder = target as RateDialogViewHolder
                RateDialogViewHolder.onRateDialogClick(holder, v)
            }
            22 -> {
                val fragment = target as ElvoLiaBottomMenuFragment
                // Save is sent with false, whichever view was clicked.
                fragment.getViewModel().handleBottomAction(BottomAction.Save(false))
            }
            23 -> {
                val fragment = target as ElvoLiaEditTopFragment
                fragment.viewModel.handleBottomAction(BottomAction.Back)
            }
            24 -> {
                val activity = target as PermissionGrantedActivity
                activity.initViewClickListener(v)
            }
            25 -> {
                val dialog = target as RevokeAgreementDialog
                dialog.onClick(v)
            }
            26 -> {
                val activity = target as PurchaseActivity
                PurchaseActivity.handleClick(activity, v)
            }
            27 -> {
                val dialog = target as LabourDayDialog
                dialog.onViewClicked(v)
            }
            28 -> {
                val dialog = target as WxLoginFailedDialog
                WxLoginFailedDialog.onClick(dialog, v)
            }
            else -> {
                // Kind 6, any kind above 28 and any other unlisted number all reach this branch
                // and must carry an AgreementViewHolder target.
                val viewHolder = target as AgreementViewHolder
                AgreementViewHolder.handleClick(viewHolder, v)
            }
        }
    }
}
