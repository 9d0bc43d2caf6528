/*
 * Runs one small job chosen by an integer opCode against a target object fixed at construction.
 * run() casts target to the type that opCode expects and then acts on it. Several branches do not
 * finish the work themselves but post a follow-up runnable carrying its own opcode, through
 * ThreadUtils.post, ThreadUtil.postOnMain or MainThread.postToMain. The target and opCode must
 * match, because a wrong pairing fails the cast before any work starts. The longest branch
 * decrypts and unzips a server task's result, and for background-removal tasks it also builds the
 * cropped mask, image and upload files.
 */
package app.task.dispatch

import app.base.PageNavigator
import app.beauty.presets.TuneDetailParamsLoader
import app.beauty.presets.TuneGrainConfigRepository
import app.clicks.CalvaVoTabPresenter
import app.context.AssetHelper
import app.context.ThreadUtil
import app.camera.tasks.TaskRunner
import app.crypto.FileDecryptor
import app.edit.hsvMenu.BaseHsvMenu
import app.preference.PreferenceStore
import app.matting.BGRemovePostData
import app.page.aigc.TermsTipsState
import app.page.export.ExportUsageTracker
import app.page.overlay.BriraRiaLoadingAnimator
import app.page.panel.PanelState
import app.pagecontrol.EventConsumer
import app.dispatch.DispatchRunnable as PortfolioTaskRunnable
import app.promocode.PromoCodeCallback
import app.func.Utils2
import app.lorvelia.LorveLiaView
import app.surface.SurfaceRenderer
import util.MainThread
import app.toast.ToastHook
import app.toast.ToastUtils
import app.ui.click.AnimationUpdateHandler
import app.view.layout.BitmapUtils
import app.watermark3.WatermarkExifModel
import app.dispatch6.CommonUtils
import analytics.ThreadUtils
import gl4.SizedFilter
import util2.FileUtils2
import androidx.activity.UiTaskRunnable
import androidx.media3.common.MediaItem
import com.alibaba.fastjson.JSON
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.DeferredRunnable
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RecipeSaveSettingItem
import com.weltetec.depthEditor.app.page.renvovo.introduce.BaseEnhanceIntroducePageContext
import com.weltetec.depthEditor.app.page.home.BaseNewHomeActivity
import com.weltetec.depthEditor.app.page.home.HomeBannerTimerTask
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.page.home.bean.HomeBanner
import com.weltetec.depthEditor.app.page.home.sideSlideView.CameraSlideEndListener
import com.weltetec.depthEditor.app.page.home.sideSlideView.SideSlidePresenter
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.portfolio.BasePortfolioActivity
import com.weltetec.depthEditor.app.page.portfolio.PortfolioActivity
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.purchase.jalneZoFlowDialogContainer.confirmAgreementBeforeLoginView.ConfirmAgreementBeforeLoginView
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import com.weltetec.depthEditor.app.serviceManager.portraitBody.PortraitTaskManager
import com.weltetec.depthEditor.app.serviceManager.removal.bean.BGRemoveServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.LamaServerTask
import com.weltetec.depthEditor.app.serviceManager.removal.bean.ServerTask
import com.weltetec.depthEditor.databinding.ActivityVipBinding
import org.opencv.android.Utils
import org.opencv.core.Mat
import org.opencv.imgproc.Imgproc
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.opengl.GLES20
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import java.io.File

/**
 * Both fields are set once here and never change. run() trusts that target has the type its opCode
 * expects, so a mismatched pair throws ClassCastException at the cast.
 */
