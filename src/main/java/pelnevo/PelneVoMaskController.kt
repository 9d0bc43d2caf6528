/*
 * Keeps a person-selection mask overlay in step with PelneVoState. While preview is enabled, the
 * overlay sits in the given parent and its highlight rectangles are refreshed from the canvas body
 * gesture; otherwise the overlay is removed. Touch-up events go through gestureListener to
 * state.onGestureEnd. state is lateinit and must be set before either path runs.
 */
package pelnevo

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.GestureTouchListener
import com.weltetec.depthEditor.databinding.PageEditTunePelneVoMaskOverlayBinding
import gesture.GestureAdapter

/**
 * 人体内容选择蒙版 界面 控制器
 */
class PelneVoMaskController {

    var binding: PageEditTunePelneVoMaskOverlayBinding? = null
    lateinit var state: PelneVoState


    fun updateOverlay(parent: ViewGroup) {
        val state = state

        // 描边绘制
        if (state.isPreviewEnabled()) {
            // The overlay is inflated and attached once, so repeated calls only refresh the
            // rectangles.
            if (null == this.binding) {
                val binding = PageEditTunePelneVoMaskOverlayBinding.inflate(LayoutInflater.from(parent.context),
                    parent, true)
                this.binding = binding

                // 手势监听
                binding.vGesture.setOnTouchListener(GestureTouchListener(gestureListener, 1))
            }

            // 更新高亮描边
            this.binding?.pelneVoMaskView?.let { view ->
                val rectListF = state.pageContext.canvasArea.tuneBodyGesture.getBodyRects()
                val rectList = ArrayList<RectF>(rectListF.size)
                // Each body rect is four floats, taken as left, top, right and bottom.
                rectListF.forEach { r ->
                    rectList.add(RectF(r[0], r[1], r[2], r[3]))
                }
                view.setHighlightRects(rectList)
            }
        } else {
            this.binding?.also { binding ->
                parent.removeView(binding.root)
                // Clearing binding makes the next enabled call inflate a fresh overlay.
                this.binding = null
            }
        }

    }

    val gestureListener = object : GestureAdapter() {
        override fun onUp(view: View, event: MotionEvent, x: Float, y: Float, isClick: Boolean) {
            state.onGestureEnd(x, y, isClick)
        }
    }
}
