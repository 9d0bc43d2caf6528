/*
 * Hole-filling modes in the bokeh3 package, where All is the only value.
 */
package app.bokeh3

enum class HoleFillingMode {
    All,
}
