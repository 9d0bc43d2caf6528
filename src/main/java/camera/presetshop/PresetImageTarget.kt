/*
 * Loads a preset picture as a bitmap and sizes its view to the bitmap's shape: fixed height, width
 * from the aspect ratio, plus padding.
 */
package camera.presetshop

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import app.context.ScreenUtil
import target.ImageTarget

class PresetImageTarget(
    private val holder: PresetShopPage.PresetAdapter.BeanViewHolder.PictureAdapter.PictureViewHolder
) : ImageTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap) {
        val imageView = holder.imageView
        imageView.setImageBitmap(resource)
        val imageWidth = resource.width
        val imageHeight = resource.height
        val ratio = imageWidth * 1f / imageHeight
        val viewHeight = ScreenUtil.dpToPx(140f)
        val vPadding = ScreenUtil.dpToPx(10f)
        val hPadding = ScreenUtil.dpToPx(5f)
        imageView.setPadding(hPadding, vPadding, hPadding, vPadding)
        val viewHeightWithPadding = viewHeight + vPadding * 2
        // With 1dp = 1px, a 1200×800 bitmap gives ratio 1.5, so the width is 5*2 + 210 = 220 and
        // the height is 140 + 20 = 160.
        val viewWidthWithPadding = hPadding * 2 + (viewHeight * ratio).toInt()
        // The view's existing params are reused when present; new params are created only when it
        // has none, and both size fields are set either way.
        val params = imageView.layoutParams ?: ViewGroup.LayoutParams(
            viewWidthWithPadding,
            viewHeightWithPadding
        )
        params.width = viewWidthWithPadding
        params.height = viewHeightWithPadding
        imageView.layoutParams = params
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
