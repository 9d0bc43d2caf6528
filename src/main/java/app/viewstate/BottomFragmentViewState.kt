/*
 * Immutable bottom-menu state; by default it holds the primary tab, main level, preset 1 and
 * intensities 80, 80 and 0.
 */
package app.viewstate

data class BottomFragmentViewState(
    val tab: Tab = Tab.PrimaryTab,
    val presetType: Int = 1,
    val bottomLevel: BottomLevel = BottomLevel.MainLevel,
    val hasFace: Boolean = false,
    val colorIntensity: Int = 80,
    val beautyIntensity: Int = 80,
    val apertureIntensity: Int = 0
)
