/*
 * Holds one beauty list row; the three var flags let selection and download state change in place.
 */
package app.camera.beauty

data class BeautyParamsData @JvmOverloads constructor(
    val mode: Int,
    val iconResId: Int,
    val titleResId: Int,
    val pribeNo: String,
    val position: Int = -1,
    var isSelected: Boolean = false,
    var isDownloading: Boolean = false,
    var isDownloaded: Boolean = false,
    val itemWidth: Int = 0,
)
