/*
 * Keeps the page indicator in step with the pager by passing each newly selected position to
 * setCurrPage.
 */
package id

import androidx.viewpager2.widget.ViewPager2
import com.weltetec.depthEditor.databinding.PageHomeNewResourceViewBinding

// 新资源的页面滑动事件
class NewResourcePageListener(val binding: PageHomeNewResourceViewBinding) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        binding.indicatorView.setCurrPage(position)
    }
}
