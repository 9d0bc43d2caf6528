/*
 * Packs many unrelated deferred jobs into one Runnable. The constructor fixes an opaque target and
 * an integer action code. run() casts the target to the type that code expects and performs one
 * small step on it. Most branches touch UI or page state, often ending with a page-state update
 * event. A few do heavier work, such as writing a project file under a lock or reading frame
 * configs from assets, and then post follow-up runnables to the main handler. Codes without their
 * own branch fall to the else branch, which expects a SizedFilter.
 */
package app.edit.frame

import android.animation.ValueAnimator
import android.opengl.GLES20
import android.util.Log
import animation.DepthPerspectiveRenderNode
import app.beauty.presets.TuneFilterParamsLoader
import app.beauty.presets.TuneMotionBlurConfigRepository
import app.depth.OrigImageAndDepthNode
import app.dispatch6.CallbackTask
import app.dispatch6.CommonUtils
import branovia.LogBranoViaConfig
import peldanor.ColorSetting
import gl4.SizedFilter
import app.home.NationalDayCountdown
import app.dalnoza.menu.FlareMenuPage
import app.editor.ListResultHandler
import app.prinonex.PrinoNexConfig
import app.page.overlay.BriraRiaLoadingAnimator
import editor.action.PreviewAction
import app.prjfile.save.BuildScheduler
import app.prjfile.save.JsonUtil
import app.promocode.PromoCodeCallback
import textspan.RecyclerScrollUtil
import lanvavo.LanvaVoCanvasHolder
import app.task3.TaskQueue
import util.MainThread
import app.toast.ToastUtils
import app.tune2.DispatchRunnable
import app.tutorial.TutorialResManager
import tutorial.TutorialInfo
import util.ApertureAdjustCallback
import app.page.vipexpire.VipExpirePresenter
import com.fasterxml.jackson.core.JsonProcessingException
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneBase._2ndLMenuTuneBaseParamsTabConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetEffectImageViewHolder
import com.weltetec.depthEditor.app.page.home.sideSlideView.BlurSlideEndListener
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlidePresenter
import com.weltetec.depthEditor.app.page.home.sideSlideView.SlideAnimatorUpdateListener
import com.weltetec.depthEditor.app.page.home.springFestivalCoupon2026Promotion.SpringFestivalIconPresenter
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ElvoLiaOverlayFragment
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.confirmAgreementBeforeLoginView.ConfirmAgreementBeforeLoginView
import com.weltetec.depthEditor.app.page.setting.BaseSettingPageContext
import com.weltetec.depthEditor.app.serviceManager.portraitBody.RunnableTaskDispatcher
import com.weltetec.frame.res.art.PhotoFrameConfig
import com.weltetec.frame.res.art.PhotoFrameConfigCache
import geometry.PointMath

/**
 * Both fields are fixed at construction, so one instance performs the same action each time it
 * runs. If the target is not of the type its code expects, run() throws a ClassCastException.
 */
