/*
 * A single Runnable that performs one of many small deferred actions, chosen by an integer code,
 * on an untyped payload. run casts the payload to the type for that code. It then sets a flag,
 * calls one method, or dispatches a SCALE event or refresh on the target's page context. Code 5 is
 * the largest branch: it steps through a two-part smart retouch mask guide, tracked by two
 * persisted keys. Callers must pair each code with its matching payload type.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD

import editor.action.RefreshAction
import torlaRex.SelneTroTouchPage
import android.util.Log
import android.view.View
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroController
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ResultSavedTipOverlay
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.depthserver.DepthServerManager
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.DepthServerTask
import com.weltetec.depthEditor.databinding.DialogContactUsBinding
import com.weltetec.frame.res.art.PhotoFrameArtConfigLoader
import app.dialogs.EnhanceUploadState
import app.page.flare.LensBlurGestureHandler
import app.frame.FrameResCache
import app.splash.guide.UserInfoProtectionGuideView
import app.preview.PreviewController
import app.zendatia.ZendaTiaAnimator
import solvovex.MaskState
import app.context.ThreadUtil
import app.page.overlay.RenderStartTask

/**
 * 按 actionType 分派执行的 Runnable，payload 为对应的目标对象。
 */
class TuneHdActionRunnable(
    private val payload: Any,
    private val actionType: Int,
) : Runnable {
    /**
     * The payload must be the type this actionType casts to, or the cast throws
     * ClassCastException. Any value outside 0 to 18 does nothing.
     */
    override fun run() {
        // Codes 0 and 12 have no branch, so like any other unlisted value they do nothing.
        when (actionType) {
            1 -> {
                val vm = payload as SelneTroTouchPage
                vm.hasPendingTouch = true
            }
            2 -> {
                val item = payload as LensBlurGestureHandler
                item.delayedReady = true
            }
            3 -> {
                val controller = payload as SelneTroController
                controller.onTaskFinished()
            }
            4 -> {
                val item = payload as RenderStartTask
                // The running check makes this one-shot: it clears the flag before dispatching
                // SCALE, so a second run with the same task does nothing.
                if (item.running) {
                    item.running = false
                    item.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            }
            5 -> {
                val item = payload as MaskState
                val context: BasePageContext<*>? = item.pageContext
                // Nothing happens unless the context is an edit page and solvoVexPage is visible.
                // A null context fails the is-check.
                if (context is BaseEditPageContext && context.serviceManager.solvoVexPage.visible) {
                    val mmkv = SpHelper.mmkv
                    // Both keys true means both guide steps are done. Guide two, guide one and the
                    // mask item are all hidden, and SCALE is dispatched only for views that were
                    // actually visible.
                    if (mmkv.getBoolean(SP_SMART_RETOUCH_GUIDE_1, false) && mmkv.getBoolean(SP_SMART_RETOUCH_GUIDE_2, false)) {
                        context.editPageController.guideTwoState.let { _2ndLMenuTextView ->
                            if (_2ndLMenuTextView.visible) {
                                _2ndLMenuTextView.visible = false
                                _2ndLMenuTextView.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                            }
                        }
                        context.editPageController.guideOneState.hide()
                        if (item.visible) {
                            item.visible = false
                            context.dispatchEvent(Event.EventPresets.SCALE)
                        }
                    } else {
                        // The selected category picks which guide step to show. Categories other
                        // than the three listed change nothing.
                        val fVGenCategoryId = context.serviceManager.solvoVexPage.selectedCategoryId
                        if (fVGenCategoryId == "SMART_RETOUCH_SCENES") {
                            // For scenes with both keys false, key 1 is written and guide one is
                            // shown. On a later run, with key 1 true and key 2 false, key 2 is
                            // written, guide one is hidden and guide two is shown.
                            if (!mmkv.getBoolean(SP_SMART_RETOUCH_GUIDE_1, false)) {
                                SpHelper.putValue(true, SP_SMART_RETOUCH_GUIDE_1)
                                context.editPageController.guideOneState.let { solvoVexMaskGuideTip ->
                                    if (!solvoVexMaskGuideTip.visible) {
                                        solvoVexMaskGuideTip.visible = true
                                        solvoVexMaskGuideTip.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                                    }
                                }
                            } else {
                                SpHelper.putValue(true, SP_SMART_RETOUCH_GUIDE_2)
                                context.editPageController.guideOneState.hide()
                                context.editPageController.guideTwoState.let { _2ndLMenuTextView2 ->
                                    if (!_2ndLMenuTextView2.visible) {
                                        _2ndLMenuTextView2.visible = true
                                        _2ndLMenuTextView2.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                                    }
                                }
                            }
                        } else if (fVGenCategoryId == "SMART_RETOUCH_PORTRAIT") {
                            // Portrait writes both keys and jumps straight to guide two, skipping
                            // guide one.
                            SpHelper.putValue(true, SP_SMART_RETOUCH_GUIDE_1)
                            SpHelper.putValue(true, SP_SMART_RETOUCH_GUIDE_2)
                            context.editPageController.guideOneState.hide()
                            context.editPageController.guideTwoState.let { _2ndLMenuTextView3 ->
                                if (!_2ndLMenuTextView3.visible) {
                                    _2ndLMenuTextView3.visible = true
                                    _2ndLMenuTextView3.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                                }
                            }
                        } else if (fVGenCategoryId == "SMART_RETOUCH_REPAIR") {
                            // Repair writes key 2 first. It shows guide one only if key 1 was
                            // unset, and writes key 1 at the same time. If key 1 was already true,
                            // only key 2 is written and no guide is shown.
                            SpHelper.putValue(true, SP_SMART_RETOUCH_GUIDE_2)
                            if (!mmkv.getBoolean(SP_SMART_RETOUCH_GUIDE_1, false)) {
                                SpHelper.putValue(true, SP_SMART_RETOUCH_GUIDE_1)
                                context.editPageController.guideOneState.let { solvoVexMaskGuideTip2 ->
                                    if (!solvoVexMaskGuideTip2.visible) {
                                        solvoVexMaskGuideTip2.visible = true
                                        solvoVexMaskGuideTip2.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            6 -> {
                val item = payload as ZendaTiaAnimator
                item.tick()
            }
            7 -> {
                val item = payload as EnhanceUploadState
                item.rotateMessage()
            }
            8 -> {
                // animatePanel is called with false.
                val _TransitionPanel = payload as PromotionDialogPresenter<*>
                _TransitionPanel.animatePanel(false)
            }
            9 -> {
                val item = payload as ResultSavedTipOverlay
                // A null pageContext skips the refresh through the safe call.
                item.pageContext?.handleRefreshAction(RefreshAction.RefreshFrame)
            }
            10 -> {
                val item = payload as ElvoLiaPageContext
                // state is set to 4 before notifyUpdate, so the update sees the new value.
                item.state = 4
                item.notifyUpdate()
            }
            11 -> {
                val item = payload as PortfolioPageContext
                item.refreshPage()
            }
            13 -> {
                val binding = payload as DialogContactUsBinding
                binding.tvCopyTips.setVisibility(View.GONE)
            }
            14 -> {
                val userInfoProtectionGuideView = payload as UserInfoProtectionGuideView
                // This runs only when the view has a state that is awaiting confirmation. The
                // hasPage check keeps a second WebDetailPageContext from being opened.
                userInfoProtectionGuideView.state?.let { userInfoProtectionGuideState ->
                    if (userInfoProtectionGuideState.awaitingConfirm) {
                        val application = userInfoProtectionGuideState.context.pageManager
                        if (!application.hasPage(WebDetailPageContext::class.java)) {
                            WebDetailPageContext(application, 0).showThisPage()
                        }
                    }
                }
            }
            15 -> {
                val task = payload as DepthServerTask
                // checkThread is called before the listener map is read.
                ThreadUtil.checkThread()
                // Listeners are keyed by task id. If no listener is registered for this id, the
                // task change is dropped.
                val item4 = DepthServerManager.listeners[task.id]
                item4?.onTaskChanged(task)
            }
            16 -> {
                val _PhotoFrameArtConfigLoader = payload as PhotoFrameArtConfigLoader
                // The static loadAsync is given the payload itself.
                PhotoFrameArtConfigLoader.loadAsync(_PhotoFrameArtConfigLoader)
            }
            17 -> {
                val item = payload as FrameResCache
                item.ready = true
            }
            18 -> {
                val binding2 = payload as PreviewController
                // Any Exception from ensureInitialized is logged under the "PreviewController" tag
                // and swallowed, so run does not throw.
                try {
                    binding2.ensureInitialized()
                } catch (e: Exception) {
                    Log.e("PreviewController", "init: ", e)
                }
            }
        }
    }

    companion object {
        /**
         * Key 1 records that guide one has been handled, and key 2 that guide two has been
         * handled. Code 5 reads both.
         */
        private val SP_SMART_RETOUCH_GUIDE_1 = "SP_KEY_SMART_RETOUCH_GUIDE_1"
        private val SP_SMART_RETOUCH_GUIDE_2 = "SP_KEY_SMART_RETOUCH_GUIDE_2"
    }
}
