/*
 * Runs an optional skin pass on a texture, drawing each step into a texture taken from fboPool.
 * The smoothing step reads the frame back, gets transforms from the segmentation model, adjusts
 * them, and draws with them. The LUT step blends in a lookup texture that is loaded once and kept
 * in lutTextureId. Each step releases its input after drawing, so callers keep only the texture
 * that is returned.
 */
package app.beauty.render

import app.gl.filter5.LutProgram
import gl.util.GlUtil
import app.gl6.FramebufferManager
import app.gl6.GlTexture
import app.filter.ott.OttFilterPass
import app.view.layout.BitmapUtils
import app.shader.asset.EncryptedAssetLoader
import analytics2.Analytics
import app.reshape.InstanceCache
import graph.DeviceType
import graph.SolvoVexEngine
import segmentation.SegmentationModel

/**
 * Two steps, both gated by skinToneEnabled. The first is segmentation-driven smoothing. The second
 * is a LUT pass when pribeNo's config has a nonzero count.
 */
class SkinToneProcessor(val fboPool: FramebufferManager) {

    /**
     * Created on the CPU the first time smoothing runs, and reused after that.
     */
    var skinAnalyzer: SegmentationModel? = null

    var skinSmoother: OttFilterPass? = null

    /** LUT 混合渲染程序 */
    var skinBlurPass: LutProgram? = null

    /** 是否启用皮肤色调调整流程 */
    var skinToneEnabled: Boolean = false

    /** 用于查询肤色配置的名称 */
    var pribeNo: String? = null

    /** 皮肤色调 LUT 的 GPU 纹理句柄，-1 表示未加载 */
    var lutTextureId: Int = -1

    /**
     * Frees the smoother, the LUT program and the LUT texture; resetting lutTextureId to -1 makes
     * the next LUT step load it again.
     */
    fun releaseResources() {
        skinSmoother?.release()
        skinSmoother = null
        skinBlurPass?.release()
        skinBlurPass = null
        GlUtil.deleteTexture(lutTextureId)
        lutTextureId = -1
    }

    /**
     * When skinToneEnabled is false, the input is returned unchanged and nothing is released.
     */
    fun applySkinTone(inputTexture: GlTexture): GlTexture {
        var currentTexture = inputTexture

        // ===== Step 1: face parsing + smooth =====
        if (skinToneEnabled) {
            // 延迟创建 segmentation 分析器
            if (skinAnalyzer == null) {
                skinAnalyzer = SegmentationModel(DeviceType.CPU)
            }

            val scaledBitmap = inputTexture.readBitmap()
            // The frame is fitted into 1000x1000 before analysis, whatever its size.
            val resizedBitmap = BitmapUtils.scaleBitmap(scaledBitmap, 1000, 1000, BitmapUtils.ScaleType.FIT_CENTER)
            val faceData = skinAnalyzer!!.detectClearData(resizedBitmap)
            BitmapUtils.recycleBitmap(resizedBitmap)

            // Throws if the analyzer's results are not FloatArrays; the copies leave faceData's
            // arrays untouched by process and uploadTransforms.
            val rotationData = (faceData.first as FloatArray).copyOf()
            val scaleData = (faceData.second as FloatArray).copyOf()
            val translationData = (faceData.third as FloatArray).copyOf()
            SolvoVexEngine.INS.process(rotationData, scaleData, translationData, 0.8f)

            if (skinSmoother == null) skinSmoother = OttFilterPass()
            skinSmoother!!.uploadTransforms(rotationData, scaleData, translationData)

            val resultTexture = fboPool.obtainTexture(inputTexture.width, inputTexture.height)
            fboPool.attachTexture(resultTexture)
            skinSmoother!!.bindInputs(inputTexture.textureId)
            fboPool.bindFramebuffer()
            // From here on, the input is released and only the smoothed texture is live.
            fboPool.releaseTexture(inputTexture)

            currentTexture = resultTexture
        }

        // ===== Step 2: 皮肤色调调整 (LUT) =====
        if (skinToneEnabled && pribeNo != null) {
            val item = InstanceCache.getOrCreate(pribeNo!!)
            val amount = item?.frameSequence?.count
            // A missing config or a count of zero skips the LUT and returns the smoothed texture.
            if (amount != null && amount != 0) {
                Analytics.logEvent("相机_智能优化_拍摄_肤色优化")
                if (lutTextureId == -1) {
                    val bitmap = EncryptedAssetLoader.loadImageAsset("276a0ea576a765aeaffe9e17b1e4408b")
                    // If the asset fails to load, the LUT is skipped and lutTextureId stays -1, so
                    // the load is tried again next call.
                    if (!BitmapUtils.isValidBitmap(bitmap)) return currentTexture
                    lutTextureId = GlUtil.loadTexture(bitmap)
                    BitmapUtils.recycleBitmap(bitmap)
                }

                val skinToneTex = lutTextureId

                if (skinBlurPass == null) {
                    skinBlurPass = LutProgram()
                }
                val finalResult = fboPool.obtainTexture(currentTexture.width, currentTexture.height)
                fboPool.attachTexture(finalResult)
                // Applies the lookup at full strength, 1.
                skinBlurPass?.applyLut(1f, currentTexture.textureId, skinToneTex)
                fboPool.bindFramebuffer()
                fboPool.releaseTexture(currentTexture)

                return finalResult
            }
        }

        return currentTexture
    }
}
