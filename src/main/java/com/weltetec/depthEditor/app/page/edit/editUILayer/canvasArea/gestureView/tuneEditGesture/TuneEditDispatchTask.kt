/*
 * Carries one deferred action, chosen by taskType, that runs against taskTarget after it is cast
 * to the type that branch expects. Any taskType above 14 falls to the seek-event loop. Most
 * branches are brief UI or page updates: setting a touch flag, resetting overlay or preview state,
 * dispatching page events, or opening a page. Others start an enhancement upload with size-bucket
 * analytics, work out a device grade from detected CPU data with a lab-model fallback, or seek a
 * video decoder. The seek loop blocks on a SeekDispatcher queue and drives the source's
 * prepareSeek and decodeFrame, reporting positions through notifyPosition, until the dispatcher's
 * running flag is true.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture

import android.util.Log

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.personalizedRecommendation.PersonalizedRecommendationPageContext
import com.weltetec.depthEditor.app.page.splash.SplashPageContext
import com.gzydl.labdeviceinfo.LabDeviceModel
import com.prilaren.deviceinfo.cpu.CpuBean
import com.prilaren.deviceinfo.util.DAI
import analytics2.Analytics
import app.beauty.preset.MiscUtils
import app.enhance.remote.BelleDorManager2
import app.enhance.actions.BelleDorCallback
import app.branonia.BranoNiaOverlay
import app.purchase3.PurchaseSuccessHandler
import device.info.SocDetector
import app.preview.PreviewController
import app.splash.guide.UserInfoProtectionGuideView
import app.player.seek.SeekDispatcher
import app.player.seek.SeekEvent
import video.render.VPGLRenderer
import video.decoder.VideoDecoder
import app.config.AppConfig
import app.asset.AssetLoader
import editor.action.RefreshAction
import vallaVan.CountdownController
import com.weltetec.depthEditor.app.page.home.holiday.NationalDayPromotionHolder
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ResultSavedTipOverlay
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogState
import kotlin.math.max
import kotlin.math.min

/**
 * taskTarget is untyped and nullable, and each branch casts it without a check. Each taskType must
 * therefore be created together with the matching target, or the cast throws ClassCastException.
 */
class TuneEditDispatchTask(val taskTarget: Any?, val taskType: Int) : Runnable {

