/*
 * Advances the filter pager to the page after index with an animated scroll.
 */
package app.listeners2

import android.view.View

// Filter introduce page: next button
class NextFilterClickListener(val owner: CameraIntroducePage, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val vb = owner.viewBinding
        // With 3 filters, index 2 fails 3 <= 2, so nothing moves.
        if (vb != null && index + 1 <= owner.filters.size - 1) {
            vb.vpFilter.setCurrentItem(index + 1, true)
        }
    }
}
