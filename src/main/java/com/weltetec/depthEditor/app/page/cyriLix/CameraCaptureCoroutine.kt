/*
 * Saves the current edit as a new JPEG and registers it as camera media. A copy of the view
 * model's media bean is pointed at a timestamped path, the render graph is sized for export, and
 * the mask node is asked to write to that path while the secondary view is shown. A progress
 * consumer then waits for a terminal state. On success it copies EXIF and reads the image size on
 * IO, then on Main it adds the media, hides the secondary view, shows the saved tip and sends
 * analytics. On failure it restores the preview file and preview sizing.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import analytics2.Analytics
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import callback.ResultConsumer
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cyriLix.render.ExportPathCondition
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.pagecontrol.EventConsumer
import coroutine.CoroutineLauncher
import app.entitlement.PayRecordManager
import app.camera.tasks.copyExifAttributes
import app.export.ExportSettingModel
import util2.FileUtils2
import app.util.image.ImageSizes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import task.loader.LoadProgress
import androidx.lifecycle.viewModelScope
import mivetix.CustomMode
import dispatch.TaskRunnable
import util.MainThread
import tracking.EditorShortcutTracker
import state.ShowViewState
import app.cyrilix.state.CyriLixShowState

internal fun cameraCaptureCoroutine(
    vm: CyriLixViewModel,
    context: CyriLixFiles.ProcessContext,
    exif: ExifInterface?,
) {
    // One timestamp serves both the file name and the bean's time, so a value of 1700000000000
    // gives camera/image/1700000000000.jpg and a record with the same time.
    val time = System.currentTimeMillis()
    val filePath = FileUtils2.resolvePath("camera/image/$time.jpg")
    // Copies the view model's bean and points all three paths at the export file, so the saved
    // record refers only to the new JPEG.
    val newCameraMediaBean = CameraMediaBean(vm.cameraMediaBean).apply {
        // Marked VIP if either the camera benefit is active or the "vip" item is valid.
        isVipWhenTake = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        noEffectPath = filePath
        originalEffectPath = filePath
        path = filePath
        setUseNoEffectPath(false)
        this.time = time
        isGenerateByCyriLix = true
    }

    val location = vm.fileLocation
    val mmd = vm.mmd
    val files = CyriLixFiles.renderContext
    // With no render context, export sizing is skipped and the export runs at whatever size the
    // tune node already has.
    if (files != null) {
        val exportSetting = ExportSettingModel.Holder.instance
        exportSetting.autoSelectResolution(mmd)
        val limitedSize = ImageSizes.getLimitedSize(exportSetting.resolution, location)
        // The pixel budget is width times height of the limited size; 4000 by 3000 gives
        // 12,000,000.
        val pixelCount = limitedSize[0] * limitedSize[1]
        files.maskNode.traverseGraph { RemovalQueryConsumer(0).accept(it) }
        files.tuneNode.submitSize(pixelCount)
    }
    // Passes false here, while the failure path resubmits with the page's flag.
    context.beautyNode.submitFile(vm.fileLocation, false)
    val maskNode = context.maskNode
    // The !! throws before any export is requested if resolvePath returned null.
    maskNode.requestAsync("submitData", ExportPathCondition(maskNode, filePath!!), TaskRunnable(13, maskNode, filePath))
    val purchaseFlow = vm.secondaryVisibleFlow
    // The compare-and-set loop retries until ShowViewState(true) replaces whatever value is
    // current.
    do {
        val value = purchaseFlow.value
    } while (!purchaseFlow.compareAndSet(value, ShowViewState(true)))
    // Non-terminal progress is ignored, and a terminal state is either ready (success) or anything
    // else (failure).
    context.maskNode.notifyUnknown(pool.Consumer<LoadProgress> { progress ->
        if (progress.isTerminal) {
            if (progress.isReady) {
                // 导出成功：写入 EXIF，读取图片尺寸后回到主线程保存媒体
                CoroutineLauncher.launch(vm.viewModelScope, Dispatchers.IO, {
                    exif?.copyExifAttributes(filePath)
                    // The full bitmap is decoded only to read its size and is recycled right
                    // after.
                    val bitmap = BitmapFactory.decodeFile(filePath)
                    val mediaWidth = bitmap.width
                    val mediaHeight = bitmap.height
                    bitmap.recycle()
                    CoroutineLauncher.launch(vm.viewModelScope, Dispatchers.Main, {
                        // The size is set before addMedia so the stored record carries the
                        // dimensions.
                        newCameraMediaBean.width = mediaWidth
                        newCameraMediaBean.height = mediaHeight
                        CameraMediaManager.getInstance().addMedia(newCameraMediaBean)
                        val exportingFlow = vm.secondaryVisibleFlow
                        do {
                            val value = exportingFlow.value
                        } while (!exportingFlow.compareAndSet(value, ShowViewState(false)))
                        vm.savedTipFlow.update { CyriLixShowState(true) }
                        val editState = vm.editState
                        // If the event or the preset lookup throws, the rest of the analytics is
                        // skipped, but the media is already saved and the tip is already shown.
                        val presetName = try {
                            Analytics.sendEvent("快捷编辑_导出完成")
                            CyriLixViewModel.getPresetLabel(editState.tuneModel2.tuneBeautyModel.beautyPresetModel.mode)
                        } catch (e: Exception) {
                            return@launch
                        }
                        EditorShortcutTracker.apply {
                            try {
                                // A null preset label skips both preset events.
                                presetName?.let {
                                    Analytics.sendEvent("导出资源使用_快捷编辑_美颜_预设")
                                    logActionPrimary("导出资源使用_快捷编辑_美颜_预设_$it")
                                }
                                if (editState.tuneModel2.solvoVexModel.useSolvoVexEffect) {
                                    Analytics.sendEvent("导出资源使用_快捷编辑_AI增强_开启")
                                } else {
                                    Analytics.sendEvent("导出资源使用_快捷编辑_AI增强_关闭")
                                }
                                // Only these three modes are tracked, and any other mode sends
                                // nothing.
                                when (editState.tuneModel2.solvoVexModel.customMode) {
                                    CustomMode.DARKEN -> trackExportResourceUsed("逆光拯救")
                                    CustomMode.UN_SHARP -> trackExportResourceUsed("边缘柔和")
                                    CustomMode.BRIGHT_COLORS -> trackExportResourceUsed("色彩通透")
                                    else -> {}
                                }
                                // Sent if either the beauty intensity or the adjust intensity is
                                // above zero.
                                if (editState.elvoLiaModel2.currentBeautyIntensity > 0 || editState.elvoLiaModel2.currentAdjustModel.intensity > 0) {
                                    Analytics.sendEvent("导出资源使用_快捷编辑_一键出片")
                                }
                            } catch (e: Exception) {
                                // 忽略统计时的异常
                            }
                        }
                    }, 2)
                }, 2)
                // Returns so that the failure handling below runs only when the export did not
                // succeed.
                return@Consumer
            }
            // 导出失败：恢复预览
            context.beautyNode.submitFile(vm.fileLocation, vm.pageContext.data.flag)
            val fileLocation = vm.fileLocation
            val current = CyriLixFiles.renderContext
            if (current != null) {
                // The preview is sized to the medium size of the file, not the limited export size
                // used above.
                val mediumSize = ImageSizes.getMediumSize(fileLocation)
                current.previewNode.traverseGraph { EditStateConsumer(0).accept(it) }
                current.tuneNode.submitSize(mediumSize[0] * mediumSize[1])
            }
            MainThread.runAsync(androidx.activity.MultiActionRunnable(filePath, 17))
            context.previewNode.notifyUnknown(EventConsumer(vm, 3))
        }
    })
}
