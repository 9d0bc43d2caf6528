/*
 * Downsampling choices for BokehRenderParams, which are Default and AbsMax only.
 */
package app.bokeh3

enum class DownsampleMode {
    Default, AbsMax,
}
