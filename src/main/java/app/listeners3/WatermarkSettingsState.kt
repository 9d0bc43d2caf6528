/*
 * Holds the state behind the watermark settings screen: whether a capture is loaded, its path and
 * media info, the measured preview size and the fitted preview rectangle. applyCapturedMedia loads
 * a capture and sets watermarkEnabled. selectFrame stores a new frame id in WatermarkPrefs and
 * notifies whichever host context is present. Both then recompute the preview and dispatch SCALE
 * through the page context. updatePreviewSize builds the rectangle from the stored frame id and
 * the image's size, so imagePath and both preview dimensions must be set before it produces
 * anything.
 */
package app.listeners3

import android.graphics.RectF
import android.util.Log

import app.bitmap.BitmapUtil
import app.dispatch6.CommonUtils
import app.renvovo.WatermarkSizer
import util.MathUtil
import app.media.ImageCache
import app.media5.MediaInfo
import app.media5.MediaType2
import app.prefs.ExifHelper
import app.prefs.WatermarkPrefs
import thread.factory.FrameModelCache

import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.camerasetting.CameraSettingActivity
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkActivity
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import com.weltetec.frame.params.watermark.ExifInfoBean
import com.weltetec.frame.res.watermark.W1DesignInfo
import com.weltetec.frame.res.watermark.W2DesignInfo
import com.weltetec.frame.res.watermark.W3DesignInfo
import com.prilaren.vavcomposition.utils.file.FileLocation

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class WatermarkSettingsState(pageContext: BasePageContext<*>) {

    companion object {
        private const val TAG = "WatermarkSettingsViewSe"
    }

    val pageContext: BasePageContext<*> = pageContext
    /**
     * Set to true only by applyCapturedMedia once media info resolves; while false, the view
     * removes its panel and ignores the option and button taps.
     */
    var watermarkEnabled: Boolean = false

    // 当前设为相机水印的图片
    var imagePath: String? = null
    var mediaInfo: MediaInfo? = null

    /**
     * Zero means not measured yet; updatePreviewSize returns early until both sides are non-zero.
     */
    var previewWidth = 0
    var previewHeight = 0
    val prefs = WatermarkPrefs
    /**
     * Written in place by updatePreviewSize, so anyone holding this reference sees each new fit.
     */
    val previewRect = RectF()

    /**
     * Skips work when the host activity is finishing or destroyed, because the result would only
     * feed a dead screen. Frame ids w2, w3 and w14 pick their own sizer, and any other id falls
     * back to the w1 design. The sizer turns the source image size into the size with the frame
     * added. For example, a result of 3000 by 4000 gives a ratio of 0.75, which fitCenter applies
     * within previewWidth by previewHeight.
     */
    fun updatePreviewSize() {
        if (pageContext is BaseSaveWithWatermarkPageContext) {
            val activity = pageContext.activity ?: return
            if (activity.isFinishing) return
            if (activity.isDestroyed) return
        }
        if (pageContext is BaseCameraSettingPageContext) {
            val activity = pageContext.activity ?: return
            if (activity.isFinishing) return
            if (activity.isDestroyed) return
        }
        if (previewWidth == 0 || previewHeight == 0) {
            return
        }
        try {
            val watermarkId = prefs.watermarkId
            val frameModel = FrameModelCache.getMergedFrameModel(watermarkId)
            val ints = BitmapUtil.readImageSize(0, imagePath)
            val designInfo = when (watermarkId) {
                "w2" -> W2DesignInfo()
                "w3" -> W3DesignInfo()
                "w14" -> WatermarkSizer()
                else -> W1DesignInfo()
            }
            val intArray = designInfo.calcWithWatermarkImgSize(frameModel.frameCoverType, ints[0], ints[1])
            // A zero height would make the ratio infinite or NaN, so the rectangle keeps its last
            // value instead.
            if (intArray[1] == 0) return
            val imageRatio = intArray[0].toDouble() / intArray[1]
            MathUtil.CropRectUtils.fitCenter(previewRect, previewWidth, previewHeight, imageRatio.toFloat())
        } catch (e: IOException) {
            // An IOException is only logged, and previewRect is left as it was.
            e.message
            Log.e(TAG, "calcPreviewViewSize: ", e)
        }
    }

    /**
     * Picking the current frame again only opens the watermark menu, as tapping the applied frame
     * opens its edit panel on the frame menu. A new id is stored before the host is notified, so
     * onFrameChanged and the size recalculation read the new id.
     */
    fun selectFrame(frameId: String) {
        if (frameId == prefs.watermarkId) {
            if (pageContext is BaseSaveWithWatermarkPageContext) {
                pageContext.tipProvider.show2()
            } else if (pageContext is BaseCameraSettingPageContext) {
                pageContext.watermarkPresenter.frameState.show2()
            }
            return
        }
        prefs.watermarkId = frameId
        if (pageContext is BaseSaveWithWatermarkPageContext) {
            pageContext.tipProvider.onFrameChanged()
        } else if (pageContext is BaseCameraSettingPageContext) {
            pageContext.watermarkPresenter.frameState.onFrameChanged()
        }
        updatePreviewSize()
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Does nothing once watermarkEnabled is true, so only the first capture that resolves is used.
     * If the thumbnail file is missing, this call only copies it from assets and returns, so the
     * capture is applied only on a later call. The EXIF values set here are copied into
     * ExifHelper.DEFAULT_EXIF before the image is looked up.
     */
    fun applyCapturedMedia(cameraMediaBean: CameraMediaBean) {
        if (watermarkEnabled) return
        val saveWithWatermarkThumb = BaseSaveWithWatermarkPageContext.thumbnailPath
        val thumbFile = File(saveWithWatermarkThumb)
        if (!thumbFile.exists()) {
            CommonUtils.copyAssetToFile(BaseSaveWithWatermarkPageContext.thumbnailAssetPath, saveWithWatermarkThumb)
            return
        }
        val exifInfoBean = ExifInfoBean()
        exifInfoBean.mm = "23"
        exifInfoBean.setISO("250")
        exifInfoBean.exposureTime = "0.01"
        exifInfoBean.setfNumber("f4.0")
        val currentTimeMillis = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy.MM.dd HH:mm:ss").format(Date(currentTimeMillis))
        exifInfoBean.datetime = format
        val avaCameraBean = ExifHelper.DEFAULT_EXIF
        avaCameraBean.copyValueFrom(exifInfoBean)
        imagePath = cameraMediaBean.getPath()
        mediaInfo = ImageCache.Holder.INSTANCE.getMediaInfo(
            MediaType2.STATIC_IMAGE,
            FileLocation(cameraMediaBean.path, 0),
            1000L
        )
        // If the lookup returns null, the state stays disabled even though imagePath already holds
        // the new path.
        if (this.mediaInfo != null) {
            watermarkEnabled = true
            updatePreviewSize()
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }
}
