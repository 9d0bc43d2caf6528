/*
 * Sizes the effect image container so the loaded drawable, treated as twice its intrinsic width,
 * fits inside the view's screen box without changing its aspect ratio. It then writes the chosen
 * width and height onto the container's RelativeLayout params.
 */
package app.commonui

import android.graphics.drawable.Drawable
import android.widget.RelativeLayout
import A2.ImageLoadCallback
import com.weltetec.depthEditor.app.commonViews.ScaleDoubleImageView
import util.DrmHelper

class ScaleDoubleImageLoadCallback(val view: ScaleDoubleImageView) : ImageLoadCallback<Drawable> {
    override fun onResourceReady(resource: Drawable) {
        val drawableWidth = resource.intrinsicWidth * 2 * 1.0f
        val drawableHeight = resource.intrinsicHeight * 1.0f

        val screenHeight = view.screenHeight * 1.0f
        val screenWidth = view.screenWidth * 1.0f

        val ratioA = drawableHeight / drawableWidth
        val ratioB = screenHeight / screenWidth
        // For example, a 500x800 drawable becomes 1000x800, giving a ratio of 0.8; a 1080x1920
        // screen gives about 1.78, so the width branch runs and the width becomes 1080.
        if (ratioA > ratioB) { // 以高度为准缩放
            // When height governs, the width scales by screenHeight/drawableHeight and is
            // truncated to an Int.
            view.imageWidth = ((screenHeight / drawableHeight) * drawableWidth).toInt()
            view.imageHeight = view.screenHeight
        } else { // 以宽度为准缩放
            view.imageWidth = view.screenWidth
            view.imageHeight = DrmHelper.scaleValue(1.0f * screenWidth, 1.0f, drawableWidth, drawableHeight).toInt()
        }

        // This mutates the existing params in place and assumes the parent of llEffectImage is a
        // RelativeLayout.
        view.binding.run {
            (llEffectImage.layoutParams as RelativeLayout.LayoutParams).width =  view.imageWidth
            (llEffectImage.layoutParams as RelativeLayout.LayoutParams).height =  view.imageHeight
        }
    }

    override fun onLoadCleared() {

    }
}
