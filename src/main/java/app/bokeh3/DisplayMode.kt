/*
 * Display modes in the bokeh3 package, where Recombine is the only value.
 */
package app.bokeh3

enum class DisplayMode {
    Recombine,
}
