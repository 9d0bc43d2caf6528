/*
 * Keeps the guide's indicator images in step with a ViewPager2 by clearing every indicator and
 * then marking only the current page's one as selected.
 */
package guide

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(val guide: GuideView) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Only update the indicators once the page has settled.
        if (positionOffsetPixels == 0) {
            val indicators = this.guide.indicators
            if (indicators != null) {
                val iterator: Iterator<ImageView> = indicators.iterator()
                while (iterator.hasNext()) {
                    val imageView = iterator.next()
                    imageView.setSelected(false)
                }
            }

            // indicators must hold an entry for every page position, or get throws. When the list
            // is null, nothing is selected.
            val imageView: ImageView? = this.guide.indicators?.get(position)
            if (imageView != null) {
                imageView.setSelected(true)
            }
        }
    }
}
