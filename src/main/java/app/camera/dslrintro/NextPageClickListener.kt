/*
 * Moves the intro pager forward by dispatching position + 1. With 4 items, positions 0–2 dispatch
 * 1–3, and the last item does nothing.
 */
package app.camera.dslrintro

import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.CameraEvent

class NextPageClickListener internal constructor(
    private val position: Int,
    private val holder: DslrIntroPage.IntroAdapter,
    private val owner: DslrIntroPage
) : View.OnClickListener {
    override fun onClick(v: View) {
        if (position < holder.itemCount - 1) {
            owner.viewModel.dispatch(CameraEvent.OnUserClickChangeToPosition(position + 1))
        }
    }
}
