/*
 * Reads the tapped row's item from the adapter's current list, sends its mode to the panel's view
 * model, and then smooth-scrolls that row through the panel's layout manager. It reads
 * `panel.viewModel`, `binding` and `layoutManager` at click time, so the panel must have set them
 * before any row is tapped.
 */
package camera.beauty

import android.util.Log
import android.view.View
import com.weltetec.depthEditor.app.page.camera.mvi.CameraModeAction

/**
 * Click on a beauty item: selects its mode and scrolls the item to the center.
 */
class BeautyClickHandler(
    private val panel: BeautyPanel,
    private val adapter: BeautyPanel.BeautyParamAdapter,
    private val holder: BeautyPanel.BeautyParamAdapter.BeautyParamViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // `getOrNull` yields null for `RecyclerView.NO_POSITION` (-1) or a position past the list
        // end, so such a click sends no action and does not scroll.
        val newMode = adapter.currentList.getOrNull(holder.layoutPosition) ?: return;
        panel.viewModel.handleAction(CameraModeAction.ChangeBeautyModeParamsAction(newMode.mode))
        if (holder.layoutPosition >= 0 && holder.layoutPosition < adapter.currentList.size) {
            panel.layoutManager?.let { manager ->
                with(panel.binding!!.rvBeautyParams) {
                    try {
                        // A fresh scroller is built on each click, with the target being the row's
                        // position at the moment of the click.
                        val scroller = manager.CenterSmoothScroller(context)
                        scroller.targetPosition = holder.layoutPosition
                        manager.startSmoothScroll(scroller)
                    } catch (e: Exception) {
                        // A scroll failure is only logged; the mode action sent above has already
                        // gone to the view model.
                        Log.e("CenterLayout", "", e)
                    }
                }
            }
        }

    }
}
