/*
 * One guide page entry: text and image resource ids, plus a mutable fold flag.
 */
package app.camera.guide

data class GuidePageItem(
    val id: Int,
    val subTitleResId: Int,
    val describeResId: Int,
    val thumbnailResId: Int? = null,
    var needFold: Boolean = false,
)
