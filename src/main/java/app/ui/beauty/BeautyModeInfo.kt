package app.ui.beauty

/**
 * @param mode      模式
 * @param iconResId 入口icon resid
 */
data class BeautyModeInfo(
    val mode: Int, val iconResId: Int, val titleResId: Int, val descriptionResId: Int,
    val imageResId: Int
)
