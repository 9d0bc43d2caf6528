/*
 * Saves a captured photo. It reads EXIF from the raw bytes, frees the effect-free preview bitmap
 * and writes the rendered bitmap to filePath. Then, on the main thread, it decides whether the
 * shot may be kept. When the render model has a special camera effect and the user has neither an
 * active new-user benefit nor a valid "vip" item, it spends a burst trial or a per-camera free
 * try, or it shows the VIP resource preview and stops. Every other successful write ends in
 * saveCapturedMedia with the EXIF, bitmap and bytes.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import android.graphics.Bitmap
import androidx.exifinterface.media.ExifInterface
import app.dslr.render.DslrCameraRenderModel
import app.dslr.render.hasSpecialCameraEffect
import app.dslr.render.hasSpecialEffects
import app.entitlement.PayRecordManager
import app.util3.BitmapRecycler
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import java.io.ByteArrayInputStream
import java.io.IOException

internal suspend fun DslrCameraViewModel.photoSaveSuspend(data: ByteArray?,
                                                         noEffectPreBitmap: Bitmap?, rend: Bitmap,
                                                         filePath: String, cameraRenderModel: DslrCameraRenderModel,
                                                         cameraMedia: CameraMediaBean) {
    val inputStream = ByteArrayInputStream(data)
    // A failed EXIF parse is logged and leaves exif null, and that null is passed on as is to the
    // VIP preview state or to saveCapturedMedia.
    var exif = try {
        ExifInterface(inputStream)
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }
    // The effect-free preview is not read after this point, so it is recycled here when
    // BitmapRecycler allows it.
    if (noEffectPreBitmap != null && BitmapRecycler.isRecyclable(noEffectPreBitmap)) {
        noEffectPreBitmap.recycle()
    }
    // Everything below depends on this write reporting success. On failure the function returns
    // without changing any state.
    val isVideoSaved = BitmapRecycler.saveBitmapToFile(rend, filePath)

    if (isVideoSaved) {
        // Entitlement checks, state updates and events all run on Dispatchers.Main.
        withContext(Dispatchers.Main) {
            // This is always false, so the ungated save paths pass the jump flag as off.
            val needRetake = false
            val isCameraBeautyWithEffect = cameraRenderModel.hasSpecialCameraEffect()
            if (isCameraBeautyWithEffect) {
                if (!(NewUserBenefitManager.isCameraBenefitActive() ||
                                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip"))
                ) {
                    val selectCamId = selectionState.value.selectCameraId
                    // 如果用户是新用户或者是VIP用户,就允许保存;否则,需要判断免费试拍次数,如果次数为0,则不允许保存
                    var shouldJumpPage = false
                    // Burst trials take priority. One is consumed and the media is marked as taken
                    // with VIP. If the count then reads 0, the purchase page opens, but the photo
                    // is still saved.
                    if (hasBurstFrames()) {
                        cameraMedia.isVipWhenTake = true
                        consumeFreeTrial()
                        val burstCount = getBurstCount()
                        if (burstCount == 0) {
                            handleEvent(CameraIntent.JumpToPurchasePage())
                            shouldJumpPage = true
                        }
                    } else {
                        // With special effects the count is forced to null, so that case always
                        // ends in the VIP preview. Otherwise the count is the remaining free tries
                        // for the selected camera id.
                        val currentTryCount = if (cameraRenderModel.hasSpecialEffects()) {
                            null
                        } else {
                            DslrFreeTryManager.getRemainingFreeTries(selectCamId)
                        }
                        // A null or non-positive count, such as 0, shows the VIP resource preview
                        // with the bytes and EXIF, then returns without saving.
                        if (currentTryCount == null || currentTryCount <= 0) {
                            CameraViewModel.updateState(vipState) {
                                val vipPreviewList = buildThumbnailItems(cameraRenderModel)
                                CameraVipResourcePreviewState.create(
                                    show = true,
                                    cameraMediaBean = cameraMedia,
                                    exif = exif,
                                    bytes = data,
                                    cameraRenderModel = cameraRenderModel,
                                    vipResourcePair = vipPreviewList,
                                )
                            }
                            return@withContext
                        } else {
                            cameraMedia.isVipWhenTake = true
                            DslrFreeTryManager.consumeFreeTry(selectCamId)
                            // Flipping forceRefresh makes the new selection state unequal to the
                            // old one, so collectors get a fresh value after the try count
                            // changes.
                            selectionState.update {
                                it.copy(forceRefresh = !selectionState.value.forceRefresh)
                            }
                            val afterTryCount = DslrFreeTryManager.getRemainingFreeTries(selectCamId)
                            // Example: with 1 try before the consume, this reads 0, so the
                            // purchase page opens while this photo is still saved with
                            // shouldJumpPage true.
                            if (afterTryCount == null || afterTryCount == 0) {
                                handleEvent(CameraIntent.JumpToPurchasePage())
                                shouldJumpPage = true
                            }
                        }
                    }
                    saveCapturedMedia(cameraMedia, exif, rend, data, shouldJumpPage)
                } else {
                    saveCapturedMedia(cameraMedia, exif, rend, data, needRetake)
                }
            } else {
                saveCapturedMedia(cameraMedia, exif, rend, data, needRetake)
            }
        }
    }
}
