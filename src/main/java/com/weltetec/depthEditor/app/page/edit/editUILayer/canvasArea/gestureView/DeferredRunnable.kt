/*
 * Runs one of many small, unrelated deferred jobs chosen by an integer kind against an untyped
 * target, so one Runnable class can carry work for many screens. The branches refresh filter and
 * lens config lists, tick a loading animator, finish pages, start a loading animation, decide
 * whether to show a rating dialog, open a web detail page, toggle agreement state, submit a
 * background-removal result, reset a project build directory, or set flags. Every branch reads its
 * target through a cast and calls into it.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import app.setting.agreement.AgreementDialogHandler
import analytics2.Analytics
import android.util.Log
import app.context.AppInfo
import app.base.PageNavigator
import app.dorvatix.GenerateDorvaTix
import app.dorvatix.TrueSupplier
import app.callback.FilterListSorter
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cyriLix.CallbackActionConsumer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.home.newYearPromotion.DialogRefreshTask
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionIcon
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaActivity
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.page.result.ResultActivity
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.config.RemoteConfigLoader
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.LamaServerTask
import com.weltetec.frame.res.art.PhotoFrameConfigCache
import app.dialog.RateUsDialog
import app.page.flare.RunnableDispatcher
import editor.action.PreviewAction
import files.FileUtil
import branovia.MovieBranoViaConfig
import app.splash.guide.UserInfoProtectionGuideView
import java.io.File
import app.flare.LensIntroduceConfig
import app.elvolia.action.PagAnimLogListener
import org.libpag.PAGFile
import app.page.overlay.SceneDetectLoadingAnimator
import app.preference.PreferenceStore
import app.beauty.presets.LensListInfoConfig
import app.beauty.presets.TuneFilterParamsLoader
import app.prjfile.save.NewPrjFileBuilder
import rating.RatingStarManager
import app.tasks2.DispatchRunnable
import analytics.ThreadUtils
import util.MainThread

/**
 * Each kind expects its target to be the type cast in its branch; a kind without its own branch
 * does nothing.
 */
