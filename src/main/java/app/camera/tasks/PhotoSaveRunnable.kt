/*
 * Finishes a photo capture either by saving it at once or by filling the paid-save preview with
 * one entry per paid feature in use. The save path reads the save-location setting and records the
 * media as the view's last media for settings 0 and 1. It then hands everything to a background
 * SaveMediaTask. The preview path stores the media on the shoot mode's preset panel state. It then
 * adds a thumbnail and label for each qualifying filter, preset, recipe, portrait, tone-grade,
 * beauty or watermark item, and finally logs the page visit.
 */
package app.camera.tasks

import android.graphics.Bitmap
import analytics.ThreadUtils
import analytics2.Analytics
import androidx.exifinterface.media.ExifInterface
import app.context.ShaderFilters
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.ixvatec.FilterResManager
import app.prefs.WatermarkPrefs
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.CameraActivity
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.tencent.mmkv.MMKV
import scope.PrjFileHelper

class PhotoSaveRunnable(
    val view: CameraAreaView2,
    val enabled: Boolean,
    val media: CameraMediaBean,
    val exif: ExifInterface?,
    val bytes: ByteArray,
    val watermarkFreeBitmap: Bitmap,
    val keepOriginal: Boolean
) : Runnable {
    override fun run() {
        val view = view
        val bean = media
        val data = bytes
        val original = watermarkFreeBitmap
        val filter = view.filterModel.cameraFilterModel
        val preset = view.filterModel
        val vipChecker = VipChecker.VipCheckerHolder.INSTANCE
        // Save right away when nothing paid is in use or the user has VIP; otherwise show the paid-save preview
        if ((filter == null || vipChecker.canUseTuneFilter(filter.filterId)) && (vipChecker.canUseBraviNor(preset.presetId) || enabled) && (vipChecker.canUseCameraRecipe(preset.recipeId) || enabled) && !preset.isUsePortraitMode && !preset.isUseVelvaNix && preset.getBeautyMode() == 0 || vipChecker.hasVip()) {
            Analytics.trackEvent("拍摄_完成_保存应用")
            if (original != null) {
                val saveMode = WatermarkPrefs.autoSaveWithWatermark
                // A missing key reads as 0. Only values 0 and 1 set lastMedia, while every value
                // is still passed to SaveMediaTask.
                val value = MMKV.mmkvWithID("SP_NAME_CAMERA_SAVE_PATH").getInt("SP_KEY_SAVE_PATH", 0)
                if (value == 0 || value == 1) {
                    view.lastMedia = bean
                }
                ThreadUtils.execute(
                    SaveMediaTask(
                        value, bean, exif, saveMode, view, original, data, keepOriginal
                    ), ""
                )
            }
        } else {
            // The preview path requires exif; a null exif throws NullPointerException here, before
            // the panel state is touched.
            exif!!
            val mainState = view.pageContext.shootModeController.presetPanelState
            // Stored before any entry is added, so the panel state holds the media even when no
            // entry qualifies.
            mainState.mediaBean = bean
            if (filter != null) {
                // The filter is listed only when its own check fails, so a preview reached through
                // another feature lists no filter.
                if (!vipChecker.canUseTuneFilter(filter.filterId)) {
                    if (TuneFilterModel.isImportedLut(filter.filterId)) {
                        val lut = FilterLutRepository.findImportedLutById(filter.filterId)
                        // An imported LUT that findImportedLutById does not find falls back to a
                        // thumbnail named after the filter id, such as 12.png for id 12, with the
                        // generic custom tone label.
                        if (lut == null) {
                            val path =
                                FilterLutRepository.getThumbnailPath(filter.filterId.toString() + ".png")
                            mainState.addEntry(
                                path,
                                (view.pageContext.activity as CameraActivity).getString(R.string.customTone)
                            )
                        } else {
                            mainState.addEntry(lut.thumbnail, lut.name)
                        }
                    } else {
                        // Filters that are not imported LUTs take their thumbnail and display name
                        // from the loaded tune filter params.
                        val pvo =
                            TuneFilterParamsLoader.instance.getParamsById(filter.filterId)
                        mainState.addEntry(
                            FilterResManager.getThumbnailUrl(
                                pvo
                            ), pvo.showFilterName
                        )
                    }
                }
            }
            // Preset and recipe items are listed only outside video mode and outside self-timer
            // (continuous) mode.
            if (!vipChecker.canUseBraviNor(preset.presetId) && !view.videoMode && !view.pageContext.shootModeController.trackingController.isSelfTimerMode()) {
                val pvo =
                    BraviNorConfig.instance.getPresetById(preset.presetId)
                // A preset id with no config entry adds nothing.
                if (pvo != null) {
                    mainState.addEntry(
                        ShaderFilters.decryptString(
                            PrjFileHelper.getLocalizedString(
                                pvo.thumbPath
                            )
                        ), PrjFileHelper.getLocalizedString(pvo.name)
                    )
                }
            }
            if (!vipChecker.canUseCameraRecipe(preset.recipeId) && !view.videoMode && !view.pageContext.shootModeController.trackingController.isSelfTimerMode()) {
                // A recipe is listed through the preset it points to, so both the recipe and that
                // preset must be found.
                val recipe =
                    CameraRecipeManager.findRecipeById(preset.recipeId)
                if (recipe != null) {
                    val pvo =
                        BraviNorConfig.instance.getPresetById(recipe.presetId)
                    if (pvo != null) {
                        mainState.addEntry(
                            ShaderFilters.decryptString(
                                PrjFileHelper.getLocalizedString(
                                    pvo.thumbPath
                                )
                            ), PrjFileHelper.getLocalizedString(pvo.name)
                        )
                    }
                }
            }
            // Unlike the preset and recipe entries, portrait mode is listed in video and
            // self-timer mode too.
            if (preset.isUsePortraitMode) {
                mainState.addEntry(
                    "file:///android_asset/camera_res/thumb/shot_icon_skin_on.webp",
                    (view.pageContext.activity as CameraActivity).getString(R.string.smartPortrait)
                )
            }
            // VelvaNix sends video media to the preview as well, but only non-video media lists
            // it.
            if (preset.isUseVelvaNix && !bean.isVideo) {
                mainState.addEntry(
                    "file:///android_asset/camera_res/thumb/shot_icon_smart_default.webp",
                    (view.pageContext.activity as CameraActivity).getString(R.string.takePhotoToneGrade)
                )
            }
            // Beauty modes 1 to 5 each add one entry. Any other nonzero mode adds none, yet it has
            // already forced the preview.
            if (preset.getBeautyMode() != 0) {
                if (preset.getBeautyMode() == 1) {
                    mainState.addEntry(
                        "file:///android_asset/camera_res/thumb/portrait_icon_cn.webp",
                        (view.pageContext.activity as CameraActivity).getString(R.string.cameraFullBeauty)
                    )
                } else if (preset.getBeautyMode() == 2) {
                    mainState.addEntry(
                        "file:///android_asset/camera_res/thumb/portrait_icon_sn.webp",
                        (view.pageContext.activity as CameraActivity).getString(R.string.slimBody)
                    )
                } else if (preset.getBeautyMode() == 3) {
                    mainState.addEntry(
                        "file:///android_asset/camera_res/thumb/portrait_icon_fj.webp",
                        (view.pageContext.activity as CameraActivity).getString(R.string.beauty)
                    )
                } else if (preset.getBeautyMode() == 4) {
                    mainState.addEntry(
                        "file:///android_asset/camera_res/thumb/edit_tune_icon_skin2.webp",
                        (view.pageContext.activity as CameraActivity).getString(R.string.skinTone)
                    )
                } else if (preset.getBeautyMode() == 5) {
                    mainState.addEntry(
                        "file:///android_asset/camera_res/thumb/portrait_icon_leica.webp",
                        (view.pageContext.activity as CameraActivity).getString(R.string.leilika)
                    )
                }
            }
            // The watermark entry depends only on the de-watermark purchase, not on the checks
            // that chose this path, so it is added alongside any feature entries.
            if (!PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip_dewatermark")) {
                mainState.addEntry(
                    "file:///android_asset/camera_res/thumb/thumnail_export_icon_watermark.webp",
                    (view.pageContext.activity as CameraActivity).getString(R.string.waterMark)
                )
            }
            // Logged once per preview, after all entries are added.
            Analytics.trackPageEvent("相机_付费保存页_进入")
        }
    }
}
