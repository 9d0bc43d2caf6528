/*
 * Gives many screens a single Runnable type for work posted or passed as a callback. The
 * constructor stores a receiver and a task id, and run picks the branch by id and casts the
 * receiver to the type that branch expects. Ids 1, 8 and 9, and any id outside 0..25, go to the
 * else branch, which runs the receiver as a plain Runnable.
 */
package app.page.flare

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.core.JsonProcessingException
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.CouponTipPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsController
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.topFragment.ElvoLiaEditTopFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchaseActivity
import com.weltetec.depthEditor.app.page.setting.SettingPageContext
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.ActivityVipBinding
import com.weltetec.depthEditor.databinding.DialogContactUsBinding
import com.weltetec.depthEditor.databinding.RvItemHomeFunctionBinding
import com.prilaren.deviceinfo.http.request.DeviceInfoRequest
import app.pageeditor.EditPageActions
import app.beauty.preset.MorphAnimator
import soundeffect.SoundEffectService
import app.resultexport.ExportProgressController
import app.dialogs.EnhanceUploadState
import editor.action.PreviewAction
import app.enhance.remote.BelleDorManager2
import app.base.PageNavigator
import app.purchase.hesitate.PurchaseHesitatePresenter
import app.tutorial.TutorialResManager
import app.tutorial.TutorialVideoDownloadCallback
import tutorial.TutorialInfo
import app.task.dispatch.DispatchRunnable
import lens.download.StatusCode
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionUpdateTask
import app.frame.FrameResCache
import app.dalronex.DalroNexHolder
import app.deviceinfo.net.DeviceInfoUploader
import device.info.DeviceInfoCallback
import app.ui.PageEventToggle
import app.mibetro.MibeTroController
import app.context.AppInfo
import app.common.ScreenUtils
import rating.RatingStarManager
import util.CommonUtils
import depth.util.DepthUtils
import util.DensityUtils
import util.DrmHelper
import util2.JsonUtils
import java.io.File
import java.util.concurrent.CountDownLatch
import okhttp3.Request

/**
 * Runs one of several small deferred actions; [taskId] selects the action and [target] is its receiver.
 */
class RunnableDispatcher(val target: Any?, val taskId: Int) : Runnable {

