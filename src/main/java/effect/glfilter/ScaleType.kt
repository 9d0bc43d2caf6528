package effect.glfilter

/** How a renderer fits its image into the surface; CENTER_CROP fills it and crops the overflow. */
enum class ScaleType { CENTER_CROP }
