package uistate

/**
 * The sub-tabs of the beauty preset panel: the slider edits the open one's intensity.
 */
enum class BeautyTab {
    LUT, SHAPE, SKIN, MAKEUP
}