    /**
     * Every cast uses as, so a receiver of the wrong type throws ClassCastException; only the else
     * branch catches exceptions, and only those thrown by the inner run.
     */
    override fun run() {
        when (taskId) {
            // This is the undo callback that LensBlurGestureHandler.onTouchDown installs on its
            // recorder.
            0 -> {
                (target as LensBlurGestureHandler).delayedReady = true
            }
            2 -> {
                val actions = target as EditPageActions
                // The lock is cleared before flushPending, so the flush runs with the lock already
                // released.
                actions.locked = false
                actions.flushPending()
            }
            3 -> {
                val controller = target as NewUserTipsController
                // welcomeFinished is set before the animation and the page-state event, so any
                // handler of that event already sees it as true.
                controller.welcomeFinished = true
                MorphAnimator.playMorphAnimation(controller.pageContext)
                controller.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            4 -> {
                val holder = target as DalroNexHolder
                val layoutParams = holder.overlayBinding.ivBanner.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = DensityUtils.getScreenWidth()
                // The banner spans the screen width, and its height is 80 dp in pixels plus a term
                // that scaleValue derives from the screen width, truncated to Int.
                val scaled = DrmHelper.scaleValue(DensityUtils.getScreenWidth().toFloat(), 1.0f, 750.0f, 2589.0f).toInt()
                layoutParams.height = DensityUtils.dpToPx(80.0f) + scaled
                holder.overlayBinding.ivBanner.layoutParams = layoutParams
            }
            5 -> {
                val holder = target as MibeTroController.MibeTroAdapter.ItemHolder
                val itemBinding = holder.binding
                val params = itemBinding.root.layoutParams as RecyclerView.LayoutParams
                val adapter = holder.adapter
                val viewBinding = adapter.controller.binding
                // When the controller has no view binding, the item's layout params are left as
                // they are.
                if (viewBinding != null) {
                    val width = viewBinding.rvItem.width
                    val itemCount = adapter.itemCount
                    val spacing = holder.radiusPx
                    val doubleSpacing = spacing * 2
                    // Centre the items when they all fit, otherwise fall back to the fixed margin
                    if ((Math.max(DepthUtils.dpToPx(40.0f), itemBinding.root.width) + doubleSpacing) * itemCount > width) {
                        params.leftMargin = holder.marginPx
                        params.rightMargin = params.leftMargin
                    } else {
                        val leftMargin = if (holder.adapterPosition == 0) {
                            (width - (Math.max(DepthUtils.dpToPx(40.0f), itemBinding.root.width) + doubleSpacing) * adapter.itemCount) / 2 + spacing
                        } else {
                            spacing
                        }
                        params.leftMargin = leftMargin
                        params.rightMargin = spacing
                    }
                    itemBinding.root.layoutParams = params
                }
            }
            6 -> {
                val service = target as SoundEffectService
                try {
                    // The current sound-effect model is written as JSON into the app's files
                    // directory, replacing the file's contents.
                    val path = CommonUtils.appContext.filesDir.toString() + File.separator + "config/edit/sound_effect.json"
                    val model = service.model
                    CommonUtils.writeStringToFile(path, JsonUtils.mapper.writeValueAsString(model))
                } catch (e: JsonProcessingException) {
                    // Only JSON serialization errors are caught here; the model is then not
                    // written.
                    e.printStackTrace()
                }
            }
            7 -> {
                (target as EnhanceUploadState).rotateMessage()
            }
            10 -> {
                val binding = target as RvItemHomeFunctionBinding
                // The background fades from an opaque colour at the left edge to a transparent one
                // at the label's current width; CLAMP keeps the end colour past that width.
                val gradient = LinearGradient(0.0f, 0.0f, binding.tvGroupName.width.toFloat(), 0.0f,
                        Color.parseColor("#FF343437"), Color.parseColor("#00202021"), Shader.TileMode.CLAMP)
                val drawable = ShapeDrawable()
                drawable.paint.shader = gradient
                binding.tvGroupName.background = drawable
            }
            11 -> {
                (target as PromotionDialogPresenter<*>).refreshTimeLeft()
            }
            12 -> {
                val fragment = target as ElvoLiaEditTopFragment
                // The fragment passes the bottom of its top bar to the view model as a preview
                // action.
                fragment.viewModel.handlePreviewAction(PreviewAction.SetPreviewTopAction(fragment.getTopBarBottom()))
            }
            13 -> {
                val context = target as ElvoLiaPageContext
                val task = context.currentTask
                // Only a current task that is not cancelled is dispatched; otherwise nothing
                // happens.
                if (task != null && !task.cancel) {
                    context.verifyEditMedia()
                    val manager = BelleDorManager2.InstanceHolder.instance
                    // The result listener is registered before dispatchTask, so the handler is in
                    // place when the task runs.
                    manager.putListener(context.currentTask!!) { result -> ElvoLiaPageContext.handleTaskResult(context, result) }
                    manager.dispatchTask(context.currentTask)
                    context.notifyUpdate()
                }
            }
            14 -> {
                val context = target as PortfolioPageContext
                context.refreshPage()
                context.bottomBar.schedule()
            }
            15 -> {
                val activity = target as PurchaseActivity
                val layoutParams = activity.binding.bVOriginalObliqueLine.layoutParams as ConstraintLayout.LayoutParams
                val width = activity.binding.tvOrigForeverPriceB.width
                // The oblique line is made 5 dp wider than the price text it lies across.
                layoutParams.width = ScreenUtils.dpToPx(5.0f) + width
                activity.binding.bVOriginalObliqueLine.requestLayout()
                val clCoupon = activity.binding.clCoupon
                val couponParams = clCoupon.layoutParams as ConstraintLayout.LayoutParams
                couponParams.topToTop = activity.binding.clForeverItem.id
                couponParams.bottomToTop = activity.binding.clForeverItem.id
                couponParams.startToStart = activity.binding.clForeverItem.id
                // -1 is ConstraintLayout's unset value, so the end constraint is dropped and the
                // coupon is anchored by top, bottom and start only.
                couponParams.endToEnd = -1
                // The view must leave its old parent first, because addView throws if the child
                // still has one.
                activity.binding.clTestVersionA.removeView(clCoupon)
                activity.binding.clPricePanelB.addView(clCoupon, couponParams)
            }
            16 -> {
                val presenter = target as PurchaseHesitatePresenter
                // The navigator pops back to the settings page only when this presenter belongs to
                // the coupon tip page; otherwise nothing happens.
                if ((presenter.pageContext as Any?) is CouponTipPageContext) {
                    PageNavigator.Holder.instance.popUntil(SettingPageContext::class.java)
                }
            }
            17 -> {
                (target as ExportProgressController).animateProgress()
            }
            18 -> {
                val binding = target as DialogContactUsBinding
                binding.tvCopyTips.setVisibility(View.GONE)
            }
            19 -> {
                val item = target as TutorialInfo
                val state = StatusCode(1, 0)
                // The status is posted before the download starts; TutorialVideoDownloadCallback
                // handles the response.
                TutorialResManager.resultNotifier.post(state)
                val onlineTutorialVideoUrl = item.onlineTutorialVideoUrl
                val request = Request.Builder().url(onlineTutorialVideoUrl).build()
                TutorialResManager.httpClient.newCall(request).enqueue(TutorialVideoDownloadCallback(item))
            }
            20 -> {
                val binding = target as ActivityVipBinding
                val layoutParams = binding.tvInitTitle.layoutParams as ViewGroup.LayoutParams
                val width = binding.tvInitTitle.width
                // The title is made 3 dp wider than its measured width, and a further step is
                // posted to the same view to run after this relayout.
                layoutParams.width = DepthUtils.dpToPx(3.0f) + width
                binding.tvInitTitle.requestLayout()
                binding.tvInitTitle.post(DispatchRunnable(binding, 25))
            }
            21 -> {
                val manager = target as ConfigManager2
                val data = manager.data
                if (data != null) {
                    // The cache is updated only when the manager holds data; a null leaves the old
                    // cache.
                    manager.configCache = data
                }
                val versionCode = AppInfo.getVersionCode()
                val config = manager.data
                if (config != null) {
                    // Example: an installed version code of 100 and a config version code of 105
                    // store the config percentage, while an installed version of 105 or higher
                    // stores 0.
                    if (versionCode < config.versionCode) {
                        RatingStarManager.instance.store.putInt("SP_PERCENT_FOR_INCENTIVE_RATE", config.percentForIncentiveRate).apply()
                    } else {
                        RatingStarManager.instance.store.putInt("SP_PERCENT_FOR_INCENTIVE_RATE", 0).apply()
                    }
                    // With the download switch off, the stored download-model rate is left as it
                    // was.
                    if (config.downloadModelSwitch) {
                        RatingStarManager.instance.store.putInt("SP_KEY_DOWNLOAD_DEPTH_MODEL_RATE", config.percentForDownloadDepthModelRate).apply()
                    }
                }
                val popConfig = manager.data
                val prefs = manager.prefs
                if (popConfig != null) {
                    if (popConfig.popNonIncentiveDialogABTestSwitch) {
                        // The A/B split is drawn only once: when the config leaves the timing at 0
                        // and no value is stored yet (-1). nextInt(100) gives 0..99, so values
                        // 0..49 store 1 and 50..99 store 2, each with even odds.
                        if (popConfig.popNonIncentiveDialogTiming == 0
                                && prefs.getInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", -1) == -1) {
                            if (util.MathUtil.RandomHolder.random.nextInt(100) < 50) {
                                prefs.putInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", 1).apply()
                            } else {
                                prefs.putInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", 2).apply()
                            }
                        } else {
                            val popNonIncentiveDialogTiming = popConfig.popNonIncentiveDialogTiming
                            // A config timing of 1 or 2 overrides what is stored; any other value
                            // keeps the stored choice.
                            if (popNonIncentiveDialogTiming == 1) {
                                prefs.putInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", 1).apply()
                            } else if (popNonIncentiveDialogTiming == 2) {
                                prefs.putInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", 2).apply()
                            } else if (prefs.getInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", -1) != 1) {
                                prefs.getInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", -1)
                            }
                        }
                    } else {
                        // With the A/B switch off, the timing is always set to 1.
                        prefs.putInt("SP_KEY_POP_NON_INCENTIVE_DIALOG_TIMING", 1).apply()
                    }
                }
                val watermarkConfig = manager.data
                if (watermarkConfig != null) {
                    // The watermark flag is set to 2 for the flagged old users or when the config
                    // switch is off; otherwise the stored value is left as it is.
                    if (prefs.getBoolean("SP_KEY_OLD_USER_AND_NOT_PARTICIPATION_CAMERA_WATERMARK", false)
                            || !watermarkConfig.cameraWatermarkSwitch) {
                        prefs.putInt("SP_KEY_SHOW_CAMERA_WATERMARK", 2).apply()
                    }
                }
            }
            22 -> {
                (target as FrameResCache).ready = true
            }
            23 -> {
                // Mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences = (target as Context).getSharedPreferences("DeviceInfo", 0)
                // The upload runs only while the sent flag is false, and DeviceInfoCallback gets
                // the same preferences. Any exception from building or starting the request is
                // swallowed.
                if (!sharedPreferences.getBoolean("SP_SEND_DEVICE_INFO", false)) {
                    try {
                        val request = DeviceInfoRequest.genRequest()
                        DeviceInfoUploader.ClientHolder.instance.upload(request, DeviceInfoCallback(sharedPreferences))
                    } catch (e: Exception) {
                    }
                }
            }
            24 -> {
                (target as CountDownLatch).countDown()
            }
            25 -> {
                (target as PageEventToggle).toggle()
            }
            else -> {
                // This branch also handles ids 1, 8 and 9, which have no case of their own.
                val runnable = target as Runnable?
                try {
                    // A null target throws inside the try and is caught and logged. A non-Runnable
                    // target throws on the cast before the try.
                    runnable!!.run()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
