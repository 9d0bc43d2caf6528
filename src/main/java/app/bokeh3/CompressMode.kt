/*
 * Compression modes in the bokeh3 package, where MPSLanczos is the only value.
 */
package app.bokeh3

enum class CompressMode {
    MPSLanczos,
}