    override fun run() {
        if (taskType == 0) {
            val touchActive = true
            val valvoVelEditGesture = taskTarget as ValvoVelEditGesture
            valvoVelEditGesture.isTouchActive = touchActive
        } else if (taskType == 1) {
            // Returns quietly when the overlay has no viewModel. Otherwise it clears the selected
            // frame and the pending restore before posting, so the posted event follows the reset.
            val viewModel = (taskTarget as BranoNiaOverlay).viewModel ?: return
            viewModel.selectedFrameId = null
            viewModel.pendingRestore = false
            viewModel.postPageEvent()
        } else if (taskType == 2) {
            val page = (taskTarget as PurchaseSuccessHandler).pageContext
            // Only camera and edit pages react; any other page type makes this branch a no-op.
            if (page is CameraPageContext) {
                val resourcePreview =
                    page.shootModeController.resourcePreview
                resourcePreview.items.clear()
                resourcePreview.pending = true
                resourcePreview.shown = false
            } else if (page is BaseEditPageContext) {
                page.dispatchEvent(Event.EventPresets.SCALE)
            }
        } else if (taskType == 3) {
            val enhanceMediaPage = taskTarget as BaseImageEnhancePageContext
            val currentTask = enhanceMediaPage.currentTask
            // A missing or cancelled task ends the branch before any analytics, listener or
            // upload.
            if (currentTask == null || currentTask.cancel) {
                return
            }
            val mediaInfo = enhanceMediaPage.sourceMedia!!
            // Buckets by the longer side. A 4000×3000 image gives 4000 and logs the 3000–4096
            // event, while sizes up to 500 log both the below-2048 event and the extra small-image
            // event. The general start event after the chain is logged for every size.
            val size = max(mediaInfo.width, mediaInfo.height)
            if (size >= 7680) {
                Analytics.track("超清修复_开始上传_7680")
            } else if (size >= 5120) {
                Analytics.track("超清修复_开始上传_5120_7680")
            } else if (size >= 4096) {
                Analytics.track("超清修复_开始上传_4096_5120")
            } else if (size >= 3000) {
                Analytics.track("超清修复_开始上传_3000_4096")
            } else if (size >= 2048) {
                Analytics.track("超清修复_开始上传_2048_3000")
            } else {
                Analytics.track("超清修复_开始上传_2048")
                if (size <= 500) {
                    Analytics.track("超清修复_开始上传_500_超小图")
                }
            }
            Analytics.track("超清修复_开始上传")
            val taskManager = BelleDorManager2.InstanceHolder.instance
            // The callback is attached to the task before dispatchTask is called, and the upload
            // state is activated only after dispatch.
            taskManager.putListener(currentTask, BelleDorCallback(enhanceMediaPage, 1))
            taskManager.dispatchTask(currentTask)
            enhanceMediaPage.uploadState.activate()
        } else if (taskType == 4) {
            val nationalDayPromotionHolder = taskTarget as NationalDayPromotionHolder<*>
            nationalDayPromotionHolder.updateTimeText()
        } else if (taskType == 5) {
            val countdownController = taskTarget as CountdownController
            countdownController.pageContext
                .dispatchEvent(Event.EventPresets.SCALE)
        } else if (taskType == 6) {
            val page = (taskTarget as ResultSavedTipOverlay).pageContext
            page?.handleRefreshAction(RefreshAction.RefreshFrame)
        } else if (taskType == 7) {
            val page = (taskTarget as ElvoLiaPageContext)
            page.startEnhance(true)
        } else if (taskType == 8) {
            // The coupon countdown posts its dialog state (CountdownTask.run) after each tick.
            val countdownState = taskTarget as CouponDialogState
            countdownState.pageContext
                .dispatchEvent(Event.EventPresets.SCALE)
        } else if (taskType == 9) {
            val page = taskTarget as SplashPageContext
            SplashPageContext.routeFromFirstSplash(page)
        } else if (taskType == 10) {
            val t = (taskTarget as UserInfoProtectionGuideView).state
            // Opens the recommendation page only while the guide state is awaiting confirmation
            // and no page of that class is already in the navigator, so repeated runs do not stack
            // copies.
            if (t != null && t.awaitingConfirm) {
                val pageContext = t.context
                val pageNavigator = pageContext.pageManager
                if (!pageNavigator.hasPage(PersonalizedRecommendationPageContext::class.java)) {
                    PersonalizedRecommendationPageContext(pageNavigator).showThisPage()
                }
            }
        } else if (taskType == 11) {
            MiscUtils.throwIfNotNull(taskTarget)
            throw NullPointerException()
        } else if (taskType == 12) {
            val config = taskTarget as AppConfig
            DAI.e(AssetLoader.readAsset("qualcomm.json"))
            DAI.u(AssetLoader.readAsset("ti.json"))
            // Builds a grade into cpuInfo.deprecatedRank and passes cpuInfo to
            // config.onDeviceInfo.
            val cpuInfo = DAI.hr()
            SocDetector.detect()
            val socDetector = SocDetector.instance
            var cpuBean: CpuBean? = null
            if (socDetector != null) {
                // If the instance's detected flag is still false after the static detect call,
                // detection is run again on the instance.
                if (!socDetector.detected) {
                    socDetector.detect()
                }
                cpuBean = socDetector.matchedCpu
            }
            // A missing CPU match or a non-positive rank counts as unknown and falls back to the
            // lab grade below.
            var gradeFirst = if (cpuBean != null) cpuBean.rank else -1
            if (gradeFirst <= 0) {
                //未知机型 读取标定的等级
                if (AssetLoader.deviceModel == null) {
                    // Created once and kept in AssetLoader.deviceModel; later runs reuse it. The
                    // result can still be null, and that case is handled below.
                    AssetLoader.deviceModel = LabDeviceModel.createDeviceModel()
                }
                val deviceModel = AssetLoader.deviceModel
                // Lab grade starts at 3: cpu grade 20 or more gives 1, 18–19 gives 2, below 10
                // gives 4, and 10–17 keeps 3.
                var labGrade = 3
                if (deviceModel == null) {
                    labGrade = 0
                } else {
                    if (deviceModel.getCpuGrade() >= 20) {
                        labGrade = 1
                    } else if (deviceModel.getCpuGrade() >= 18) {
                        labGrade = 2
                    } else if (deviceModel.getCpuGrade() < 10) {
                        labGrade = 4
                    }
                }
                // A null device model leaves labGrade 0, so gradeFirst keeps its non-positive
                // value. Lab grades 1 to 4 map to 2, 3, 4 and 4; for example, cpu grade 15 gives
                // lab 3, which gives grade 4.
                if (labGrade > 0) {
                    gradeFirst = min(labGrade + 1, 4)
                }
            }
            cpuInfo.deprecatedRank = gradeFirst
            config.onDeviceInfo(cpuInfo)
        } else if (taskType == 13) {
            val videoPage = taskTarget as VPGLRenderer
            // An abandoned renderer skips the seek. The render target's source must be a
            // VideoDecoder, or the cast throws.
            if (videoPage.abandoned) {
                return
            }
            val videoDecoder = videoPage.renderTarget.source as VideoDecoder
            videoDecoder.seekTo(videoPage.seekTimeUs, true)
        } else if (taskType == 14) {
            val previewCtrl = taskTarget as PreviewController
            // Initialisation failures are logged and swallowed, so they never leave this runnable.
            try {
                previewCtrl.ensureInitialized()
            } catch (e: Exception) {
                Log.e("PreviewController", "init: ", e)
            }
        } else {
            // decode result codes: 1 seek again, 2 mark paused, 3 stop, 4 retry
            val t = taskTarget as SeekDispatcher
            // Keeps taking queued seek events while running is false. The check right after take
            // means an event that arrives once running has turned true ends the loop instead of
            // being handled.
            outer@ while (!t.running) {
                var event: SeekEvent? = null
                try {
                    event = t.queue.take()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                if (t.running) {
                    break
                }
                // An interrupted take leaves event null. The current decoded position is still
                // reported before waiting again.
                if (event == null) {
                    t.notifyPosition(t.source.currentPositionUs)
                    continue
                }
                // Forced seeks never reach the code after this block, because the inner loop
                // leaves only through continue@outer.
                if (event.forceSeek) {
                    // handle seek request
                    var positionUs = event.positionUs
                    val source = t.source
                    // The position is made relative to the source start and clamped at zero. For
                    // example, an event at 3,000,000 µs with startUs 1,000,000 seeks to 2,000,000,
                    // and one at 500,000 seeks to 0.
                    positionUs -= source.startUs
                    if (positionUs < 0) {
                        positionUs = 0
                    }
                    t.paused = false
                    t.lastTime = positionUs
                    source.prepareSeek(positionUs)
                    while (true) {
                        // An exception is treated as code 4 and decoding is retried. Only codes 2
                        // and 3 leave this loop.
                        val ret = try {
                            source.decodeFrame(positionUs, true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            4
                        }

                        if (ret == 1) {
                            source.prepareSeek(positionUs)
                            continue
                        }
                        if (ret == 4) {
                            continue
                        }
                        if (ret == 3) {
                            continue@outer
                        }
                        if (ret == 2) {
                            t.paused = true
                            continue@outer
                        }
                    }
                }
                var lastPosition = event.positionUs
                System.currentTimeMillis()
                // The raw event position is stored before clamping, so a request at -200 µs
                // records -200 but decodes toward 0.
                t.lastPosition = lastPosition
                if (lastPosition < 0) {
                    lastPosition = 0
                }
                val lastTime = t.lastTime
                // A request for the time already targeted only reports the current position.
                if (lastPosition == lastTime) {
                    t.notifyPosition(t.source.currentPositionUs)
                    continue
                }
                // isNear means the request moves forward past lastTime. Any backward request
                // clears paused.
                val isNear = lastPosition > lastTime
                if (!isNear) {
                    t.paused = false
                }
                // A forward request is skipped with only a position report when decoding is
                // paused, or when the decoder has already reached or passed the target.
                if (t.paused && isNear || lastPosition <= t.source.currentPositionUs && isNear) {
                    t.notifyPosition(t.source.currentPositionUs)
                    continue
                }
                t.lastTime = lastPosition
                // A new seek is prepared for target 0, for any backward move, or for a jump more
                // than 5,000,000 µs past the current position. For example, from 10 s a request at
                // 16 s seeks, while one at 12 s decodes forward.
                if (lastPosition == 0L || !isNear || lastPosition > t.source.currentPositionUs + 5000000L) {
                    t.source.prepareSeek(lastPosition)
                }
                while (true) {
                    // Code 4 repeats inside the do-while, so ret is never 4 below. An exception
                    // logs and leaves without a position report.
                    val ret = try {
                        var code: Int
                        do {
                            code = t.source.decodeFrame(lastPosition, false)
                        } while (code == 4)
                        code
                    } catch (e: Exception) {
                        Log.e("videoDecoder.decode", "videoDecoder.decode exception:", e)
                        break
                    }

                    // Code 1 re-prepares the seek, clears paused and decodes again. Code 3 leaves
                    // silently, code 2 pauses and reports, and any other code reports the position
                    // and ends this request.
                    if (ret == 1) {
                        t.source.prepareSeek(lastPosition)
                        t.paused = false
                        continue
                    }
                    if (ret == 3) {
                        break
                    }
                    if (ret == 2) {
                        t.paused = true
                        t.notifyPosition(t.source.currentPositionUs)
                        break
                    }
                    t.notifyPosition(t.source.currentPositionUs)
                    break
                }
            }
        }
    }
}
