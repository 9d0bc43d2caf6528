/*
 * Carries one deferred action, chosen by taskType, that runs against taskTarget after it is cast
 * to the type that branch expects. Most branches are one-step updates: a touch flag, a
 * filter-model load, hiding a loading view or tutorial, firing a one-shot event, marking a cache
 * ready, sizing a video surface, or opening a page. Branch 6 shrinks an image for enhancement and
 * detects faces on whatever thread runs it, then posts follow-up work to the main thread. Branch 9
 * must run on the main thread and starts the export result submission along with its progress
 * consumer.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.splash.SplashPageContext
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.prilaren.vavcomposition.utils.file.FileLocation
import analytics2.Analytics
import app.beauty.preset.MiscUtils
import app.beauty.presets.TuneFilterParamsLoader
import app.camera.presetfilter.FilterListCallback
import app.camera.tasks.DispatchingConsumer
import app.events.WxLoginManager
import app.face2.FaceDetector2
import app.frame.FrameResCache
import app.geometry.GeometryUtils
import app.renvovo.EnhanceMediaPaths
import app.page.flare.RunnableDispatcher
import app.restore2.OneShotEvent
import app.splash.guide.UserInfoProtectionGuideView
import app.base.PageNavigator
import app.bitmap.BitmapUtil
import app.preview.PreviewController
import app.zendatia.ZendaTiaAnimator
import app.valvovel.ui.ValvoVelController
import app.resultexport.ExportProgressController
import app.depth.AppConfigManager
import pool.Consumer
import task.loader.LoadProgress
import nordelio.NordeLioHelper
import video.render.VPGLRenderer
import util2.FileUtils2
import app.media.ImageCache
import app.media5.MediaType2
import util.MainThread
import util.MathUtil
import export.CropFlagChangedSupplier
import editor.action.LifecycleAction
import editor.action.RefreshAction
import branovia.CameraBranoViaConfig
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.DeferredAction
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview.SceneDetectAction
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview.SceneDetectLoadingViewModel
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ResultSavedTipOverlay
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import kotlin.math.max

/**
 * taskTarget is cast without a check in each branch. Every taskType above 14 reaches the final
 * PlaybackListener branch.
 */
class TuneEditTask(val taskTarget: Any?, val taskType: Int) : Runnable {

