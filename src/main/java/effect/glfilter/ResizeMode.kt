package effect.glfilter

/** How a renderer's texture coordinates are turned; NORMAL leaves the image upright. */
enum class ResizeMode { NORMAL }
