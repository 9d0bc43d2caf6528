/*
 * Groups four file paths and a crop rectangle into one value, with data-class equality and copy.
 */
package app.matting

import android.graphics.RectF

data class BGRemovePostData(
    val cropPath: String,
    val uploadPath: String,
    val cropMaskPath: String,
    val cropOriginalImagePath: String,
    val cropRectF: RectF
)
