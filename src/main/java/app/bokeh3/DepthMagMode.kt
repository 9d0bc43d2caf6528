/*
 * Depth magnification modes for bokeh, where Biliteral is the only value.
 */
package app.bokeh3

enum class DepthMagMode {
    Biliteral,
}
