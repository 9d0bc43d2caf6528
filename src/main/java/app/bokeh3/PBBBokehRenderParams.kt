/*
 * Groups rendering settings into one immutable value: six enum choices, integer and float tuning
 * values, and two boolean switches, all with defaults.
 */
package app.bokeh3

/**
 * No field checks its range, so any compressRate, maxLod or mipmapBase is kept as given. By
 * default the enum fields are AbsMax, MPSLanczos, All, Recombine, Biliteral and None.
 */
data class PBBBokehRenderParams(
    val downsampleMode: DownsampleMode = DownsampleMode.AbsMax,
    val maxLod: Int = 1,
    val mipmapBase: Int = 16,
    val compressMode: CompressMode = CompressMode.MPSLanczos,
    val compressRate: Int = 2,
    val holeFillingMode: HoleFillingMode = HoleFillingMode.All,
    val holeFillingRadiiMixFactor: Float = .5f,
    val gamma1: Float = 12f,
    val gamma2: Float = 0.8f,
    val gamma3: Float = 0f,
    val lumiWeight: Float = 2.33f,
    val saturation: Float = .8f,
    val displayMode: DisplayMode = DisplayMode.Recombine,
    val depthMagMode: DepthMagMode = DepthMagMode.Biliteral,
    val diaphragmMode: DiaphragmMode = DiaphragmMode.None,
    val smoothing: Float = .9f,
    val useBokehPostProcessing: Boolean = true,
    val minSamplingRingCount: Int = 0,
    val useOriginCoC: Boolean = true,
)
