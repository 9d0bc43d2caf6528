/*
 * Resource ids for one preset intro page's icon, title, description and preview.
 */
package camera.presetintro

data class PresetModeInfo(
    val iconResId: Int,
    val titleResId: Int,
    val descriptionResId: Int,
    val imageResId: Int,
)
