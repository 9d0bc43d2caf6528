/*
 * Holds five float camera settings, each with a default, as one immutable value.
 */
package app.bokeh3

data class PBBCameraParams(
    val focalLength: Float = .024f,
    val physicalFocalLength: Float = .024f,
    val focusDistance: Float = .5f,
    val aperture: Float = 1.4f,
    val L: Float = .035f,
)
