/*
 * Bundles every parameter set for one depth-of-field render, with a default for each, so
 * DofRenderParams() works with no arguments.
 */
package app.bokeh3

/**
 * 景深渲染参数数据类
 * @param cameraParams 相机参数
 * @param lensParams 镜头参数
 * @param depthParams 深度校正参数
 * @param dustTextureUrl 灰尘纹理URL
 * @param diaphragmTextureUrl 光圈纹理URL
 */
data class DofRenderParams
@JvmOverloads constructor(
    val cameraParams: PBBCameraParams = PBBCameraParams(24f, 24f, 0.3f, 1.4f),
    val renderParams: BokehRenderParams = BokehRenderParams(
        downsample = DownsampleMode.values()[0],
        compress = 1,
        lensBlurRadius = 12f,
        v0 = 0.8f,
        v1 = 0.5f,
        depth = DepthMagMode.values()[0],
        diaphragmMode = DiaphragmMode.None,
        diaphragmVignette = 0.9f,
        enableBloom = true,
    ),
    val depthParams: PBB2DepthCorrectionRenderParams = PBB2DepthCorrectionRenderParams(0.3f, 0.25f, 10f),
    val originCocCurveParams: PBBOriginCocCurveParams = PBBOriginCocCurveParams(bokehA = 0.2f, bokehK1 = 1.6f, maxIntensity = 1.0f, intensityCurveT = 3.6f, intensity = 0f, maxRatioOfBackFrontDOF = 1.0f, ratioOfBackFrontDOFCurveT = 1.5f, maxCOCWithFocus = 1.0f, COCWithFocusCurveT = 1.5f, bokehA2 = 0.2f, bokehK12 = 1.6f, maxIntensity2 = 1.0f, intensityCurveT2 = 3.6f, intensity2 = 0f, maxRatioOfBackFrontDOF2 = 1.0f, ratioOfBackFrontDOFCurveT2 = 1.5f, maxCOCWithFocus2 = 1.0f, COCWithFocusCurveT2 = 1.5f),
    val lensParams: PBBBokehLensParams = PBBBokehLensParams(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f, 1.0f, 0f, 0f, 0f, 0f, 0f, 0.5f, 2.8f, 0.5f, 2.8f, 0f),
    val dustTextureUrl: String? = null,
    val diaphragmTextureUrl: String? = null,
)
