/*
 * Holds nineteen float lens settings as one immutable value; each defaults to zero except
 * sdSmoothing at 0.1, sdA and sdA2 at 0.5, and sdK1 and sdK12 at 2.8.
 */
package app.bokeh3

/**
 * As a data class, copy gives a variant with named fields changed.
 */
data class PBBBokehLensParams(
    val offRotate: Float = 0f,
    val offRadiate: Float = 0f,
    val rotate: Float = 0f,
    val squeeze: Float = 0f,
    val foldback: Float = 0f,
    val field: Float = 0f,
    val erosion: Float = 0f,
    val bilinear: Float = 0f,
    val sdSmoothing: Float = 0.1f,
    val sharpStress: Float = 0f,
    val dust: Float = 0f,
    val noise: Float = 0f,
    val xTransverse: Float = 0f,
    val yTransverse: Float = 0f,
    val sdA: Float = .5f,
    val sdK1: Float = 2.8f,
    val sdA2: Float = .5f,
    val sdK12: Float = 2.8f,
    val distortion: Float = 0f,
)
