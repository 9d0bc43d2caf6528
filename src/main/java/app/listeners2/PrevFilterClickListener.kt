/*
 * Steps the filter pager back to the page before index with an animated scroll, and does nothing
 * while no binding exists.
 */
package app.listeners2

import android.view.View
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean

// Filter introduce page: previous button
class PrevFilterClickListener(val owner: CameraIntroducePage, val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val vb = owner.viewBinding
        // Index 0 is the first page, so it has no previous page.
        if (vb != null && index - 1 >= 0) {
            vb.vpFilter.setCurrentItem(index - 1, true)
            val filterIntroduceBean: FilterIntroduceBean = owner.filters[index - 1]
        }
    }
}
