/*
 * A Runnable that picks an action by taskType and casts target to the type that action expects. A
 * mismatched pair therefore fails with a ClassCastException. The actions include view tweaks,
 * resource cleanup, event dispatch, and background work for LaMa server tasks and project builds.
 * Codes 8 and 11, like any other unlisted value, reach the else branch, which treats target as a
 * SizedFilter.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView

import analytics.EventTracker
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.opengl.GLES20
import androidx.constraintlayout.widget.ConstraintLayout
import app.purchase.banner.FeatureBannerAdapter.BannerViewHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.home.newyearCoupon2025Promotion.PromotionIconLayer
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.confirmAgreementBeforeLoginView.ConfirmAgreementBeforeLoginView
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.LamaServerTask
import com.weltetec.depthEditor.databinding.ActivityVipBinding
import crypto.FileEncryptor
import util.DensityUtils
import app.commonui.SavedTipDialog
import app.enhance.remote.BelleDorManager
import util2.FileUtils2
import gl4.SizedFilter
import helper.SizeHelper
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.ZipOutputStream
import loader.LoadTask
import app.events.WxLoginManager
import app.prjfile.save.BuildScheduler
import app.promocode.PromoCodeCallback
import app.page.result.ResultPageActivity
import storage.FileChecker
import app.edit.frame.TaskRunner
import app.toast.ToastUtils
import tutorial.TutorialInfo
import app.tutorial.TutorialResManager
import app.context.ScreenUtil

/**
 * Runs one of several small deferred actions on [target], chosen by [taskType].
 */
class RunnableTaskDispatcher(@JvmField val target: Any?, @JvmField val taskType: Int) : Runnable {