class DeferredRunnable(
        private val target: Any?,
        private val kind: Int
) : Runnable {

    override fun run()  {
        when (kind) {
            0 -> {
                // A null target is a no-op because of the nullable cast and safe call.
                val runnable = target as Runnable?;
                runnable?.run()
            }

            1 -> {
                val config = target as MovieBranoViaConfig
                val dataList = config.dataList
                // A null dataList skips the load; otherwise the list goes to the tuning loader
                // wrapped in a sorter tagged 1.
                if (dataList != null) {
                    TuneFilterParamsLoader.instance.getModels(FilterListSorter(1, dataList))
                }
            }

            2 -> {
                val config = target as LensIntroduceConfig
                val dataList = config.dataList
                if (dataList != null) {
                    // Entries whose version-control code is greater than the installed app version
                    // are collected first and removed afterwards, because removing from dataList
                    // while iterating it would break the loop. Example: app version 120, codes
                    // 110, 120 and 130 leave 110 and 120.
                    val list: MutableList<LensIntroduceBean> = ArrayList()
                    for (bean in dataList) {
                        if (bean.getVersionControlCode() > AppInfo.getVersionCode()) {
                            list.add(bean)
                        }
                    }
                    // This mutates the config's own list, so the filtered entries stay removed
                    // from the config.
                    dataList.removeAll(list)
                    LensListInfoConfig.INSTANCE.loadDataList(FilterListSorter(2, dataList))
                }
            }

            3 -> {
                val animator = target as SceneDetectLoadingAnimator
                animator.tick()
            }

            4 -> {
                val pageContext = target as BaseImageEnhancePageContext
                pageContext.finish()
            }

            5 -> {
                val icon = target as NewYearPromotionIcon<*>
                icon.refreshTimeLeft()
            }

            6 -> {
                // Unchecked function-type cast; the callback always receives true.
                val callback = target as (Boolean) -> Unit
                callback(true)
            }

            7 -> {
                val viewModel = target as ElvoLiaEditPageViewModel
                viewModel.handlePreviewAction(PreviewAction.ConfirmPreviewAction)
            }

            8 -> {
                val activity = target as ElvoLiaActivity
                val binding = activity.binding
                // The image load and the follow-up dispatch happen only when the binding exists.
                binding?.let { loadedBinding ->
                    Glide.with(loadedBinding.ivEnhanceCanvasArea).load(File(activity.pageContext!!.imagePath)).into(loadedBinding.ivEnhanceCanvasArea)
                    MainThread.post(DispatchRunnable(activity, 8))
                }
                val pagFile = PAGFile.Load(App.instance.assets, "pag/elvolia_loading_bmp.pag")
                // Without a binding the method returns before the player is configured, though the
                // PAG file has already been loaded by then.
                val pagView = activity.binding?.pvPlayer ?: return
                pagView.setComposition(pagFile)
                pagView.setScaleMode(3)
                pagView.setRepeatCount(-1)
                pagView.addListener(PagAnimLogListener())
                pagView.play()
            }

            9 -> {
                val pageContext = target as ElvoLiaPageContext
                val updateEvent = ElvoLiaPageContext.updateBitmapEvent
                pageContext.advanceReprocessProgress()
            }

            10 -> {
                val pageContext = target as PortfolioPageContext
                // Only forwards: posts a RunnableDispatcher of kind 14 for the portfolio page
                // through ThreadUtils.
                ThreadUtils.post(RunnableDispatcher(pageContext, 14))
            }

            11 -> {
                val pageContext = target as PurchasePageContext
                pageContext.finish()
            }

            12 -> {
                val resultContext = target as BaseResultPageContext
                // The rating dialog is considered only when the remote timing setting equals 2 and
                // the unlock flag is false.
                if (ConfigManager2.getInstance().prefs.getInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", -1) == 2 && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked) {
                    val ratingManager = RatingStarManager.instance
                    val enterTime = ratingManager.store.getInt("SP_KEY_ENTER_RESULT_PAGE_TIME", 0)
                    val popTime = ratingManager.store.getInt("SP_HAS_POP_DIALOG_FOR_ENTER_RESULT_PAGE_TIME", -1)
                    // Walks secondarySteps in order for the first step the user has reached
                    // (enterTime at least the step) that has not yet been shown (popTime below the
                    // step); if none matches, the method returns. Example: enterTime 5, popTime 3
                    // and steps 3, 5, 10 stop at step 5.
                    val iterator: Iterator<Int> = RatingStarManager.secondarySteps.iterator()
                    do {
                        if (!iterator.hasNext()) {
                            return
                        }
                        val integer = iterator.next()
                    } while (enterTime < integer || popTime >= integer)
                    // An already triggered rate dialog or an incentive rating suppresses the
                    // dialog.
                    if (ratingManager.store.getBoolean("SP_KEY_HAS_TRIGGER_RATE_DIALOG", false) || ratingManager.store.getBoolean("SP_HAS_INCENTIVE_RATE", false)) {
                        return
                    }
                    val store = ratingManager.store
                    // Stores the current enter count as the last shown step before showing, so
                    // popTime becomes at least the matched step and that step cannot fire again,
                    // even if show fails.
                    store.putInt("SP_HAS_POP_DIALOG_FOR_ENTER_RESULT_PAGE_TIME", store.getInt("SP_KEY_ENTER_RESULT_PAGE_TIME", 0)).apply()
                    Analytics.logEvent("非激励性弹窗_出现")
                    Analytics.logAbEvent("B版本_非激励性弹窗_出现")
                    val activity = resultContext.activity
                    if (activity != null) {
                        val rateDialog = RateUsDialog(activity)
                        rateDialog.progress = 1
                        // Any exception from show is logged and swallowed, so the caller continues
                        // normally.
                        try {
                            rateDialog.show()
                        } catch (e: Exception) {
                            Log.e("BaseResultPageContext", "calculateRateDialogTime: ", e)
                        }
                    }
                }
            }

            13 -> {
                val state = (target as AgreementDialogHandler).state
                // The web detail page opens only when the state exists, is enabled, and the page
                // manager does not already hold a WebDetailPageContext, which prevents duplicate
                // pages.
                if (state == null) {
                    return
                }
                if (!state.enabled) {
                    return
                }
                val translucentPageContext = state.context.pageManager
                if (translucentPageContext.hasPage(WebDetailPageContext::class.java)) {
                    return
                }
                WebDetailPageContext(translucentPageContext, 1).showThisPage()
            }

            14 -> {
                val controller = (target as UserInfoProtectionGuideView).state
                controller?.let {
                    // Each run toggles the flag, so two runs restore the original value; the event
                    // is dispatched after the flip.
                    it.agreed = (it.agreed.not())
                    it.context.dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            16 -> {
                (target as RemoteConfigLoader<*>).fetching = false
            }

            17 -> {
                val serverTask = target as LamaServerTask
                val trackers = PortraitTaskManager.progressTrackers
                val logging = PageNavigator.isDebug
                val holder = PageNavigator.Holder.instance
                // Must run on the main thread; assertMain is called before the settings panel is
                // read.
                MainThread.assertMain()
                val tailContext = holder.settingsPanel

                // With a settings panel, the crop path, result path and crop-mask path are
                // submitted under the name submitData and a callback tied to the task is attached;
                // without one, the task fails with code -7.
                if (tailContext != null) {
                    val key = serverTask.bgRemovePostData.cropPath
                    // Throws if the task has no result path.
                    val resultPath = serverTask.resultPath!!
                    val isEraser = serverTask.bgRemovePostData.cropMaskPath
                    val envFlags: GenerateDorvaTix = tailContext.envFlags
                    envFlags.submit("submitData", TrueSupplier(), androidx.camera.camera2.internal.compat.FourArgTaskRunnable(1, envFlags, key, resultPath, isEraser))
                    envFlags.addCallback(CallbackActionConsumer(serverTask, 9))
                } else {
                    PortraitTaskManager.failTask(serverTask, -7)
                }
            }

            18 -> {
                val builder = target as NewPrjFileBuilder
                val dir = NewPrjFileBuilder.buildDir
                // State 1001 stops the rebuild before the build directory is touched.
                if (builder.state == 1001) {
                    return
                }
                // Deletes and recreates the build directory, copies the original image in, then
                // sets state to 1. Any failure, including from the copy, goes to onBuildError
                // instead of escaping run and leaves state unchanged.
                try {
                    val buildDir = NewPrjFileBuilder.buildDir
                    FileUtil.deleteRecursively(File(buildDir))
                    FileUtil.createDirectoryOrThrow(buildDir)
                    NewPrjFileBuilder.copyOrigImage(builder.location)
                    builder.state = 1
                } catch (e: Throwable) {
                    builder.onBuildError(e)
                }
            }

            19 -> {
                (target as PhotoFrameConfigCache).loaded = true
            }

        }
    }
}
