/*
 * Keeps the overlay's page indicator in step with the ViewPager2 and, after each page change,
 * resizes the pager to its content's measured height before the next draw.
 */
package app.belneza

import androidx.core.view.OneShotPreDrawListener
import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFlashIntroduceViewBinding

class FlashPageListener(
    private val binding: PageCameraOverlayFlashIntroduceViewBinding,
    private val owner: BelneZaView
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        binding.indicatorView.setCurrentItem(position)
        val pager = binding.viewPager
        val child = pager.getChildAt(0)
        if (child != null) {
            // OneShotPreDrawListener runs PagerHeightSync once, just before the next draw, then
            // removes itself.
            OneShotPreDrawListener.add(child, PagerHeightSync(child, pager))
        }
    }
}
