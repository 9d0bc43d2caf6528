/*
 * When a page is selected, shows or hides the back and next arrows by the page's position. It then
 * switches the use button between use and get VIP by whether the selected filter may be used.
 */
package app.lanlarex

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.entitlement.VipChecker
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.PageCameraFilterIntroduceBinding

class FilterPageChangeListener(@JvmField val viewOwner: FilterIntroducePage, @JvmField val binding: PageCameraFilterIntroduceBinding) :
    ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        val filterBeans = viewOwner.state.branoViaBeanList
        // The position must index branoViaBeanList, or this throws.
        val filter = viewOwner.state.branoViaBeanList[position]
        val id = filter.id
        // Position 0 is checked first, so with one bean both arrows stay hidden. With three beans,
        // position 2 shows back only and position 1 shows both.
        if (position == 0) {
            binding.ivLensBack.visibility = View.INVISIBLE
            binding.ivLensNext.visibility = if (filterBeans.size > 1) View.VISIBLE else View.INVISIBLE
        } else if (position == filterBeans.size - 1) {
            binding.ivLensNext.visibility = View.INVISIBLE
            binding.ivLensBack.visibility = View.VISIBLE
        } else {
            binding.ivLensBack.visibility = View.VISIBLE
            binding.ivLensNext.visibility = View.VISIBLE
        }
        // The filter id must be non-null here.
        if (VipChecker.VipCheckerHolder.INSTANCE.canUseTuneFilter(id!!.toInt())) {
            binding.ivVipIcon.visibility = View.GONE
            binding.tvUse.setText(R.string.back_use)
        } else {
            binding.ivVipIcon.visibility = View.VISIBLE
            binding.tvUse.setText(R.string.back_get_vip)
        }
    }
}
