package listeners

import android.view.View
import guide.GuideView

/**
 * Click listener shared by views that pass a kind and two targets. Kind 4 is the guide's "next"
 * button: it turns the guide's pager to the next step, and on the last step ("结束") hides the
 * guide.
 */
class ViewClickListener(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            4 -> {
                val holder = first as GuideView.GuidePagerAdapter.GuideViewHolder
                val binding = (second as GuideView).binding ?: return
                val position = holder.layoutPosition
                val count = binding.viewPager.adapter?.itemCount ?: 0
                if (position < count - 1) {
                    binding.viewPager.currentItem = position + 1
                } else {
                    binding.root.visibility = View.GONE
                }
            }
        }
    }
}