class TaskRunner(
    val target: Any?,
    val action: Int
) : Runnable {
    /**
     * Runs on whatever thread the instance is handed to; only branch 27 moves work elsewhere, by
     * posting to MainThread.mainHandler.
     */
    override fun run() {
        when (action) {
            0 -> {
                val fragment = target as FrameEditPanel
                // Nothing happens while binding is null, which is what makes the later binding!!
                // hold.
                if (fragment.binding != null) {
                    val state = fragment.state
                    val k = state.styleKey
                    // Color styles have no entry in the texture list, so they map to -1; a texture
                    // key that indexOf cannot find also gives -1, and in both cases no scroll
                    // happens.
                    val index = if (FrameModelHelper.isColorStr(k)) -1 else state.textureListData.indexOf(k)
                    if (index >= 0) {
                        RecyclerScrollUtil.scrollToCenter(fragment.binding!!.rvTextureList, index)
                    }
                }
            }
            1 -> {
                // The list is stored before the loop, so every waiting callback receives the same
                // list that later readers of paramModels see.
                PrinoNexConfig.paramModels = target as List<_2ndLMenuTuneBaseParamsTabConfigModel>
                val m = PrinoNexConfig.loadCallbacks
                val itr = m.iterator()
                while (itr.hasNext()) {
                    itr.next().onResult(PrinoNexConfig.paramModels)
                }
                PrinoNexConfig.loaded = false
                // Waiters are cleared only after all of them have been called, so each one in the
                // list at this point is called once by this branch.
                m.clear()
            }
            2 -> (target as TuneMotionBlurConfigRepository).loading = false
            3 -> (target as FlareMenuPage).reloadFlareList()
            4 -> (target as ColorSetting).refresh()
            // A null callback is skipped by the safe call; otherwise it receives 0.0 with 2.
            5 -> (target as DepthPerspectiveRenderNode.PerspectiveCallback?)?.onValueChanged(0.0f, 2)
            6 -> {
                val config = target as LogBranoViaConfig
                // Loading starts only when a data list exists; ListResultHandler gets that list
                // together with code 4.
                config.dataList?.let {
                    TuneFilterParamsLoader.INSTANCE.getModels(ListResultHandler(it, 4))
                }
            }
            8 -> (target as BriraRiaLoadingAnimator).tick()
            9 -> {
                (target as ProjectEditSettingController).dismissTip()
                ToastUtils.show(R.string.estimate_finish)
            }
            10 -> {
                val context = target as ImageEnhancePageContext
                // The censor wait is cleared before the update is dispatched, so listeners see the
                // page as idle; the task start that onStartPage deferred then runs.
                context.censorPending = false
                context.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                context.runIfActive()
            }
            11 -> {
                val presenter = target as VipExpirePresenter
                val e = Event.EventPresets.EVENT_PAGE_STATE_UPD
                // Only dispatches the update; nothing on the presenter is changed here.
                presenter.pageContext.dispatchEvent(e)
            }
            12 -> {
                val holder = target as NationalDayCountdown
                holder.buildNationalCountdownText()
            }
            13 -> (target as NewYearPromotionDialog<*>).animateDialog(false)
            14 -> {
                val holder = target as PresetEffectImageViewHolder
                val drateTecNode = holder.effectItem!!
                // Unlocking and the event happen only on the change from locked to unlocked, so
                // repeated runs dispatch at most once until the item is locked again.
                if (drateTecNode.locked) {
                    drateTecNode.locked = false
                    drateTecNode.dispatchEvent()
                }
            }
            15 -> {
                val sideSlidePresenter = target as SideSlidePresenter
                val offset = sideSlidePresenter.blurTouchListener.dragOffset
                // Animates from the current drag offset back to 0 over 200 ms; for example, an
                // offset of 120 ends at 0.
                val ofFloat = ValueAnimator.ofFloat(offset, 0.0f)
                ofFloat.addUpdateListener(SlideAnimatorUpdateListener(sideSlidePresenter))
                ofFloat.duration = 200L
                ofFloat.addListener(BlurSlideEndListener(sideSlidePresenter, offset))
                // blurAnimating is set before start(), so it is already true when the first update
                // callback fires; the end listener is given the starting offset.
                sideSlidePresenter.blurAnimating = true
                ofFloat.start()
            }
            16 -> {
                val holder = target as SpringFestivalIconPresenter<*>
                holder.updateTimeLeft()
            }
            // The target must be a one-argument function taking a Boolean; it is called with
            // false.
            17 -> (target as Function1<Boolean, Unit>).invoke(false)
            18 -> {
                val holder = target as ElvoLiaOverlayFragment
                // The holder's current left and right limits are passed as the preview's
                // horizontal margins.
                holder.viewModel.handlePreviewAction(PreviewAction.SetPreviewHorizontalMarginAction(holder.leftLimit, holder.rightLimit))
            }
            19 -> {
                val state = (target as PromoCodeCallback).model
                // Status and loading are set before the event is posted, so the update shows the
                // final values.
                state.status = 4
                state.loading = false
                state.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            20 -> (target as ConfirmAgreementBeforeLoginView).state
            21 -> {
                val holder = target as LanvaVoCanvasHolder
                val state = holder.state
                val width = holder.ownerPanel!!.width
                val height = holder.ownerPanel!!.height
                // Width is compared with lastPointerCount and height with lastActionCount. The
                // event is posted only when either one changed, so a 1080x1920 panel measured
                // again at 1080x1920 posts nothing.
                if (state.lastActionCount != height || state.lastPointerCount != width) {
                    state.lastPointerCount = width
                    state.lastActionCount = height
                    state.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                }
            }
            22 -> (target as BaseSettingPageContext<*>).dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            23 -> (target as TutorialInfo).tutorialId.let {
                // Removes this tutorial's id from the pending set.
                TutorialResManager.pendingIds.remove(it)
            }
            24 -> {
                val buildTask = target as BuildScheduler.PrjFileBuildTask
                // Stays null if serialization fails, and then the saved file is not overwritten.
                var str2: String? = null
                try {
                    // The file is written only while the worker still lists this project path;
                    // otherwise the branch just releases its permit.
                    if (buildTask.owner.worker.containsPrjId(buildTask.path)) {
                        // Serialization and the write both happen under buildTask.lock, so other
                        // code that takes the same lock is kept out during both.
                        synchronized(buildTask.lock) {
                            buildTask.model?.let { model ->
                                val path = PointMath.prjFilePath(model.id)
                                try {
                                    // OutOfMemoryError is caught alongside JSON errors, so a model
                                    // too large to serialize is logged and not written, instead of
                                    // the error ending this thread.
                                    str2 = JsonUtil.OBJECT_MAPPER.writeValueAsString(model)
                                } catch (e2: JsonProcessingException) {
                                    Log.e(" json序列化错误", e2.toString())
                                } catch (e3: OutOfMemoryError) {
                                    Log.e(" json序列化错误", e3.toString())
                                }
                                // The write goes to the path derived from the model id, not to
                                // buildTask.path.
                                if (str2 != null) CommonUtils.writeStringAtomically(path, str2)
                            }
                        }
                    }
                } finally {
                    // The finally block releases sp on every path: after a write, after a failed
                    // serialization, when the project is no longer listed or the model is null,
                    // and when something throws.
                    buildTask.sp.release()
                }
            }
            25 -> (target as Runnable?)?.run()
            // A null callback is skipped; a non-null one must also be an ApertureAdjustCallback,
            // and it is called with 2 and false.
            26 -> (target as OrigImageAndDepthNode.NodeCallback?)?.let {
                (it as ApertureAdjustCallback).applyFocusAndRun(2, false)
            }
            27 -> {
                val cache = target as PhotoFrameConfigCache
                var failed = false
                try {
                    try {
                        val configMap = HashMap<String, PhotoFrameConfig>()
                        // The !! throws if the listing is null; the inner catch turns that into
                        // the failure path.
                        val assetsConfigs = app.imageutils.CommonUtils.application.assets.list("module_frame/belneLiaConfig")!!
                        var i = 0
                        val length = assetsConfigs.size
                        while (i < length) {
                            val it = assetsConfigs[i]
                            // The map key is the file name from index 12 up to ".json". For
                            // example, twelve prefix characters followed by "abc.json" give the
                            // key "abc". A name without ".json", or too short, makes substring
                            // throw, which counts as a failure.
                            configMap[it.substring(12, it.indexOf(".json"))] = PhotoFrameConfig.fromJsonAssetsPath("module_frame/belneLiaConfig/$it")
                            i++
                        }
                        // The map is handed to the main thread only after every file has parsed;
                        // one bad file drops the whole result.
                        MainThread.mainHandler.post(CallbackTask(24, cache, configMap))
                    } catch (e2: Exception) {
                        Log.e("PhotoFrameBelneLiaCo", "loadAsync: ", e2)
                        failed = true
                    }
                } catch (th: Throwable) {
                    MainThread.mainHandler.post(DeferredRunnable(cache, 19))
                    throw th
                }
                // On success, CallbackTask 24 and then RunnableTaskDispatcher 1 are posted, and
                // the handler runs them in that order; after an exception, only DispatchRunnable
                // 17 is posted.
                if (failed) {
                    MainThread.mainHandler.post(DispatchRunnable(cache, 17))
                } else {
                    MainThread.mainHandler.post(RunnableTaskDispatcher(cache, 1))
                }
            }
            28 -> (target as TaskQueue).running = true
            else -> (target as SizedFilter).let {
                // GLES20 calls act on the GL context current on the calling thread, so this branch
                // has to run where the filter's program is in use.
                GLES20.glUniform1f(it.heightLocation, it.height.toFloat())
            }
        }
    }
}