    override fun run() {
        if (taskType == 0) {
            val touchActive = true
            val valvoVelEditGesture = taskTarget as ValvoVelEditGesture
            valvoVelEditGesture.isTouchActive = touchActive
        } else if (taskType == 1) {
            val effectIntroConfig = taskTarget as CameraBranoViaConfig
            val items = effectIntroConfig.dataList
            // A null dataList skips loading the filter models.
            items?.let {
                TuneFilterParamsLoader.instance.getModels(
                    FilterListCallback(
                        it,
                        5
                    )
                )
            }
        } else if (taskType == 2) {
            val loadingViewModel = taskTarget as SceneDetectLoadingViewModel
            loadingViewModel.dispatch(SceneDetectAction.HideAction)
        } else if (taskType == 3) {
            val animator = taskTarget as ZendaTiaAnimator
            animator.tick()
        } else if (taskType == 4) {
            val maskController = taskTarget as ValvoVelController
            // The pending flag is cleared after hiding, so later runs of this task do nothing.
            if (maskController.tutorialPending) {
                maskController.pageContext.layerManager.gestureTutorialState.hide()
                maskController.tutorialPending = false
            }
        } else if (taskType == 5) {
            val page = (taskTarget as ResultSavedTipOverlay).pageContext
            // The frame refresh is requested before the back-press action, both through the
            // overlay's pageContext. A null pageContext skips each of them.
            page?.handleRefreshAction(RefreshAction.RefreshFrame)
            val page2 = taskTarget.pageContext
            page2?.handlePageAction(LifecycleAction.BackPressAction(true))
        } else if (taskType == 6) {
            val page = (taskTarget as ElvoLiaPageContext)
            //预处理，降低尺寸，避免超过上限
            val prePath = EnhanceMediaPaths.createMediaFilePath()

            val belleDor = page.currentTask!!
            // Progress is set to 0.5 as preprocessing starts and to 1 once the resized file's info
            // is read, and scheduleTask is called at each step.
            belleDor.preprocessProgress = .5f
            page.scheduleTask(belleDor)
            val mediaLoader = ImageCache.Holder.INSTANCE
            val mediaType = MediaType2.STATIC_IMAGE
            val imagePath = page.imagePath
            val input = mediaLoader.getMediaInfo(
                mediaType,
                FileLocation(imagePath, 0),
                Long.MAX_VALUE
            )
            // The display size is fitted against 4096, and each side is kept at least 1 so the
            // pixel budget w * h passed to decodeFileLimit is never zero.
            val size = GeometryUtils.fitSize(input.displayWidth.toFloat(), input.displayHeight.toFloat(), 4096)
            val w = max(1, size.width.toInt())
            val h = max(1, size.height.toInt())
            val bitmap = BitmapUtil.decodeFileLimit(w * h, imagePath, true)
            FileUtils2.saveBitmapPng(prePath, bitmap)
            // Face detection uses the decoded bitmap before it is recycled; the bitmap is not
            // touched after recycleIfAlive.
            val result = FaceDetector2.detectFaces(App.instance, bitmap)
            BitmapUtil.recycleIfAlive(bitmap)
            page.taskSession = mediaLoader.getMediaInfo(
                mediaType,
                FileLocation(prePath, 0),
                Long.MAX_VALUE
            )
            // The resized PNG replaces the original as the task's edit file. Its info is read back
            // to fill the edit media width, height and rotation.
            page.pendingPath = prePath
            page.currentTask!!.editMedia.file = prePath
            val sourceInfo = mediaLoader
                .getMediaInfo(mediaType, FileLocation(prePath, 0), Long.MAX_VALUE)
            // If the saved file's info cannot be read, a TuneHdActionRunnable is posted to the
            // main thread and the task is not scheduled again.
            if (sourceInfo == null) {
                MainThread.runOnMain(TuneHdActionRunnable(page, 10))
            } else {
                val task = page.currentTask!!
                val editMedia = task.editMedia
                editMedia.width = sourceInfo.width
                editMedia.height = sourceInfo.height
                editMedia.degree = sourceInfo.rotDegree.toInt()
                task.preprocessProgress = 1f
                // With no detected faces, portrait mode is turned off. Either way, a mode-specific
                // analytics event is logged before the task is rescheduled and RunnableDispatcher
                // is posted to the main thread.
                if (result.count <= 0) {
                    task.usePortraitMode = false
                    Analytics.track("独立一键出片_开始上传_超清模式")
                } else {
                    Analytics.track("独立一键出片_开始上传_人像模式")
                }
                page.scheduleTask(page.currentTask)
                MainThread.runOnMain(RunnableDispatcher(page, 13))
            }
        } else if (taskType == 7) {
            val page = taskTarget as PurchasePageContext
            val weixinBound = WxLoginManager.isWeixinBound()
            // The page's event hub is its viewUpdateHub (the one the creator's alignHandler runs this on).
            val pageEvents = page.viewUpdateHub
            // A bound account shows styleHandler; otherwise colorHandler is hidden.
            if (weixinBound) {
                pageEvents.styleHandler.show()
            } else {
                pageEvents.colorHandler.hide()
            }
        } else if (taskType == 8) {
            val oneShotEvent = taskTarget as OneShotEvent
            oneShotEvent.fire()
        } else if (taskType == 9) {
            val exportProgressController =
                taskTarget as ExportProgressController
            val pageNavigator = PageNavigator.Holder.instance
            // Throws unless this runs on the main thread. With no settings panel, the branch does
            // nothing more.
            MainThread.assertMainThread()
            val panel = pageNavigator.settingsPanel
            if (panel != null) {
                val currentPage = exportProgressController.pageContext
                // The preview state is refreshed from the project file before the watermark
                // decision is read from its render model. The same flag then goes to both the
                // supplier and the deferred action.
                AppConfigManager.refreshPreviewState(currentPage.projectFile)
                val withWatermark = NordeLioHelper.needsWatermark(currentPage.projectFile.renderModel)
                val resultExportNode = panel.exportResultNode
                resultExportNode.requestAsync(
                    "submitData",
                    CropFlagChangedSupplier(resultExportNode, withWatermark),
                    DeferredAction(1, resultExportNode, withWatermark)
                )
                @Suppress("UNCHECKED_CAST")
                resultExportNode.notifyUnknownResult(DispatchingConsumer(exportProgressController, 5) as Consumer<LoadProgress>)
                resultExportNode.requestReleaseOrInvalidate(
                    0,
                    "releaseAfterFinishExportResult",
                    null,
                    null
                )
            }
        } else if (taskType == 10) {
            val page = taskTarget as SplashPageContext
            SplashPageContext.routeFromFirstSplash(page)
        } else if (taskType == 11) {
            val t = (taskTarget as UserInfoProtectionGuideView).state
            if (t != null) {
                // Opens the web detail page with index 1 only while confirmation is pending and no
                // such page is already open.
                if (t.awaitingConfirm) {
                    val pageContext = t.context
                    val pageNavigator = pageContext.pageManager
                    if (!pageNavigator.hasPage(WebDetailPageContext::class.java)) {
                        var currentSupportIndex = 1
                        WebDetailPageContext(pageNavigator, currentSupportIndex).showThisPage()
                    }
                }
            }
        } else if (taskType == 12) {
            MiscUtils.throwIfNotNull(taskTarget)
            throw NullPointerException()
        } else if (taskType == 13) {
            val resCache = taskTarget as FrameResCache
            resCache.ready = true
        } else if (taskType == 14) {
            val videoPage = taskTarget as VPGLRenderer
            val sizeLimit = videoPage.sizeLimit
            // The surface texture's default buffer size comes from the video source's dimensions,
            // bounded by the renderer's sizeLimit through MathUtil.computeBufferSize.
            val targetSize = MathUtil.computeBufferSize(
                android.util.Size(videoPage.videoSource.width, videoPage.videoSource.height),
                sizeLimit
            )
            videoPage.surfaceTexture
                .setDefaultBufferSize(
                    targetSize.width,
                    targetSize.height
                )
        } else {
            // Every taskType not handled above lands here and must come with a PlaybackListener
            // target.
            val callback = taskTarget as PreviewController.PlaybackListener
            callback.onFrame()
        }
    }
}
