/*
 * Copies a view's measured height onto the pager's layout params so the pager wraps the current
 * page's content.
 */
package app.belneza

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class PagerHeightSync(
    private val view: View,
    private val pager: ViewPager2
) : Runnable {

    override fun run() {
        val measuredHeight = view.measuredHeight
        val lp = pager.layoutParams
        // Assigning layoutParams requests a new layout, so it is done only when the height
        // differs.
        if (lp.height != measuredHeight) {
            lp.height = measuredHeight
            pager.layoutParams = lp
        }
    }
}
