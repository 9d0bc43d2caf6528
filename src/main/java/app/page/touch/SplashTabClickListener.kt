package app.page.touch

import android.view.View
import com.weltetec.depthEditor.databinding.ActivityFirstSplashBinding
import kotlin.math.abs

/**
 * One listener per tab, bound to the page index that tab stands for in binding.viewPager.
 */
class SplashTabClickListener(
    val binding: ActivityFirstSplashBinding,
    val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Only switches when the tapped page is directly next to the current one
        if (binding.viewPager.currentItem != position && abs(binding.viewPager.currentItem - position) == 1) {
            binding.viewPager.currentItem = position
        }
    }

}
