/*
 * Groups the bokeh settings into one immutable value that is compared and copied field by field.
 */
package app.bokeh3

data class BokehRenderParams(
    val downsample: DownsampleMode,
    val compress: Int,
    val lensBlurRadius: Float,
    val v0: Float,
    val v1: Float,
    val depth: DepthMagMode,
    val diaphragmMode: DiaphragmMode,
    val diaphragmVignette: Float,
    val enableBloom: Boolean,
)