class DispatchRunnable(
    @JvmField val target: Any,
    @JvmField val opCode: Int
) : Runnable {

    /**
     * Runs on whichever thread this instance was posted to. None of the shown branches switch
     * threads themselves; they only post further runnables.
     */
    override fun run() {
        // Opcodes 0 through 28 have their own branches. Any other value, including a negative one,
        // falls through to the else branch at the bottom.
        when (opCode) {
            // 读取本地 tune 参数配置
            0 -> {
                val manager = target as TuneParamsManager
                // Nothing is loaded once manager.ready is true, so posting this again after a
                // successful load does not parse the config a second time.
                if (!manager.ready) {
                    // The copy in the app's files directory comes first. The bundled asset with
                    // the same relative name is read only when that file is missing or reads back
                    // null or empty, since TextUtils.isEmpty treats null as empty.
                    val path = PageNavigator.Holder.instance.application.getFilesDir().toString() + File.separator +
                            "config/page_edit_tune_params_list_config.json"
                    try {
                        var json: String? = null
                        val file = File(path)
                        if (file.exists()) {
                            json = FileUtils2.readFile(path)
                        }
                        if (TextUtils.isEmpty(json)) {
                            val stream = AssetHelper.INSTANCE.open("config/page_edit_tune_params_list_config.json")
                            json = FileUtils2.readStream(stream)
                            stream.close()
                        }
                        // Utils2.forEach runs an EventConsumer with opcode 5 over the parsed
                        // items, with nameToItem handed to it. The list and the map are then
                        // passed together to a TaskRunner with opcode 4, posted through
                        // ThreadUtils, instead of being stored on the manager here.
                        val nameToItem = HashMap<String, TuneParamsListItemInfo>()
                        val items = JSON.parseArray(json, TuneParamsListItemInfo::class.java)
                        Utils2.forEach(items, EventConsumer(nameToItem, 5))
                        ThreadUtils.post(TaskRunner(manager, 4, items, nameToItem))
                    } catch (e: Exception) {
                        Log.e("TuneParamsManager", "loadLocalDataSync: ", e)
                        ThreadUtils.post(UiTaskRunnable(manager, 22))
                    }
                }
            }

            1 -> {
                val page = target as SelneTroPage
                page.resumeDetectionIfNeeded()
            }

            2 -> {
                val loader = target as TuneDetailParamsLoader
                // Only the loading flag is cleared here; the loader is given no data.
                loader.loading = false
            }

            3 -> {
                val repo = target as TuneGrainConfigRepository
                repo.loading = false
            }

            4 -> {
                target as MaskEditTab
                PanelState.refreshPreview()
            }

            5 -> {
                val menu = target as BaseHsvMenu
                // HSV values are loaded from the colour before the preview refresh, so the
                // refreshed preview uses the new values.
                menu.loadHsvFromColor()
                PanelState.refreshPreview()
            }

            6 -> {
                val tabPresenter = target as CalvaVoTabPresenter
                // Parameters are validated only while the tab presenter is showing, as the other
                // panels' VIP checks are.
                if (tabPresenter.visible) {
                    tabPresenter.validateParamsBeforeApply()
                }
            }

            7 -> {
                val controller = target as OneClickPresetController
                controller.resetAndExit()
            }

            8 -> {
                val gestureService = target as GestureViewService
                // The original image is shown only while a gesture is active and no reset is
                // pending. If either condition fails, this runnable does nothing.
                if (gestureService.gestureActive && !gestureService.pendingReset) {
                    gestureService.showOrigImage()
                }
            }

            9 -> {
                val tracker = target as ExportUsageTracker
                // Usage is tracked first. Then a result page is built from the same page manager
                // and project file model as the tracker's page context, and it is marked
                // bitmapReady before it is shown.
                tracker.trackExportUsage()
                val context = tracker.pageContext
                val resultContext = ResultPageContext(context.pageManager, context.prjFileModel)
                resultContext.bitmapReady = true
                resultContext.showThisPage()
            }

            // 自动聚焦并将光标置于输入框末尾
            10 -> {
                val editText = target as EditText
                editText.requestFocus()
                // A null text is treated as length 0. For the text "abc" the cursor is placed at
                // 3, after the last character.
                val length = if (editText.getText() == null) 0 else editText.getText().length
                editText.setSelection(length)
            }

            11 -> {
                val animator = target as BriraRiaLoadingAnimator
                animator.tick()
            }

            12 -> {
                val item = target as RecipeSaveSettingItem
                // The recipe name is cleared before the editor is finished.
                item.recipeName = null
                // The thumbnail is written, so the new recipe's editor closes (confirmEdit closes
                // it at once only on the update path).
                item.finishEditing()
                // The settings-save message appears only when the item did not come from editing
                // and the feature flag is not unlocked. Every other combination shows the
                // recipe-save message.
                if (!item.isFromEdit && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                    ToastUtils.show(R.string.render_fx_setting_save_success)
                } else {
                    ToastUtils.show(R.string.render_fx_recipe_save_success)
                }
            }

            // 准备播放器并播放视频
            13 -> {
                val mediaView = target as LorveLiaView
                // The video file path is taken from mediaView.state.text. When the view has no
                // player, the item is built and then dropped without playing.
                val source = MediaItem.fromUri(Uri.fromFile(File(mediaView.state.text)))
                val mediaPlayer = mediaView.player
                if (mediaPlayer != null) {
                    mediaPlayer.setMediaItem(source)
                    // The media item is set, then the player is prepared, then playWhenReady is
                    // turned on, so playback begins once preparation completes.
                    mediaPlayer.prepare()
                    mediaPlayer.setPlayWhenReady(true)
                }
            }

            14 -> {
                val termsTips = target as TermsTipsState
                termsTips.show()
            }

            15 -> {
                val pageContext = target as BaseEnhanceIntroducePageContext
                val modelPath = BaseEnhanceIntroducePageContext.ultraModelPath
                val modelExists = File(modelPath).exists()
                val modelResource = BaseEnhanceIntroducePageContext.portraitModelPath
                // Success is reported without copying only when both files already exist. If
                // either one is missing, both assets are copied again. Because of &&, the second
                // copy is skipped when the first one fails.
                val success = if (modelExists && SurfaceRenderer.fileExists(modelResource)) {
                    true
                } else {
                    CommonUtils.copyAssetToFile("hd_enhance/hd_enhance_ultra.mp4", modelPath) &&
                            CommonUtils.copyAssetToFile("hd_enhance/hd_enhance_portrait_ultra.mp4", modelResource)
                }
                // The outcome is stored on the page context before a SelneTroTaskRunnable with
                // opcode 16 is posted, so that follow-up can read it.
                pageContext.hasPendingCheck = success
                ThreadUtils.post(SelneTroTaskRunnable(pageContext, 16))
            }

            // banner 自动滚动到下一页
            16 -> {
                val autoScroll = target as HomeBannerTimerTask
                val activity = autoScroll.activity
                val currentItem = activity.binding.vpBanner.getCurrentItem()

                // During the promotion period, the banner whose id is "Summer Color" is held for
                // one extra tick. On the first tick skipNextScroll is false, so it is only set to
                // true. On the next tick the else branch clears it and advances. The banner list
                // is indexed by the pager's current item, so the two must stay the same length.
                if (NewHomePageContext.isSummerPromotionPeriod() &&
                    TextUtils.equals(
                        activity.pageContext.bannerList.get(currentItem).id,
                        "Summer Color"
                    ) &&
                    !activity.skipNextScroll
                ) {
                    activity.skipNextScroll = true
                } else {
                    activity.skipNextScroll = false
                    val nextItem = currentItem + 1
                    // There is no wrap-around. With a count of 5, item 2 moves to 3, but item 4
                    // gives nextItem 5, which is not below 5, so the pager stays on the last page.
                    if (nextItem < activity.binding.vpBanner.adapter!!.count) {
                        activity.binding.vpBanner.setCurrentItem(nextItem, true)
                    }
                }
            }

            17 -> {
                val presenter = target as SideSlidePresenter
                val cameraTouchListener = presenter.cameraTouchListener
                val startValue = cameraTouchListener.dragOffset
                // The camera drag offset animates from its current value back to 0 over 200 ms.
                // AnimationUpdateHandler (opcode 2) receives each frame, and the end listener is
                // given the starting value.
                val animator = ValueAnimator.ofFloat(startValue, 0.0f)
                animator.addUpdateListener(AnimationUpdateHandler(presenter, 2))
                animator.setDuration(200L)
                animator.addListener(CameraSlideEndListener(presenter, startValue))
                // The animating flag is raised before start(), so it is already true when the
                // first update and end callbacks run.
                presenter.cameraAnimating = true
                animator.start()
            }

            18 -> {
                val pageContext = target as ElvoLiaPageContext
                pageContext.scheduleProgressTick()
            }

            19 -> {
                val activity = target as BasePortfolioActivity
                // PortfolioTaskRunnable is the import alias for a different DispatchRunnable class
                // in another package. It is posted to the main thread here with opcode 15.
                ThreadUtil.postOnMain(PortfolioTaskRunnable(activity, 15))
            }

            20 -> {
                val context = target as PortfolioPageContext
                // Nothing is cleared or shown when the activity is gone, finishing or destroyed.
                // The cast assumes the page context's activity is a PortfolioActivity.
                if (context.activity != null &&
                    !(context.activity as PortfolioActivity).isFinishing() &&
                    !(context.activity as PortfolioActivity).isDestroyed()
                ) {
                    // The camera album tab's selection lives in its adapter.
                    context.albumAdapter?.clearSelection()
                    ToastUtils.show(R.string.delete_success)
                    val selectState = context.selectAllState
                    // Select-all is turned off before the SCALE event is dispatched, so listeners
                    // see the cleared state.
                    if (selectState.selectAll) {
                        selectState.selectAll = false
                    }
                    context.dispatchEvent(Event.EventPresets.SCALE)
                }
            }

            // ValueAnimator start 任务
            21 -> {
                val animator = target as ValueAnimator
                animator.start()
            }

            22 -> {
                val callback = target as PromoCodeCallback
                val model = callback.model
                // The status and the submitting flag are both updated before the single SCALE
                // event is dispatched, so observers see the two changes together.
                model.status = 5
                model.submitting = false
                model.dispatchEvent(Event.EventPresets.SCALE)
            }

            23 -> {
                val agreementView = target as ConfirmAgreementBeforeLoginView
                agreementView.state
            }

            24 -> {
                val model = target as WatermarkExifModel
                model.hasExif = false
            }

            // 标题设置渐变色并加斜体
            25 -> {
                val binding = target as ActivityVipBinding
                val textPaint = binding.tvInitTitle.getPaint()
                // The gradient runs vertically from the top of the title to its current height, so
                // it depends on the view having been laid out. At height 0 the start and end
                // points coincide.
                val height = binding.tvInitTitle.getHeight().toFloat()
                textPaint.setShader(
                    LinearGradient(
                        0.0f,
                        0.0f,
                        0.0f,
                        height,
                        Color.parseColor("#FFFBF0"),
                        Color.parseColor("#FFDB84"),
                        Shader.TileMode.CLAMP
                    )
                )
                // Passing the view's current typeface keeps its family and changes only the style.
                binding.tvInitTitle.setTypeface(binding.tvInitTitle.getTypeface(), 2)
                // Invalidating forces a redraw so the new shader and style are actually drawn.
                binding.tvInitTitle.invalidate()
            }

            // 解密并解压结果；BG 移除任务再生成上传用的裁剪图片
            26 -> {
                val task = target as ServerTask
                // The result path depends on the task's subtype. Any other ServerTask gets an
                // empty path, which the check after decryption treats as failure.
                val resultSavePath = if (task is BGRemoveServerTask) {
                    PortraitTaskManager.getBgRemoveTaskPath(
                        task,
                        "result"
                    )
                } else if (task is LamaServerTask) {
                    PortraitTaskManager.getLamaTaskPath(task, "result")
                } else {
                    ""
                }
                // The target file is created only when a path exists and no file is there yet.
                if (!TextUtils.isEmpty(resultSavePath) && !SurfaceRenderer.fileExists(resultSavePath)) {
                    FileUtils2.createFile(resultSavePath)
                }

                val decrypted = FileDecryptor.decrypt(task.resultEncryptPath!!, resultSavePath)
                // An empty save path fails the task even if decryption reported success.
                if (!decrypted || resultSavePath.length == 0) {
                    PortraitTaskManager.setTaskState(task, -7)
                } else {
                    task.resultPath = resultSavePath
                    if (task is BGRemoveServerTask) {
                        val bgTask = task
                        // The archive is unzipped into the directory that holds the decrypted
                        // file. That same path is then decoded as the mask bitmap, and an unzip
                        // failure or an invalid bitmap ends the task in state -7.
                        val resultDir = File(bgTask.resultPath).getParent()
                        val unzipSuccess = FileUtils2.unzipFile(bgTask.resultPath, resultDir)
                        val maskBitmap = BitmapFactory.decodeFile(bgTask.resultPath)
                        if (!unzipSuccess || !BitmapUtils.isValid(maskBitmap)) {
                            maskBitmap?.recycle()
                            PortraitTaskManager.setTaskState(bgTask, -7)
                        } else {
                            var success = true
                            try {
                                // The dilation radius is 2% of the shorter side. A 1000x1500 mask
                                // gives base 1000 and a radius of 20.0.
                                val base = Math.min(
                                    maskBitmap.getWidth(),
                                    maskBitmap.getHeight()
                                )
                                val dilateRadius = base * 2 / 100.0f
                                val dilated = PortraitTaskManager.dilateBitmap(
                                    maskBitmap,
                                    dilateRadius
                                )
                                val mat = Mat()
                                Utils.bitmapToMat(dilated, mat)
                                // With threshold type 0 (binary) at 127, pixels above 127 become
                                // 255 and all others become 0. This gives a hard-edged mask for
                                // the bounding box.
                                Imgproc.threshold(mat, mat, 127.0, 255.0, 0)
                                val dilateBitmap = Bitmap.createBitmap(
                                    mat.cols(),
                                    mat.rows(),
                                    if (dilated.getConfig() != null) dilated.getConfig()!!
                                    else Bitmap.Config.ARGB_8888
                                )
                                Utils.matToBitmap(mat, dilateBitmap)
                                mat.release()
                                dilated.recycle()

                                // An empty bounding rectangle throws here after the bitmap is
                                // freed. The outer catch then marks the task -7.
                                val maskRect = PortraitTaskManager.getMaskBoundingRect(dilateBitmap)
                                if (maskRect.width() <= 0.0f || maskRect.height() <= 0.0f) {
                                    dilateBitmap.recycle()
                                    throw RuntimeException("识别矩形错误，可能是没有识别到背景")
                                }

                                // The feathering uses half the first dilation, 1% of the shorter
                                // side, so 1000 gives 10.0. The blur radius is that value
                                // truncated to an Int with a minimum of 1, so a 50x80 mask gives
                                // 0.5, then 0, then 1.
                                val expandRadius =
                                    Math.min(maskBitmap.getWidth(), maskBitmap.getHeight()) / 100.0f
                                val expanded =
                                    PortraitTaskManager.dilateBitmap(maskBitmap, expandRadius)
                                maskBitmap.recycle()
                                if (expanded == null || expanded.isRecycled()) {
                                    throw RuntimeException("膨胀出错")
                                }

                                val blurredBitmap = PortraitTaskManager.gaussianBlurBitmap(
                                    expanded,
                                    expandRadius.toInt().coerceAtLeast(1)
                                )
                                // The helpers may return their input unchanged, so the source
                                // bitmap is recycled only when a new object came back. The same
                                // pattern follows every crop below.
                                if (expanded != blurredBitmap) {
                                    expanded.recycle()
                                }
                                if (blurredBitmap == null || blurredBitmap.isRecycled()) {
                                    throw RuntimeException("羽化出错")
                                }

                                // The feathered mask, the hard mask and the original image are all
                                // cropped with the same maskRect, so the three saved files line up
                                // pixel for pixel.
                                val cropOriginMask =
                                    PortraitTaskManager.cropBitmap(blurredBitmap, maskRect)
                                if (cropOriginMask != blurredBitmap) {
                                    blurredBitmap.recycle()
                                }
                                if (cropOriginMask.isRecycled()) {
                                    throw RuntimeException("cropOriginMaskBitmap失败")
                                }

                                val cropDilated =
                                    PortraitTaskManager.cropBitmap(dilateBitmap, maskRect)
                                if (cropDilated != dilateBitmap) {
                                    dilateBitmap.recycle()
                                }
                                if (cropDilated.isRecycled()) {
                                    throw RuntimeException("裁剪dilateBitmap失败")
                                }

                                val rawBitmap = BitmapUtils.decodeBitmap(
                                    task.imagePath,
                                    2.1474836E9f
                                )
                                if (rawBitmap == null || rawBitmap.isRecycled()) {
                                    throw RuntimeException("解码bitmap失败 path = " + task.imagePath)
                                }
                                val cropBitmap =
                                    PortraitTaskManager.cropBitmap(rawBitmap, maskRect)
                                if (cropBitmap != rawBitmap) {
                                    rawBitmap.recycle()
                                }
                                if (cropBitmap.isRecycled()) {
                                    throw RuntimeException("裁剪cropBitmap失败 path")
                                }

                                // Any side over 900 triggers a proportional scale that brings the
                                // longer side to 900. 1800x1200 has a ratio of 1.5 and becomes
                                // 900x600. 600x1200 has a ratio of 0.5 and becomes 450x900. A
                                // square image takes the else branch and becomes 900x900.
                                val targetLimit = 900
                                var resizedBitmap: Bitmap? = null
                                try {
                                    val width = cropBitmap.getWidth()
                                    val height = cropBitmap.getHeight()
                                    var scaleWidth = width
                                    var scaleHeight = height
                                    if (scaleWidth > targetLimit || scaleHeight > targetLimit) {
                                        val aspectRatio = scaleWidth * 1.0f / scaleHeight
                                        if (aspectRatio > 1.0f) {
                                            scaleWidth = targetLimit
                                            scaleHeight =
                                                Math.round(targetLimit / aspectRatio)
                                        } else {
                                            scaleWidth =
                                                Math.round(targetLimit * aspectRatio)
                                            scaleHeight = targetLimit
                                        }
                                    }

                                    // When no scaling is needed, a copy is made so the upload
                                    // bitmap can be recycled separately from cropBitmap.
                                    resizedBitmap = if (cropBitmap.getWidth() <= scaleWidth &&
                                        cropBitmap.getHeight() <= scaleHeight
                                    ) {
                                        cropBitmap.copy(cropBitmap.getConfig()!!, cropBitmap.isMutable())
                                    } else {
                                        Bitmap.createScaledBitmap(
                                            cropBitmap,
                                            scaleWidth,
                                            scaleHeight,
                                            true
                                        )
                                    }
                                } catch (ignored: Exception) {
                                    // 缩放失败时由下面的检查抛出
                                }
                                // A failed scale or copy leaves resizedBitmap null, which turns
                                // into this exception and so into state -7.
                                if (resizedBitmap == null || resizedBitmap.isRecycled()) {
                                    throw RuntimeException("压缩bitmap失败")
                                }

                                val cropJpgPath =
                                    PortraitTaskManager.getBgRemoveTaskPath(task, "crop_jpg")
                                val uploadJpgPath =
                                    PortraitTaskManager.getBgRemoveTaskPath(task, "upload.jpg")
                                val maskPngPath =
                                    PortraitTaskManager.getBgRemoveTaskPath(task, "mask.png")
                                val cropImgPath =
                                    PortraitTaskManager.getBgRemoveTaskPath(task, "crop_img.png")
                                // The saves are chained with &&, so the first failure skips the
                                // remaining saves. All four are written as PNG whatever their file
                                // names say.
                                val saveSuccess =
                                    FileUtils2.saveBitmap(
                                        cropBitmap,
                                        cropJpgPath,
                                        Bitmap.CompressFormat.PNG
                                    ) &&
                                            FileUtils2.saveBitmap(
                                                resizedBitmap,
                                                uploadJpgPath,
                                                Bitmap.CompressFormat.PNG
                                            ) &&
                                            FileUtils2.saveBitmap(
                                                cropDilated,
                                                maskPngPath,
                                                Bitmap.CompressFormat.PNG
                                            ) &&
                                            FileUtils2.saveBitmap(
                                                cropOriginMask,
                                                cropImgPath,
                                                Bitmap.CompressFormat.PNG
                                            )

                                val taskTarget = task
                                // postData is set before the save result is checked, so it is
                                // already assigned on the path that throws "保存图片有误".
                                taskTarget.postData = BGRemovePostData(
                                    cropJpgPath,
                                    uploadJpgPath,
                                    maskPngPath,
                                    cropImgPath,
                                    maskRect
                                )
                                // All four outputs are recycled before the save check, so they are
                                // freed whether or not the save succeeded.
                                cropBitmap.recycle()
                                resizedBitmap.recycle()
                                cropDilated.recycle()
                                cropOriginMask.recycle()
                                if (!saveSuccess) {
                                    throw RuntimeException("保存图片有误")
                                }
                            } catch (e: Exception) {
                                success = false
                            }

                            maskBitmap.recycle()
                            if (success) {
                                // State 6 is set only when every step and every save completed;
                                // otherwise the state is -7.
                                PortraitTaskManager.setTaskState(task, 6)
                            } else {
                                PortraitTaskManager.setTaskState(task, -7)
                            }
                        }
                    } else if (task is LamaServerTask) {
                        val lamaTask = task
                        val resultDir = File(lamaTask.resultPath).getParent()
                        // A Lama result only needs unzipping. On success, a DeferredRunnable with
                        // opcode 17 is posted to the main thread; on failure, the task gets state
                        // -7.
                        val extracted = FileUtils2.unzipFile(lamaTask.resultPath, resultDir)
                        if (!extracted) {
                            PortraitTaskManager.setTaskState(lamaTask, -7)
                        } else {
                            MainThread.postToMain(DeferredRunnable(lamaTask, 17))
                        }
                    }
                }
            }

            // 显示长 Toast，先取消上一个
            27 -> {
                val message = target as String
                val appContext = CommonUtils.appContext
                // The last toast is kept in ToastHook so the next call can cancel it. A new
                // message therefore replaces the visible one instead of queueing behind it.
                val currentToast = ToastHook.currentToast
                if (currentToast == null) {
                    ToastHook.currentToast = Toast.makeText(appContext, message, Toast.LENGTH_LONG)
                    // Only on API level 25 is the new toast passed to ToastHook.hookHandler.
                    if (Build.VERSION.SDK_INT == 25) {
                        ToastHook.hookHandler(ToastHook.currentToast)
                    }
                } else {
                    currentToast.cancel()
                    ToastHook.currentToast = Toast.makeText(appContext, message, Toast.LENGTH_LONG)
                    if (Build.VERSION.SDK_INT == 25) {
                        ToastHook.hookHandler(ToastHook.currentToast)
                    }
                    ToastHook.currentToast.setText(message)
                    ToastHook.currentToast.setDuration(Toast.LENGTH_LONG)
                }
                ToastHook.currentToast.show()
            }

            // 设置 progress uniform
            28 -> {
                val filter = target as SizedFilter
                // glUniform1f writes to the program currently in use, so this must run on the
                // thread that owns the GL context while the filter's program is bound.
                GLES20.glUniform1f(filter.progressLocation, filter.progress)
            }

            // 包装后重新抛出
            else -> {
                // Any opcode without its own branch expects a Throwable target and rethrows it
                // wrapped in RuntimeException, on whatever thread runs this. A target that is not
                // a Throwable throws ClassCastException instead.
                val error = target as Throwable
                throw RuntimeException(error)
            }
        }
    }
}
