/*
 * Diaphragm modes used by BokehRenderParams, where None is the only value.
 */
package app.bokeh3

enum class DiaphragmMode {
    None,
}
