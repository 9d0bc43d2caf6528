/*
 * Holds one guide page's data: its position, optional title, items and thumbnail.
 */
package app.camera.guide

import androidx.annotation.DrawableRes

data class GuidePageData(
    val index: Int,
    val titleResId: Int? = null,
    val itemList: ArrayList<GuidePageItem>? = null,
    @DrawableRes val introduceThumbResId: Int? = null
)
