package torlaRex

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureViewService
import com.weltetec.depthEditor.databinding.PageEditSelneTroGestureBinding
import app.listeners2.TouchRouter
import androidx.viewbinding.ViewBinding
import app.viewholder.PageViewHolder
import views.ViewVisibility

class SelneTroPage(clazz: Class<*>) : PageViewHolder<ViewBinding, Any>(clazz) {

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(event: Event, parent: ViewGroup) {

        val binding = menuItemCache as PageEditSelneTroGestureBinding? ?: return

        binding.root.setOnTouchListener(TouchRouter(this, 4))

        // Runs on a later UI pass as well as the immediate set below, so the frames are applied
        // again once the view has settled.
        binding.root.post(Runnable {
            val state = state as SelneTroTouchPage? ?: return@Runnable

            if (!state.hasEffectLayoutPending) return@Runnable

            // Clearing the flag here means whichever runs first, this runnable or refreshView,
            // applies the pending frames. The other only remaps the existing rects.
            state.hasEffectLayoutPending = false

            binding.frameSelectionView.setRectFs(state.tuneSelneTroModel.selnetroFrameList)

        })

        (state as SelneTroTouchPage?)?.let { state ->
            binding.frameSelectionView.setState(state)
            binding.frameSelectionView.setRectFs(state.tuneSelneTroModel.selnetroFrameList)
        }
    }

    override fun refreshView(event: Event, parent: ViewGroup) {

        // Either matrix event makes the state recompute its image matrix before the rects are
        // mapped to the canvas below.
        if (event.getExtraInfoAs(String::class.java, GestureViewService.onePointerMoveEventKey) != null ||
            event.getExtraInfoAs(String::class.java, GestureViewService.twoPointerMoveEventKey) != null) {

            (state as SelneTroTouchPage?)?.updateImageMatrix()
        }

        val binding = menuItemCache as PageEditSelneTroGestureBinding? ?: return

        val state = state as SelneTroTouchPage? ?: return
        val c = state.pageContext

        // 放大镜
        val magnifier = state.magnifierModel
        if (magnifier.isShow) {
            ViewVisibility.setVisible(binding.clMagnifierContainer, true)

            val h = state.gestureHandler
            // 0: the preview is shown on the left
            if (magnifier.showPosType == 0) {
                ViewVisibility.setVisible(binding.clLeftPreviewFrame, true)
                ViewVisibility.setVisible(binding.clRightPreviewFrame, false)
                // The focus point is offset by the touch distance scaled by the zoom. Example:
                // downX 120, observeX 100, magnificationTimes 2 gives translationX 40.
                binding.vLeftPreviewFocusPoint.translationX = (h.downX - h.observeX) * magnifier.magnificationTimes
                binding.vLeftPreviewFocusPoint.translationY = (h.downY - h.observeY) * magnifier.magnificationTimes
            } else {
                ViewVisibility.setVisible(binding.clLeftPreviewFrame, false)
                ViewVisibility.setVisible(binding.clRightPreviewFrame, true)
                binding.vRightPreviewFocusPoint.translationX = (h.downX - h.observeX) * magnifier.magnificationTimes
                binding.vRightPreviewFocusPoint.translationY = (h.downY - h.observeY) * magnifier.magnificationTimes
            }
        } else {
            val clMagnifierContainer: View = binding.clMagnifierContainer
            // INVISIBLE rather than GONE keeps the container's layout space; the check skips
            // redundant visibility writes.
            if (clMagnifierContainer.visibility != View.INVISIBLE) clMagnifierContainer.visibility = View.INVISIBLE
        }

        // Frames are shown only while input is unlocked and the current tab is 2. Touch is enabled
        // separately, only when the pending tab is 3.
        if (!c.render.status.inputLocked && c.state.tab.currentTab() == 2) {
            if (binding.frameSelectionView.visibility != View.VISIBLE) binding.frameSelectionView.visibility = View.VISIBLE

            if (state.hasEffectLayoutPending) {
                state.hasEffectLayoutPending = false
                binding.frameSelectionView.setRectFs(state.tuneSelneTroModel.selnetroFrameList)
            } else {
                // With nothing pending, each existing rect is re-mapped into its selection's
                // canvasRect so it follows matrix changes. selections is indexed in step with
                // rectFs.
                binding.frameSelectionView.rectFs?.forEachIndexed { index, rectF ->
                    binding.frameSelectionView.mapToCanvas(
                        rectF, binding.frameSelectionView.selections[index].canvasRect
                    )
                }
                binding.frameSelectionView.invalidate()
            }
            binding.frameSelectionView.setCanTouch(c.state.tab.pendingTab() == 3)

        } else {
            if (binding.frameSelectionView.visibility != View.INVISIBLE) binding.frameSelectionView.visibility = View.INVISIBLE

        }
    }
}
