/*
 * A tab category: its id, display string resource and ordered preset mode ids.
 */
package app.beauty.preset

data class BeautyPresetCategory(
    val id: String,
    val nameResId: Int,
    val presetModeOrder: List<Int>
)