    /**
     * Each branch works only on its own cast target and keeps no state between runs.
     */
    override fun run() {
        when (taskType) {
            0 -> {
                (target as ProjectEditSettingController).dismissTip()
                ToastUtils.show(2131889175)
            }
            1 -> {
                val holder = target as BannerViewHolder
                // Width becomes the full screen width, and height is computed from that same width
                // through SizeHelper.scale, so both follow the screen size.
                val layoutParams = holder.binding.ivBanner.layoutParams as ConstraintLayout.LayoutParams
                layoutParams.width = ScreenUtil.getScreenWidth()
                layoutParams.height = SizeHelper.scale(ScreenUtil.getScreenWidth(), 1.0f, 750.0f, 3402.0f).toInt()
                holder.binding.ivBanner.layoutParams = layoutParams
            }
            2 -> {
                val valvoVelInfo = target as ValvoVelInfo
                // A null path or a missing file leaves nothing to delete.
                if (valvoVelInfo.thumbnailPath != null) {
                    val thumbnailPath = valvoVelInfo.thumbnailPath
                    if (File(thumbnailPath!!).exists()) {
                        FileUtils2.deleteFile(valvoVelInfo.thumbnailPath)
                    }
                }
            }
            3 -> {
                val baseImageEnhancePageContext = target as BaseImageEnhancePageContext
                // Records an analytics event under a fixed name, then notifies listeners on the
                // BelleDorManager event bus.
                EventTracker.track("\u8d85\u6e05\u4fee\u590d_\u4fee\u590d\u6210\u529f\u5bf9\u6bd4\u9875_\u4fdd\u5b58\u6210\u529f\u6b21\u6570")
                // Event code 2 is posted together with the context's current task.
                val enhanceEvent = EnhanceEvent(2, baseImageEnhancePageContext.currentTask)
                BelleDorManager.Holder.INSTANCE.eventBus.post(enhanceEvent)
                val saveSuccessDialog = SavedTipDialog(baseImageEnhancePageContext.getActivity())
                // Dismissing the dialog later runs DeferredRunnable with code 4 on the same page
                // context.
                saveSuccessDialog.dismissAction = DeferredRunnable(baseImageEnhancePageContext, 4)
                saveSuccessDialog.show()
            }
            4 -> {
                val imageEnhancePageContext = target as ImageEnhancePageContext
                // censorPending is cleared before the SCALE event is dispatched.
                imageEnhancePageContext.censorPending = false
                imageEnhancePageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            5 -> (target as PromotionIconLayer<*>).updateTimeLeftText()
            6 -> {
                val elvoLiaProcessContext = target as ElvoLiaRenderHolder.ElvoLiaProcessContext
                // The context's bitmap store is the adjust node's LUT bitmap cache.
                val bitmapMap = elvoLiaProcessContext.adjustNode.lutBitmapCache
                // Every non-null bitmap is recycled and the map is then cleared, so no recycled
                // bitmap stays reachable through the cache.
                for (entry in bitmapMap.entries) {
                    entry.value?.recycle()
                }
                bitmapMap.clear()
                val previewNode = elvoLiaProcessContext.previewNode
                // The filter is nulled after destroy so a later pass sees null and does not
                // destroy it again.
                // The preview's filter is its colour filter renderer.
                previewNode.colorFilterRenderer?.release()
                previewNode.colorFilterRenderer = null
                // shutdown() stops new work from being accepted; already queued tasks still run.
                // The context's worker executor is the mask node's.
                elvoLiaProcessContext.maskNode.executor.shutdown()
            }
            // The target must be a no-argument Kotlin function, and its result is discarded.
            7 -> (target as Function0<*>).invoke()
            9 -> (target as ConfirmAgreementBeforeLoginView).state
            10 -> (target as ResultPageActivity).pageContext.dispatchEvent(Event.EventPresets.SCALE)
            12 -> {
                val tutorialInfo = target as TutorialInfo
                // Removes this tutorial's id from the manager's shared pendingIds.
                TutorialResManager.pendingIds.remove(tutorialInfo.tutorialId)
            }
            13 -> {
                val activityVipBinding = target as ActivityVipBinding
                val bannerView = activityVipBinding.clVipTopBannerPurchase
                val gradientDrawable = GradientDrawable()
                // A two-colour gradient with corners of 24dp, converted to pixels for the current
                // density.
                gradientDrawable.setColors(intArrayOf(Color.parseColor("#F9E194"), Color.parseColor("#FFECC4")))
                gradientDrawable.setCornerRadius(DensityUtils.dpToPx(24.0f).toFloat())
                bannerView.background = gradientDrawable
                // Invalidating the view makes it redraw with the new background.
                activityVipBinding.clVipTopBannerPurchase.invalidate()
            }
            14 -> {
                val lamaServerTask = target as LamaServerTask
                val imagePath = PortraitTaskManager.getLamaTaskPath(lamaServerTask, "image.jpg")
                val maskPath = PortraitTaskManager.getLamaTaskPath(lamaServerTask, "mask.png")
                val encryptPath = PortraitTaskManager.getLamaTaskPath(lamaServerTask, "encrypt_data.zip")
                val zipPath = PortraitTaskManager.getLamaTaskPath(lamaServerTask, "zip_data.zip")
                // The mask file is created when absent before anything is copied into it.
                if (!FileChecker.exists(maskPath)) {
                    FileUtils2.createFile(maskPath)
                }
                // With &&, the image copy is skipped if the mask copy fails, and copied then stays
                // false.
                val copied = FileUtils2.copyFileByPath(lamaServerTask.bgRemovePostData.cropMaskPath, maskPath)
                        && FileUtils2.copyFileByPath(lamaServerTask.bgRemovePostData.cropPath, imagePath)
                val paths = arrayOf(imagePath, maskPath)
                // Pack image and mask into one zip, which is then encrypted for upload.
                var zipped = false
                var zipOutputStream: ZipOutputStream? = null
                try {
                    // Both files are written into one zip with an empty inner path prefix.
                    zipOutputStream = ZipOutputStream(FileOutputStream(zipPath))
                    for (path in paths) {
                        FileUtils2.addFileToZip(File(path), "", zipOutputStream)
                    }
                    zipped = true
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                } finally {
                    // The finally block closes the stream on every path; a failure to close is
                    // only printed.
                    if (zipOutputStream != null) {
                        try {
                            zipOutputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                // Encryption and the deletion of the temporary zip run whichever way the earlier
                // steps went, and the outcome is judged only afterwards.
                val encrypted = FileEncryptor.encrypt(zipPath, encryptPath)
                FileUtils2.deleteFile(zipPath)
                // All three of copy, zip and encrypt must succeed before encryptPath is set. The
                // task is reported with status 1 in that case, and -2 otherwise.
                if (copied && encrypted && zipped) {
                    lamaServerTask.encryptPath = encryptPath
                    PortraitTaskManager.failTask(lamaServerTask, 1)
                } else {
                    PortraitTaskManager.failTask(lamaServerTask, -2)
                }
            }
            15 -> {
                val prjFileBuildTask = target as BuildScheduler.PrjFileBuildTask
                // Holding the task's lock keeps the model from changing while it is copied.
                synchronized(prjFileBuildTask.lock) {
                    val prjFileModel = prjFileBuildTask.model
                    // With no model, the sp is released and the method returns without posting any
                    // build work.
                    if (prjFileModel == null) {
                        prjFileBuildTask.sp.release()
                        return
                    }
                    // The callback must be a BaseEditPageContext, and its current project data is
                    // copied into the task's model.
                    prjFileModel.copyValueFrom((prjFileBuildTask.callback as BaseEditPageContext).prjFileModel)
                }
                // Posted after the lock is released; TaskRunner code 24 carries the build on in
                // the owner's worker.
                prjFileBuildTask.owner.worker.post(TaskRunner(prjFileBuildTask, 24))
            }
            16 -> {
                // A null target makes this a no-op.
                val runnable = target as Runnable?
                runnable?.run()
            }
            // This only sets the flag, and it is the LoadTask that has to check it.
            17 -> (target as LoadTask).cancelled = true
            else -> {
                val sizedFilter = target as SizedFilter
                // glUniform1f writes to the program currently in use on this thread's GL context,
                // so that program must be bound when this runs.
                GLES20.glUniform1f(sizedFilter.widthLocation, sizedFilter.width.toFloat())
            }
        }
    }
}
