package lens

/** Which camera a preview opens: the back or the front lens. */
enum class LensType {
    BACK,
    FRONT
}
