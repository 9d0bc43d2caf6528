/*
 * Holds the edit page's UI state and turns the page's preview, lifecycle, bottom-panel and refresh
 * actions into changes on the project's render model and async submissions to render nodes. All
 * state lives in MutableStateFlow fields, each exposed read-only, plus two rendezvous channels for
 * one-shot events. Every node is reached through ElvoLiaRenderHolder.processContext, and many
 * branches return early or skip render work when it is null. Slider edits run between
 * beginOpSession and commitOpSession, which snapshot the render model before and after the edit
 * for undo. The compare split moves through lastRatio, submitRatio and savedRatio. Saving ends in
 * saveSuccess or onExportFailed.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import pool.Consumer
import task.loader.LoadProgress
import album.SelectLogoResultConsumer
import analytics2.Analytics
import tracking.ByteBufferEncoder
import tracking.SaveSuccessTracker
import tracking.PageInfo
import tracking.PaywallEventLogger

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.graphics.PointF
import android.graphics.RectF

import androidx.activity.LayoutTaskRunnable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.entitlement.PayRecordManager
import app.callback2.DispatchConsumer2
import callback.PresetAppliedCallback

import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.DeferredActionRunnable
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu.AppLifecycleTask
import com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview.RateCallback
import com.weltetec.depthEditor.app.page.cyriLix.EmptyEditConsumer
import com.weltetec.depthEditor.app.page.cyriLix.render.ApertureSubmitTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskOpacityTask
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderer
import com.weltetec.depthEditor.app.page.elvoLia.render.node.SubmitTransformRunnable
import com.weltetec.depthEditor.app.page.elvoLia.render.node.TransformChangedCondition
import com.weltetec.depthEditor.app.page.elvoLia.render.node.TransformApplier
import com.weltetec.depthEditor.app.page.elvoLia.render.node.TransformChangeCheck
import com.weltetec.depthEditor.app.page.elvoLia.render.node.TransformScaleCheck
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ScaleApplier
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ScaleChangeCheck
import com.weltetec.depthEditor.app.page.elvoLia.render.node.OwnerChangeCheck
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ViewportChangedCondition
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ApplyModeRunnable
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ModeChangedCondition
import com.weltetec.depthEditor.app.page.elvoLia.render.node.DepthSampleTask
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

import editaction.BottomAction
import editor.action.LifecycleAction
import editor.action.UserAction
import editor.action.PreviewAction
import editor.action.RefreshAction
import app.viewstate.AnimationProgressState
import app.viewstate.BottomFragmentViewState
import app.viewstate.BottomLevel
import app.viewstate.CanvasFragmentViewState
import app.viewstate.CanvasMarginState
import app.viewstate.Tab
import app.viewstate.AnimationType
import export.ExportMode
import exportcallback.ExportDoneCallback
import files.FileUtil
import files.SecondLevelExitCallback
import app.geometry2.TransformArea
import dispatch.DeviceUtils
import app.util.image.ImageSizes
import margintask.HorizontalMarginPendingTask
import margintask.HorizontalMarginTask
import app.edit.ops.ElvoLiaOp
import app.edit.opHistory.OpManager2
import app.base.PageNavigator
import elvolia.ElvoLiaPaths
import torlaRex.PageTaskRunnable
import app.velvanix.node.FloatSetter
import app.velvanix.node.FloatSupplier
import app.pagecontrol.ResultConsumer
import runnable.ApertureSubmitPendingTask
import runnable.CopyFileTask
import soundeffect.SoundEffectService
import app.lens4.DeferredUiTask
import app.toast.ToastUtils
import util.MathUtil
import app.context.ThreadUtil
import util.MainThread
import state.SaveTipsState
import state.ShowViewState

import app.util3.MediaUtil
import com.weltetec.depthEditor.app.App
import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ElvoLiaEditPageViewModel: ViewModel() {
    /**
     * The undo recorder open between beginOpSession and commitOpSession. It is null when no edit
     * is being recorded, and commitOpSession sets it back to null.
     */
    var opSession: ElvoLiaOp.ElvoLiaRecorder? = null

    var isBusy: Boolean = false
    var isPaused: Boolean = false
    /**
     * Set to true only by the Save branch and never reset in this class.
     */
    var purchaseShown = false
    /**
     * Supplies the activity, finish, taskState and isFreeTrial. Every use checks it for null
     * first.
     */
    var pageContext: ElvoLiaEditPageContext? = null

    /**
     * Read by currentPrjFile, which nearly every handler calls. It must be assigned before any
     * action arrives, or the lateinit access throws.
     */
    lateinit var prjFileModel: PrjFileModel

    /**
     * The mutable store behind bottomState. Handlers read its value to branch on the current tab
     * and bottom level, so it must reflect the panel the user sees.
     */
    val bottomStateFlow = MutableStateFlow(BottomFragmentViewState())

    val bottomState: StateFlow<BottomFragmentViewState> = bottomStateFlow

    /**
     * A shared flow with no replay. commitOpSession emits 1 here from a coroutine after every
     * session it closes, whether or not an op was pushed. With no subscriber, the emission is
     * dropped.
     */
    val stateEvents: MutableSharedFlow<Int> = MutableSharedFlow()

    /**
     * Holds compareLineVisible and originalImageRatio, which the compare actions and
     * DismissPreviewAction read and write.
     */
    val canvasStateFlow = MutableStateFlow(CanvasFragmentViewState())

    val canvasState: StateFlow<CanvasFragmentViewState> = canvasStateFlow

    /**
     * Starts at zero on every side. Each margin preview action copies in only its own fields, so
     * the other margins keep their last values.
     */
    val marginFlow = MutableStateFlow(CanvasMarginState(0, 0, 0, 0))

    val marginState : StateFlow<CanvasMarginState> = marginFlow

    /**
     * A rendezvous channel, so send suspends until a collector of actionFlow takes the value. That
     * is why DismissPreviewAction sends from a launched coroutine. receiveAsFlow hands each value
     * to only one collector.
     */
    val actionChannel = Channel<Boolean>()
    val actionFlow = actionChannel.receiveAsFlow()

    /**
     * Fed by TouchPoint with the raw touch coordinates, and only while the panel is at
     * SecondaryLevel.
     */
    val pointChannel = Channel<PointF>()
    val pointFlow = pointChannel.receiveAsFlow()

    /**
     * Fields are show and exit. showSaveTips sets both, and HideSaveTips clears only show.
     */
    val saveTipsFlow = MutableStateFlow(SaveTipsState(false, false))

    val saveTips : StateFlow<SaveTipsState> = saveTipsFlow

    /**
     * Set true by the render-starting branches and cleared by showSaveTips and at the end of the
     * ToPrimaryLevel animation. ExitSecondLevel ignores requests while it is true.
     */
    val showViewFlow = MutableStateFlow(ShowViewState(false))

    val showView : StateFlow<ShowViewState> = showViewFlow

    /**
     * RefreshFrame and StartEnterAnimationAction set it true. RefreshCanvas and the end of either
     * level animation set it false.
     */
    val busyFlow = MutableStateFlow(ShowViewState(false))

    val busy : StateFlow<ShowViewState> = busyFlow

    /**
     * Changed only by the ShowWait and HideWait bottom actions.
     */
    val waitFlow = MutableStateFlow(ShowViewState(false))

    val wait : StateFlow<ShowViewState> = waitFlow

    /**
     * Each level animation writes a start value, then on end writes progress 1.0 followed at once
     * by a reset to 0.0. A StateFlow collector that is slow may see only the reset.
     */
    val animProgressFlow = MutableStateFlow(AnimationProgressState())

    val animProgress : StateFlow<AnimationProgressState> = animProgressFlow

    /**
     * ShowSheet and HideSheet toggle it, and Save hides it before exporting.
     */
    val sheetFlow = MutableStateFlow(ShowViewState(false))

    val sheet : StateFlow<ShowViewState> = sheetFlow

    /**
     * This class only ever sets it to false, through BottomAction.Dismiss.
     */
    val dismissFlow = MutableStateFlow(ShowViewState(false))

    val navEvents : MutableSharedFlow<Any> = MutableSharedFlow()

    /**
     * Remembers whether the compare line was visible when ComparePress hid it, so that
     * CompareRelease can restore it. It defaults to true if a release arrives with no press.
     */
    var compareLineShown = true

    /**
     * Save tips that finished while another page was on top; the activity shows them on resume.
     */
    var hasPendingResult = false
    var pendingResult = false
    /**
     * The submitRatio captured by ComparePress and submitted again by CompareRelease.
     */
    var savedRatio = 0.5f
    /**
     * The last ratio sent to both preview nodes by RefreshPreviewActionWithSubmitRatio. This can
     * be 0 while the compare line is hidden, or 1.0 while compare is held.
     */
    var submitRatio = 0.5f
    /**
     * The user's chosen compare split. It is kept across toggles so that showing the line again
     * restores the split. For example, with a value of 0.3, a toggle off submits 0 and a toggle on
     * submits 0.3.
     */
    var lastRatio = 0.3f

    val initAreaRect = RectF()
    val displayArea = TransformArea()
    val canvasRect = RectF()

    /**
     * Clears the busy overlay through RefreshCanvas before the context check, so the overlay is
     * cleared even when no render context exists. It then reapplies the project's render params
     * and renotifies the first-level preview node.
     */
    fun onExportFailed() {
        handleRefreshAction(RefreshAction.RefreshCanvas)
        val processContext = ElvoLiaRenderHolder.processContext ?: return
        ElvoLiaRenderer.applyRenderParams(currentPrjFile())
        processContext.firstLevelPreviewNode.notifyUnknownResult(ResultConsumer(this, 3) as Consumer<LoadProgress>)
    }

    fun currentPrjFile(): PrjFileModel {
        return prjFileModel
    }

    /**
     * Reads processContext once and returns for every action when it is null. The render model is
     * read before the when so that ConfirmPreviewAction and ApplyPreviewAction share it.
     */
    fun handlePreviewAction(action: PreviewAction) {
        val processContext = ElvoLiaRenderHolder.processContext ?: return
        val renderModel = currentPrjFile().renderModel
        when (action) {
            is PreviewAction.SetPreviewBottomAction -> {
                // Each margin action first copies its value into marginFlow, then queues a
                // "submitData" request on both the preview node and the first-level preview node.
                // Each request passes two objects built from that node and the same margin.
                marginFlow.update { it.copy(marginBottom = action.marginBottom) }
                val context = ElvoLiaRenderHolder.processContext
                if (context != null) {
                    val previewNode = context.previewNode
                    val margin = action.marginBottom
                    // The bottom margin goes to previewNode with the trailing values 1 and 4. The
                    // top branch sends the same classes to firstLevelNode with 0 and 3. Keep each
                    // pair matched to its node.
                    previewNode.requestAsync("submitData", OwnerChangeCheck(previewNode, margin, 1),
                        LayoutTaskRunnable(previewNode, margin, null, 4))
                    val firstLevelNode = context.firstLevelPreviewNode
                    firstLevelNode.requestAsync("submitData", TransformChangeCheck(firstLevelNode, margin),
                        TransformApplier(firstLevelNode, margin))
                }
            }
            is PreviewAction.SetPreviewTopAction -> {
                marginFlow.update { it.copy(marginTop = action.marginTop) }
                val context = ElvoLiaRenderHolder.processContext
                if (context != null) {
                    val previewNode = context.previewNode
                    val margin = action.marginTop
                    previewNode.requestAsync("submitData", ModeChangedCondition(previewNode, margin),
                        ApplyModeRunnable(previewNode, margin))
                    val firstLevelNode = context.firstLevelPreviewNode
                    firstLevelNode.requestAsync("submitData", OwnerChangeCheck(firstLevelNode, margin, 0),
                        LayoutTaskRunnable(firstLevelNode, margin, null, 3))
                }
            }
            is PreviewAction.SetPreviewHorizontalMarginAction -> {
                // Start and end are copied together, so marginLeft and marginRight always change
                // in one update.
                marginFlow.update {
                    it.copy(marginLeft = action.marginStart, marginRight = action.marginEnd)
                }
                val context = ElvoLiaRenderHolder.processContext
                if (context != null) {
                    val previewNode = context.previewNode
                    val marginStart = action.marginStart
                    val marginEnd = action.marginEnd
                    previewNode.requestAsync("submitData", ViewportChangedCondition(previewNode, marginStart, marginEnd),
                        DeferredActionRunnable(previewNode, marginStart, marginEnd))
                    val firstLevelNode = context.firstLevelPreviewNode
                    firstLevelNode.requestAsync("submitData",
                        HorizontalMarginTask(firstLevelNode, marginStart, marginEnd, null, 1),
                        HorizontalMarginPendingTask(firstLevelNode, marginStart, marginEnd, null, 1))
                }
            }
            // Chooses the node from the bottom level. SecondaryLevel activates and notifies the
            // preview node, and any other level uses the first-level preview node. The names
            // passed to activateNode must match the node names the dispatcher knows.
            PreviewAction.RefreshPreviewAction -> {
                if (bottomStateFlow.value.bottomLevel == BottomLevel.SecondaryLevel) {
                    processContext.dispatcher.activateNode("ElvoLiaPreviewNode")
                    processContext.previewNode.notifyUnknownResult(EmptyEditConsumer(1))
                } else {
                    processContext.dispatcher.activateNode("ElvoLiaFirstLevelPreviewNode")
                    processContext.firstLevelPreviewNode.notifyUnknownResult(null)
                }
            }
            // Shows the busy view and reapplies the aperture preset before notifying the preview
            // node. The aperture slider uses this path after each change.
            PreviewAction.ResumeAction -> {
                showViewFlow.update { it.copy(show = true) }
                ElvoLiaRenderer.applyAperturePreset(currentPrjFile())
                processContext.previewNode.notifyUnknownResult(DispatchConsumer2(this, 7) as Consumer<LoadProgress>)
            }
            // Sends the current adjust args, LUT intensity and type, subject and background args
            // to the adjust node. It sends the retouch data at the current intensity to
            // velvaNixNode, then refreshes whichever node the level selects.
            PreviewAction.ResetPreviewAction -> {
                val model = currentPrjFile()
                val context = ElvoLiaRenderHolder.processContext
                if (context != null) {
                    val renderModel1 = model.renderModel
                    val elvoLiaModel = renderModel1.elvoLiaModel
                    val currentAdjustModel = elvoLiaModel.currentAdjustModel
                    context.adjustNode.submitAdjustArgs(currentAdjustModel.adjustRenderArgs,
                        currentAdjustModel.lutIntensity, currentAdjustModel.lutType,
                        currentAdjustModel.subjectRenderArgs, currentAdjustModel.backgroundRenderArgs)
                    val solvoVexModel = renderModel1.tuneModel.solvoVexModel
                    context.velvaNixNode.submitRetouchData(solvoVexModel,
                        elvoLiaModel.currentSolvoVexIntensity)
                }
                handlePreviewAction(PreviewAction.RefreshPreviewAction)
            }
            // Sends the current beauty model to the makeup node together with the makeup args,
            // then to the beauty node, both tagged with the project id. It then refreshes like
            // ResetPreviewAction does.
            PreviewAction.ClosePreviewAction -> {
                val model = currentPrjFile()
                val context = ElvoLiaRenderHolder.processContext
                if (context != null) {
                    val renderModel1 = model.renderModel
                    val currentBeautyModel = renderModel1.elvoLiaModel.currentBeautyModel
                    val makeupArgs = renderModel1.elvoLiaModel.makeupArgs
                    context.makeupNode.submitMakeup(currentBeautyModel, makeupArgs, model.id)
                    context.beautyNode.submitBeautyModel(currentBeautyModel, model.id)
                }
                handlePreviewAction(PreviewAction.RefreshPreviewAction)
            }
            is PreviewAction.RefreshPreviewActionWithSubmitRatio -> {
                // Stores the ratio in submitRatio so that ComparePress can capture it, and sends
                // it to both nodes. It then notifies only the node for the current level. For
                // example, ComparePress passes 1.0, and a hidden compare line passes 0.
                val ratio = action.originalImageRatio
                submitRatio = ratio
                val previewNode = processContext.previewNode
                val firstLevelNode = processContext.firstLevelPreviewNode
                previewNode.requestAsync("submitData", FloatSupplier(previewNode, ratio, 1), FloatSetter(previewNode, ratio, 1))
                firstLevelNode.requestAsync("submitData", ScaleChangeCheck(firstLevelNode, action.originalImageRatio),
                    ScaleApplier(firstLevelNode, action.originalImageRatio))
                if (bottomStateFlow.value.bottomLevel == BottomLevel.SecondaryLevel) {
                    previewNode.notifyUnknownResult(null)
                } else {
                    firstLevelNode.notifyUnknownResult(null)
                }
            }
            // Remaps all three intensity groups from the values already in the model, in the order
            // render args, retouch, then beauty. It then applies render params once and notifies
            // the preview node.
            PreviewAction.ConfirmPreviewAction -> {
                showViewFlow.update { it.copy(show = true) }
                handleRefreshAction(RefreshAction.RefreshFrame)
                val elvoLiaModel = currentPrjFile().renderModel.elvoLiaModel
                elvoLiaModel.mapIntensityToRenderArgs(elvoLiaModel.currentAdjustModel.intensity,
                    elvoLiaModel.presetType)
                val intensity = elvoLiaModel.currentAdjustModel.intensity
                val presetType = elvoLiaModel.presetType
                val solvoVexModel = currentPrjFile().renderModel.tuneModel.solvoVexModel
                elvoLiaModel.mapIntensityToSolvoVexIntensity(intensity, presetType, solvoVexModel)
                elvoLiaModel.mapIntensityToBeautyModel(elvoLiaModel.currentBeautyIntensity,
                    elvoLiaModel.presetType)
                ElvoLiaRenderer.applyRenderParams(currentPrjFile())
                processContext.previewNode.notifyUnknownResult(SelectLogoResultConsumer(4, this, renderModel) as Consumer<LoadProgress>)
            }
            // Submits lastRatio with the position transform when the compare line is visible, and
            // 0 otherwise, to both nodes. StartEnterAnimationAction calls this before it hides the
            // line, so the ratio follows the visibility at call time.
            PreviewAction.DismissPreviewAction -> {
                val previewNode = processContext.previewNode
                val firstLevelNode = processContext.firstLevelPreviewNode
                if (canvasStateFlow.value.compareLineVisible) {
                    val positionTransformModel = currentPrjFile().renderModel.positionTransformModel
                    val ratio = lastRatio
                    previewNode.requestAsync("submitData",
                        TransformChangedCondition(ratio, positionTransformModel, previewNode),
                        SubmitTransformRunnable(ratio, positionTransformModel, previewNode))
                    val positionTransformModel1 = currentPrjFile().renderModel.positionTransformModel
                    val ratio1 = lastRatio
                    firstLevelNode.requestAsync("submitData",
                        TransformScaleCheck(ratio1, positionTransformModel1, firstLevelNode),
                        MaskOpacityTask(ratio1, positionTransformModel1, firstLevelNode))
                } else {
                    val positionTransformModel = currentPrjFile().renderModel.positionTransformModel
                    previewNode.requestAsync("submitData",
                        TransformChangedCondition(0f, positionTransformModel, previewNode),
                        SubmitTransformRunnable(0f, positionTransformModel, previewNode))
                    val positionTransformModel1 = currentPrjFile().renderModel.positionTransformModel
                    firstLevelNode.requestAsync("submitData",
                        TransformScaleCheck(0f, positionTransformModel1, firstLevelNode),
                        MaskOpacityTask(0f, positionTransformModel1, firstLevelNode))
                }

                // Sent in a coroutine because the rendezvous send suspends until actionFlow is
                // collected.
                viewModelScope.launch {
                    actionChannel.send(true)
                }

                // Only the node matching the current bottom level is notified, as in
                // RefreshPreviewAction.
                if (bottomStateFlow.value.bottomLevel == BottomLevel.SecondaryLevel) {
                    previewNode.notifyUnknownResult(null)
                } else {
                    firstLevelNode.notifyUnknownResult(null)
                }
            }
            PreviewAction.ApplyPreviewAction -> {
                // Builds a new ApertureModel from the current one and queues it on
                // focusAndLensNode, then refreshes the active preview node.
                val currentApertureModel = renderModel.elvoLiaModel.currentApertureModel
                val apertureNode = processContext.focusAndLensNode
                val model = ApertureModel(currentApertureModel)
                apertureNode.requestAsync("submitData", ApertureSubmitTask(apertureNode, model, 3),
                    ApertureSubmitPendingTask(20, apertureNode, model))
                handlePreviewAction(PreviewAction.RefreshPreviewAction)
            }
            // Nothing sends these to this page.
            PreviewAction.CancelPreviewAction, PreviewAction.ExportPreviewAction -> {}
        }
    }

    fun handlePageAction(action: LifecycleAction) {
        when (action) {
            is LifecycleAction.BackPressAction -> {
                // Resubmits the image size and focus and lens parameters before leaving.
                // pixelCount is width times height of origFile, so a 4000 by 3000 image gives
                // 12,000,000. It is passed in both pixel-count slots, and the output scale is
                // derived from origFileMmd and that count.
                val model = currentPrjFile()
                val context = ElvoLiaRenderHolder.processContext
                if (context != null) {
                    val size = ImageSizes.getImageSize(model.origFile)
                    val pixelCount = size[0] * size[1]
                    context.importNode.submitSize(pixelCount)
                    val renderModel = model.renderModel
                    val extremeMode = renderModel.depthModel.isExtremeMode
                    val currentApertureModel = renderModel.elvoLiaModel.currentApertureModel
                    val lensCustomParamModel = renderModel.lensModel.lensCustomParamModel
                    val scale = ByteBufferEncoder.resolveChipScale()
                    val minRadius = ByteBufferEncoder.resolveQualityLimit()
                    val maxRadius = ElvoLiaRenderer.resolveOutputScale(model.origFileMmd, pixelCount)
                    context.focusAndLensNode.submitParams(scale, pixelCount, pixelCount, minRadius, maxRadius,
                        currentApertureModel, lensCustomParamModel, extremeMode)
                }
                // With a render context, the result image is copied to the thumbnail path on a
                // background thread and the project save is queued. The context is torn down
                // before finish. Without one, the page finishes first and the save is queued last.
                if (ElvoLiaRenderHolder.processContext != null) {
                    val resultPath = ElvoLiaPaths.getExportImagePath(
                        currentPrjFile().renderModel.elvoLiaModel.presetType, currentPrjFile().id)
                    val thumbnailPath = ElvoLiaPaths.getThumbPath(currentPrjFile().id)
                    ThreadUtil.runBackground(CopyFileTask(16, resultPath, thumbnailPath))
                    handlePageAction(LifecycleAction.ResumeAction)
                    MainThread.reset()
                    val renderContext = ElvoLiaRenderHolder.processContext
                    if (renderContext != null) {
                        // Teardown order is: clear pendingTag, call addRootNode, stop, then null
                        // the holder. After this, every handler here takes its null-context early
                        // return.
                        ElvoLiaRenderHolder.pendingTag = ""
                        renderContext.addRootNode()
                        ElvoLiaRenderHolder.processContext!!.stop()
                        ElvoLiaRenderHolder.processContext = null
                    }
                    pageContext?.finish()
                } else {
                    pageContext?.finish()
                    MainThread.reset()
                    val renderContext = ElvoLiaRenderHolder.processContext
                    if (renderContext != null) {
                        ElvoLiaRenderHolder.pendingTag = ""
                        renderContext.addRootNode()
                        ElvoLiaRenderHolder.processContext!!.stop()
                        ElvoLiaRenderHolder.processContext = null
                    }
                    handlePageAction(LifecycleAction.ResumeAction)
                }
            }
            // Builds a fresh PrjFileModel filled from the current project with
            // copyValueFromWithElvoLiaModel. It wraps that model in the runnable sent as the
            // message object.
            LifecycleAction.ResumeAction -> {
                val model = currentPrjFile()
                val copy = PrjFileModel()
                copy.copyValueFromWithElvoLiaModel(model)
                val message = ElvoLiaPaths.getHandler().obtainMessage()
                val what = ElvoLiaPaths.MESSAGE_WHAT
                message.what = what
                message.obj = PageTaskRunnable(copy, 13)
                // Removing pending MESSAGE_WHAT messages before sending means only the latest queued
                // save runs if several arrive before the handler processes them.
                ElvoLiaPaths.getHandler().removeMessages(what)
                ElvoLiaPaths.getHandler().sendMessage(message)
            }
            is LifecycleAction.StartEnterAnimationAction -> {
                // Raises the busy view and submits the compare ratio first. The coroutine then
                // hides the compare line, waits 100 ms, and runs a 1200 ms animator from 0 to 1.33
                // whose listeners receive this view model.
                busyFlow.update { it.copy(show = true) }
                handlePreviewAction(PreviewAction.DismissPreviewAction)
                viewModelScope.launch {
                    canvasStateFlow.update { it.copy(compareLineVisible = false) }
                    delay(100L)
                    val animator = ValueAnimator.ofFloat(0.0f, 1.33f)
                    animator.duration = 1200L
                    animator.addUpdateListener(ProgressAnimatorUpdateListener(this@ElvoLiaEditPageViewModel, action))
                    animator.addListener(AnimatorStateListener(this@ElvoLiaEditPageViewModel))
                    animator.start()
                }
            }
            LifecycleAction.ExitAnimationAction -> {
                // Reads the model after pushStack so that the undo stack is opened before any
                // edits on this page.
                val elvoLiaModel = currentPrjFile().renderModel.elvoLiaModel
                (currentPrjFile().opManager as OpManager2).pushStack()
                Analytics.logEvent("独立一键出片_编辑页_进入")
                // The face count picks which of the two entry events is logged.
                if (currentPrjFile().renderModel.tuneModel.tuneBeautyModel.faceCount > 0) {
                    Analytics.logEvent("独立一键出片_编辑页_进入_人像")
                } else {
                    Analytics.logEvent("独立一键出片_编辑页_进入_风景")
                }
                // The copy call is positional, so its argument order must match the
                // BottomFragmentViewState constructor. The aperture size is truncated with toInt,
                // so 12.7 shows as 12.
                bottomStateFlow.update {
                    val currentBeautyIntensity = currentPrjFile().renderModel.elvoLiaModel.currentBeautyIntensity
                    val intensity = currentPrjFile().renderModel.elvoLiaModel.currentAdjustModel.intensity
                    val hasFace = currentPrjFile().renderModel.tuneModel.tuneBeautyModel.faceCount > 0
                    val apertureSize = currentPrjFile().renderModel.elvoLiaModel.currentApertureModel.size.toInt()
                    val presetType = elvoLiaModel.presetType
                    it.copy(Tab.PrimaryTab, presetType, BottomLevel.MainLevel, hasFace, intensity,
                        currentBeautyIntensity, apertureSize)
                }
                canvasStateFlow.update { it.copy(originalImageRatio = lastRatio) }
            }
        }
    }

    fun handleBottomAction(action: BottomAction) {
        when (action) {
            is BottomAction.CategorySwitch -> {
                val elvoLiaModel = currentPrjFile().renderModel.elvoLiaModel
                if (action.newCategory == bottomStateFlow.value.tab) {
                    return
                }
                if (action.newCategory == Tab.TertiaryTab
                    && currentPrjFile().renderModel.tuneModel.tuneBeautyModel.faceCount == 0) {
                    ToastUtils.show(2131887606)
                    return
                }
                bottomStateFlow.update {
                    it.copy(
                        tab = action.newCategory,
                        presetType = elvoLiaModel.presetType,
                        colorIntensity = elvoLiaModel.currentAdjustModel.intensity,
                        beautyIntensity = elvoLiaModel.currentBeautyIntensity,
                        apertureIntensity = currentPrjFile().renderModel.elvoLiaModel.currentApertureModel.size.toInt()
                    )
                }
            }
            is BottomAction.ValueChange -> {
                val tab = bottomStateFlow.value.tab
                if (tab == Tab.PrimaryTab) {
                    // The session opens before the size changes, so the undo snapshot holds the
                    // old aperture.
                    beginOpSession(2131887611)
                    val value = action.value
                    // Maps the slider position onto the aperture size in piecewise-linear segments.
                    applyApertureSize((if (!(value < 0.0f)) {
                        when {
                            value <= 30.0f -> MathUtil.lerp(MathUtil.normalize(value, 0.0f, 30.0f), 0.0f, 5.0f)
                            value <= 60.0f -> MathUtil.lerp(MathUtil.normalize(value, 30.0f, 60.0f), 5.0f, 10.0f)
                            value <= 70.0f -> MathUtil.lerp(MathUtil.normalize(value, 60.0f, 70.0f), 10.0f, 15.0f)
                            value <= 80.0f -> MathUtil.lerp(MathUtil.normalize(value, 70.0f, 80.0f), 15.0f, 20.0f)
                            value <= 85.0f -> MathUtil.lerp(MathUtil.normalize(value, 80.0f, 85.0f), 20.0f, 25.0f)
                            value <= 90.0f -> MathUtil.lerp(MathUtil.normalize(value, 85.0f, 90.0f), 25.0f, 30.0f)
                            value <= 100.0f -> MathUtil.lerp(MathUtil.normalize(value, 90.0f, 100.0f), 30.0f, 33.0f)
                            else -> 33.0f
                        }
                    } else 0.0f).toInt())
                    // The slider value is read back from the model rather than taken from the raw
                    // input. applyApertureSize skips the write when the size is unchanged.
                    bottomStateFlow.update {
                        it.copy(apertureIntensity = currentPrjFile().renderModel.elvoLiaModel.currentApertureModel.size.toInt())
                    }
                    handlePreviewAction(PreviewAction.ResumeAction)
                    commitOpSession()
                } else if (tab == Tab.SecondaryTab) {
                    // The value is truncated and clamped to 0 through 100. For example, 104.6
                    // gives 100. The same intensity then drives both the render-arg mapping and
                    // the retouch mapping for the current preset.
                    beginOpSession(2131887612)
                    val intensity = MathUtil.clamp(action.value.toInt(), 0, 100)
                    val renderModel = currentPrjFile().renderModel
                    val presetType = currentPrjFile().renderModel.elvoLiaModel.presetType
                    val elvoLiaModel = renderModel.elvoLiaModel
                    elvoLiaModel.mapIntensityToRenderArgs(intensity, presetType)
                    val solvoVexModel = renderModel.tuneModel.solvoVexModel
                    elvoLiaModel.mapIntensityToSolvoVexIntensity(intensity, presetType, solvoVexModel)
                    commitOpSession()
                    bottomStateFlow.update { it.copy(colorIntensity = intensity) }
                    handlePreviewAction(PreviewAction.ResetPreviewAction)
                } else if (tab == Tab.TertiaryTab) {
                    // Only the beauty mapping runs here, and the displayed beautyIntensity is read
                    // back from the model after ClosePreviewAction has resubmitted it.
                    beginOpSession(2131887615)
                    val intensity = MathUtil.clamp(action.value.toInt(), 0, 100)
                    val renderModel = currentPrjFile().renderModel
                    val presetType = currentPrjFile().renderModel.elvoLiaModel.presetType
                    renderModel.elvoLiaModel.mapIntensityToBeautyModel(intensity, presetType)
                    commitOpSession()
                    handlePreviewAction(PreviewAction.ClosePreviewAction)
                    bottomStateFlow.update {
                        it.copy(beautyIntensity = currentPrjFile().renderModel.elvoLiaModel.currentBeautyIntensity)
                    }
                }
            }
            is BottomAction.CompareRatioChange -> {
                // Unlike RefreshOriginalRatio, this also submits the ratio to the render nodes.
                lastRatio = action.ratio
                canvasStateFlow.update { it.copy(originalImageRatio = action.ratio) }
                handlePreviewAction(PreviewAction.RefreshPreviewActionWithSubmitRatio(lastRatio))
            }
            BottomAction.CompareToggle -> {
                // The visibility is read before the update. Hiding the line submits 0, and showing
                // it submits lastRatio. Both paths reset originalImageRatio to lastRatio.
                val shown = canvasStateFlow.value.compareLineVisible
                canvasStateFlow.update { it.copy(compareLineVisible = !shown, originalImageRatio = lastRatio) }
                if (shown) {
                    handlePreviewAction(PreviewAction.RefreshPreviewActionWithSubmitRatio(0.0f))
                } else {
                    handlePreviewAction(PreviewAction.RefreshPreviewActionWithSubmitRatio(lastRatio))
                }
            }
            BottomAction.ComparePress -> {
                // Press and release must pair. A release without a press restores savedRatio's
                // default of 0.5 and shows the line.
                savedRatio = submitRatio
                compareLineShown = canvasStateFlow.value.compareLineVisible
                canvasStateFlow.update { it.copy(compareLineVisible = false) }
                handlePreviewAction(PreviewAction.RefreshPreviewActionWithSubmitRatio(1.0f))
            }
            BottomAction.CompareRelease -> {
                handlePreviewAction(PreviewAction.RefreshPreviewActionWithSubmitRatio(savedRatio))
                canvasStateFlow.update { it.copy(compareLineVisible = compareLineShown) }
            }
            BottomAction.Back -> {
                handlePageAction(LifecycleAction.BackPressAction(false))
            }
            BottomAction.OpenSheet -> {
                handleRefreshAction(RefreshAction.ShowSheet)
            }
            is BottomAction.Save -> {
                // The sheet is hidden before the context check, so it closes even when the save
                // cannot proceed.
                handleRefreshAction(RefreshAction.HideSheet)
                val processContext = ElvoLiaRenderHolder.processContext ?: return
                val context = pageContext
                if (context != null) {
                    val launchParams = context.taskState
                    // The purchase page opens at most once per view model, only for a page opened
                    // with free tries (source 1) and only without the camera benefit or a valid
                    // vip item. The export continues either way.
                    if (launchParams != null && context.isFreeTrial && !purchaseShown) {
                        if (!NewUserBenefitManager.isCameraBenefitActive()
                            && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                            purchaseShown = true
                            PurchasePageContext(PageNavigator.Holder.instance, PageInfo("独立一键出片_编辑页")).showThisPage()
                        }
                    }
                }
                showViewFlow.update { it.copy(show = true) }
                // Outside direct save, the params and aperture preset are reapplied, and the
                // export node writes to a new file in the export directory named by the current
                // milliseconds with a ".JPG" suffix.
                if (!ExportMode.instance.isDirectSave()) {
                    ElvoLiaRenderer.applyRenderParams(currentPrjFile())
                    ElvoLiaRenderer.applyAperturePreset(currentPrjFile())
                    val exportPath = ElvoLiaPaths.getExportDir(currentPrjFile().id) + File.separator +
                            System.currentTimeMillis() + ".JPG"
                    val exportNode = processContext.exportNode
                    exportNode.submitExport(exportPath)
                    exportNode.notifyUnknownResult(ExportDoneCallback(2, this, action))
                } else {
                    val exportPath = ElvoLiaPaths.getExportImagePath(
                        currentPrjFile().renderModel.elvoLiaModel.presetType, currentPrjFile().id)
                    // Direct save writes the already-rendered preset image to the album on the IO
                    // dispatcher. It then branches on the result back on the viewModelScope
                    // dispatcher.
                    viewModelScope.launch {
                        var saveResult: MediaSaveResult? = null
                        withContext(Dispatchers.IO) {
                            saveResult = MediaUtil.saveImageToAlbum(App.context, File(exportPath))
                        }
                        if (saveResult!!.isSaveSuccess) {
                            saveSuccess(this@ElvoLiaEditPageViewModel, action.tiny)
                        } else {
                            onExportFailed()
                        }
                    }
                }
            }
            is BottomAction.PresetSwitch -> {
                val processContext = ElvoLiaRenderHolder.processContext ?: return
                val elvoLiaModel = currentPrjFile().renderModel.elvoLiaModel
                val presetType = elvoLiaModel.presetType
                // Choosing the active preset only reactivates and refreshes the preview node, with
                // no remapping and no file render.
                if (action.presetType == elvoLiaModel.presetType) {
                    processContext.dispatcher.activateNode("ElvoLiaPreviewNode")
                    ElvoLiaRenderer.applyRenderParams(currentPrjFile())
                    showViewFlow.update { it.copy(show = true) }
                    processContext.previewNode.notifyUnknownResult(PresetAppliedCallback(this, 12))
                    return
                }
                showViewFlow.update { it.copy(show = true) }
                val adjustRenderMap = elvoLiaModel.adjustRenderMap
                val newPresetType = action.presetType
                val model = adjustRenderMap[newPresetType]
                // A preset with no stored entry starts at intensity 80. The beauty mapping does
                // the same with beautyIntensityMap.
                val intensity = model?.intensity ?: 80
                elvoLiaModel.mapIntensityToRenderArgs(intensity, newPresetType)
                val solvoVexModel = currentPrjFile().renderModel.tuneModel.solvoVexModel
                elvoLiaModel.mapIntensityToSolvoVexIntensity(intensity, newPresetType, solvoVexModel)
                val beautyIntensity = elvoLiaModel.beautyIntensityMap[newPresetType]
                elvoLiaModel.mapIntensityToBeautyModel(beautyIntensity ?: 80, newPresetType)
                // presetType is switched only after the mappings run with newPresetType passed
                // explicitly. The local presetType read above still holds the old preset for
                // PresetSelectCallback.
                elvoLiaModel.presetType = newPresetType
                val resultPath = ElvoLiaPaths.getExportImagePath(newPresetType, currentPrjFile().id)
                // A result image already on disk for the new preset is reused through
                // scheduleSubmit. Otherwise the project is rendered to that path first, and the
                // callback carries the old preset type.
                if (FileUtil.exists(resultPath)) {
                    val firstLevelNode = processContext.firstLevelPreviewNode
                    firstLevelNode.scheduleSubmit(resultPath)
                    firstLevelNode.notifyUnknownResult(ElvoLiaActionCallback(this, elvoLiaModel, action, 0))
                } else {
                    ElvoLiaRenderer.renderToFile(currentPrjFile(), resultPath,
                        PresetSelectCallback(processContext, resultPath, elvoLiaModel, presetType, this, action))
                }
            }
            BottomAction.Reset -> {
                val tab = bottomStateFlow.value.tab
                if (tab == Tab.PrimaryTab) {
                    // Only this branch needs the render context, and it returns before opening a
                    // session when the context is missing.
                    val processContext = ElvoLiaRenderHolder.processContext ?: return
                    val elvoLiaModel = currentPrjFile().renderModel.elvoLiaModel
                    beginOpSession(2131887613)
                    // The default aperture size is truncated to an Int before applyApertureSize.
                    // That method skips vibration and sound when the size is already the default.
                    applyApertureSize(elvoLiaModel.getDefApertureSize().toInt())
                    bottomStateFlow.update {
                        it.copy(apertureIntensity = currentPrjFile().renderModel.elvoLiaModel.currentApertureModel.size.toInt())
                    }
                    showViewFlow.update { it.copy(show = true) }
                    ElvoLiaRenderer.applyAperturePreset(currentPrjFile())
                    commitOpSession()
                    processContext.previewNode.notifyUnknownResult(RateCallback(this, 6) as Consumer<LoadProgress>)
                } else if (tab == Tab.SecondaryTab) {
                    // The color and beauty resets both restore 80, the same default PresetSwitch
                    // uses for presets with no stored value.
                    beginOpSession(2131887613)
                    val renderModel = currentPrjFile().renderModel
                    val presetType = currentPrjFile().renderModel.elvoLiaModel.presetType
                    val elvoLiaModel = renderModel.elvoLiaModel
                    elvoLiaModel.mapIntensityToRenderArgs(80, presetType)
                    val solvoVexModel = renderModel.tuneModel.solvoVexModel
                    elvoLiaModel.mapIntensityToSolvoVexIntensity(80, presetType, solvoVexModel)
                    commitOpSession()
                    bottomStateFlow.update { it.copy(colorIntensity = 80) }
                    handlePreviewAction(PreviewAction.ResetPreviewAction)
                } else if (tab == Tab.TertiaryTab) {
                    beginOpSession(2131887613)
                    val renderModel = currentPrjFile().renderModel
                    val presetType = currentPrjFile().renderModel.elvoLiaModel.presetType
                    renderModel.elvoLiaModel.mapIntensityToBeautyModel(80, presetType)
                    commitOpSession()
                    handlePreviewAction(PreviewAction.ClosePreviewAction)
                    bottomStateFlow.update {
                        it.copy(beautyIntensity = currentPrjFile().renderModel.elvoLiaModel.currentBeautyIntensity)
                    }
                }
            }
            is BottomAction.ExitSecondLevel -> {
                val processContext = ElvoLiaRenderHolder.processContext ?: return
                // Ignored while showView is up, which is the state the render branches set while
                // they work.
                if (showViewFlow.value.show) {
                    return
                }
                // Applying commits the undo stack, renders the current preset to its result file,
                // and then, in the render callback, schedules that file on the first-level node.
                // Cancelling reverts the stack and reuses the file already on disk.
                if (action.apply) {
                    (currentPrjFile().opManager as OpManager2).commitStack(2131887632, AppLifecycleTask(3), AppLifecycleTask(2))
                    showViewFlow.update { it.copy(show = true) }
                    ElvoLiaRenderer.applyRenderParams(currentPrjFile())
                    val resultPath = ElvoLiaPaths.getExportImagePath(
                        currentPrjFile().renderModel.elvoLiaModel.presetType, currentPrjFile().id)
                    ElvoLiaRenderer.renderToFile(currentPrjFile(), resultPath) { _: Boolean ->
                        ElvoLiaRenderer.applyRenderParams(currentPrjFile())
                        processContext.firstLevelPreviewNode.scheduleSubmit(resultPath)
                        processContext.previewNode.notifyUnknownResult(SecondLevelExitCallback(1, processContext, this))
                    }
                } else {
                    val context = ElvoLiaRenderHolder.processContext ?: return
                    (currentPrjFile().opManager as OpManager2).revertStack()
                    val resultPath = ElvoLiaPaths.getExportImagePath(
                        currentPrjFile().renderModel.elvoLiaModel.presetType, currentPrjFile().id)
                    val firstLevelNode = context.firstLevelPreviewNode
                    firstLevelNode.scheduleSubmit(resultPath)
                    context.dispatcher.activateNode("ElvoLiaFirstLevelPreviewNode")
                    showViewFlow.update { it.copy(show = true) }
                    firstLevelNode.notifyUnknownResult(DispatchConsumer2(this, 7) as Consumer<LoadProgress>)
                }
            }
            is BottomAction.TouchPoint -> {
                // Touches count only at SecondaryLevel. The point is published first, and then a
                // depth sample at the same coordinates is posted to the render context with
                // FocusApertureCallback.
                if (bottomStateFlow.value.bottomLevel != BottomLevel.SecondaryLevel) {
                    return
                }
                val processContext = ElvoLiaRenderHolder.processContext ?: return
                viewModelScope.launch {
                    pointChannel.send(PointF(action.x, action.y))
                }
                val x = action.x
                val callback = FocusApertureCallback(action, this)
                val depthNode = processContext.depthNode
                val y = action.y
                processContext.postRunnable(DepthSampleTask(depthNode, x, y, callback))
            }
            BottomAction.ShowWait -> {
                waitFlow.update { it.copy(show = true) }
            }
            BottomAction.HideWait -> {
                waitFlow.update { it.copy(show = false) }
            }
            BottomAction.Dismiss -> {
                dismissFlow.update { it.copy(show = false) }
            }
        }
    }

    /**
     * The overlay's user actions. The save-overlay taps are sent for the record only; no function
     * of this view model handles them, so they change nothing here.
     */
    fun onUserAction(action: UserAction) {
    }

    /**
     * Only HideSaveTips, RefreshCanvas, RefreshFrame, RefreshOriginalRatio, the two level changes,
     * and the sheet toggles change state here.
     */
    fun handleRefreshAction(action: RefreshAction) {
        when (action) {
            RefreshAction.HideSaveTips -> {
                saveTipsFlow.update { it.copy(show = false) }
            }
            RefreshAction.RefreshCanvas -> {
                busyFlow.update { it.copy(show = false) }
            }
            RefreshAction.RefreshFrame -> {
                busyFlow.update { it.copy(show = true) }
            }
            is RefreshAction.RefreshOriginalRatio -> {
                // This updates the stored split and the canvas only. Nothing is submitted to the
                // nodes until a later compare or dismiss action.
                lastRatio = action.originalRatio
                canvasStateFlow.update { it.copy(originalImageRatio = lastRatio) }
            }
            RefreshAction.ToPrimaryLevel -> {
                // Without a render context, the level does not change and no animation runs.
                if (ElvoLiaRenderHolder.processContext == null) {
                    return
                }
                ElvoLiaRenderer.applyRenderParams(currentPrjFile())
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.duration = 300L
                // The level is switched before the animator starts, so collectors see MainLevel
                // during the whole 300 ms run.
                bottomStateFlow.update { it.copy(bottomLevel = BottomLevel.MainLevel) }
                animator.addUpdateListener(IntensityAnimatorListener(this))
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        busyFlow.update { it.copy(show = false) }
                        // Progress ends at 1.0, then is immediately reset to 0.0 and not running.
                        // Only this direction also clears showView.
                        animProgressFlow.update { it.copy(1.0f, true, AnimationType.Reversed) }
                        animProgressFlow.update { it.copy(0.0f, false, AnimationType.Reversed) }
                        showViewFlow.update { it.copy(show = false) }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        animProgressFlow.update { it.copy(0.0f, true, AnimationType.Reversed) }
                    }
                })
                animator.start()
            }
            RefreshAction.ToSecondaryLevel -> {
                if (ElvoLiaRenderHolder.processContext == null) {
                    return
                }
                ElvoLiaRenderer.applyRenderParams(currentPrjFile())
                val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                animator.duration = 300L
                // Entering the secondary level always resets the tab to PrimaryTab.
                bottomStateFlow.update {
                    it.copy(tab = Tab.PrimaryTab, bottomLevel = BottomLevel.SecondaryLevel)
                }
                animator.addUpdateListener(IntensityAnimatorListener(this))
                animator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        busyFlow.update { it.copy(show = false) }
                        animProgressFlow.update { it.copy(1.0f, true, AnimationType.Running) }
                        animProgressFlow.update { it.copy(0.0f, false, AnimationType.Running) }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                        animProgressFlow.update { it.copy(0.0f, true, AnimationType.Running) }
                    }
                })
                animator.start()
            }
            RefreshAction.HideSheet -> {
                sheetFlow.update { it.copy(show = false) }
            }
            RefreshAction.ShowSheet -> {
                sheetFlow.update { it.copy(show = true) }
            }
            // The other pages' refreshes name no state of this page.
            RefreshAction.RefreshPreview, RefreshAction.RefreshTabs, RefreshAction.RefreshPresets,
            RefreshAction.RefreshExport, RefreshAction.RefreshBottomPanel -> {}
        }
    }

    /** Run after a touch sets the focus (FocusApertureCallback), whether or not that threw. */
    fun restoreFocusState() {
        // Nothing in the program shows which state a focus touch leaves to restore.
    }

    /**
     * Hides the busy view and shows the tips. multiFacesDeleted becomes the tips' exit flag.
     */
    fun showSaveTips(multiFacesDeleted: Boolean) {
        showViewFlow.update { it.copy(show = false) }
        saveTipsFlow.update { it.copy(show = true, exit = multiFacesDeleted) }
    }

    /**
     * This does nothing when the project has no op manager or no session is open. Otherwise it
     * snapshots the render model as the redo model and clears the session. The session is closed
     * and stateEvents emits even when the op was not pushed.
     */
    fun commitOpSession() {
        if (currentPrjFile().opManager != null) {
            if (opSession != null) {
                val renderModel = opSession!!.fileModel.renderModel
                opSession!!.op.redoModel = RenderModel(renderModel)
                opSession!!.op.redoCallback = DeferredRunnable(this, 7)
                val session = opSession!!
                val op = session.op
                // Only record the operation if the render model actually changed.
                if (!op.undoModel.isTheSameAsAno(op.redoModel)) {
                    (session.fileModel.opManager as OpManager2).pushOp(session.op)
                }
                session.op = null
                opSession = null
                viewModelScope.launch {
                    stateEvents.emit(1)
                }
            }
        }
    }

    /**
     * Always opens a new recorder, replacing any open one without pushing it. The undo snapshot is
     * a new RenderModel built from the current one, so it must run before the model changes.
     */
    fun beginOpSession(titleRes: Int) {
        if (currentPrjFile().opManager == null || opSession != null) {
            opSession = null
        }
        val model = currentPrjFile()
        opSession = ElvoLiaOp.ElvoLiaRecorder(titleRes, model)
        opSession!!.op.undoModel = RenderModel(model.renderModel)
        opSession!!.op.undoCallback = DeferredRunnable(this, 7)
    }

    /**
     * This is a no-op when the new size equals the current one by MathUtil.Floats.isEqual.
     * Otherwise it stores the size, vibrates when the model reports a vibration value and a page
     * context exists, and posts the scroll sound on the sound service's handler when that effect
     * is enabled.
     */
    fun applyApertureSize(size: Int) {
        val renderModel = currentPrjFile().renderModel
        val currentApertureModel = renderModel.elvoLiaModel.currentApertureModel
        val currentSize = currentApertureModel.size
        val newSize = size.toFloat()
        if (MathUtil.Floats.isEqual(currentSize, newSize)) {
            return
        }
        currentApertureModel.size = newSize
        if (currentApertureModel.isVibrationValue) {
            val context: BasePageContext<*>? = pageContext
            if (context != null) {
                DeviceUtils.vibrate(context.activity as Activity)
            }
        }
        val soundManager = SoundEffectService.INSTANCE
        if (soundManager.model.apertureScrollSoundEffectEnabled) {
            soundManager.handler.post(DeferredUiTask(2131820682, 2, soundManager))
        }
    }

    companion object {
        /**
         * Static so that callbacks can reach it with the view model as an argument. It clears busy
         * before the context check, then logs the save events and notifies the first-level preview
         * node with the tiny flag.
         */
        @JvmStatic
        fun saveSuccess(viewModel: ElvoLiaEditPageViewModel, tiny: Boolean) {
            viewModel.handleRefreshAction(RefreshAction.RefreshCanvas)
            val processContext = ElvoLiaRenderHolder.processContext ?: return
            val elvoLiaModel = viewModel.currentPrjFile().renderModel.elvoLiaModel
            Analytics.logEvent("独立一键出片_编辑页_保存成功")
            // Pages with faces log the portrait event. Otherwise, only preset types 4, 5 and 6 log
            // a paywall export label, and other types log nothing here.
            if (elvoLiaModel.beautyModel.faceCount > 0) {
                Analytics.logEvent("独立一键出片_编辑页_保存成功_人像")
            } else {
                when (elvoLiaModel.presetType) {
                    4 -> {
                        PaywallEventLogger.logExportSelneTro("明亮")
                    }
                    5 -> {
                        PaywallEventLogger.logExportSelneTro("暗调")
                    }
                    6 -> {
                        PaywallEventLogger.logExportSelneTro("人文")
                    }
                }
            }
            // This tracker runs regardless of faces, and only preset types 1 through 4 record a
            // label.
            when (elvoLiaModel.presetType) {
                1 -> {
                    SaveSuccessTracker.instance.saveFaceSuccess("柔和")
                }
                3 -> {
                    SaveSuccessTracker.instance.saveFaceSuccess("原生")
                }
                2 -> {
                    SaveSuccessTracker.instance.saveFaceSuccess("立体")
                }
                4 -> {
                    SaveSuccessTracker.instance.saveFaceSuccess("风景")
                }
            }
            // The free-trial save event is logged only when neither the camera benefit nor a valid
            // vip item exists, and only for a page opened as a free trial.
            if (!(NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))) {
                val pageContext = viewModel.pageContext
                if (pageContext != null && pageContext.isFreeTrial) {
                    Analytics.logEvent("独立一键出片_免费试用_保存成功")
                }
            }
            processContext.firstLevelPreviewNode.notifyUnknownResult(PageContextCallback(viewModel, tiny))
        }
    }
}
