/*
 * Builds the mask chooser panel view once, keeps its binding, and routes clicks and touches
 * through shared dispatchers that call back into this page. Each mask option row and the introduce
 * icon get a ClickDispatcher with kind 8, and the root gets a ZebraClickListener. The gesture mask
 * view sends touches through TouchDispatcher kind 0 to gestureListener. That listener sums
 * vertical drag and hides the MaskEditState once the total passes 5 dp. attachTo takes the root
 * out of the parent and drops the binding, so the next createView inflates a new view.
 */
package valvovel

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.camera.filter.ClickDispatcher
import app.context.ScreenUtil
import app.mode.BaseDrateTecView
import app.page.panel.PanelState
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageEditSecondLevelMenuValvoVelChooseBinding
import gesture.GestureAdapter
import zebra.ZebraClickListener

class MaskChoosePage : BaseDrateTecView<PanelState>() {
    private var _binding: PageEditSecondLevelMenuValvoVelChooseBinding? = null

    val gestureListener =
        object : GestureAdapter() {
            // Vertical drag accumulated since the gesture started.
            var totalDyDistance = 0f

            override fun onGestureBegin(
                x: Float,
                y: Float,
                event: MotionEvent,
                view: View,
            ) {
                // Reset at the start of each gesture so drag from an earlier gesture does not
                // count toward the threshold.
                totalDyDistance = 0f
            }

            override fun onDrag(
                view: View,
                e: MotionEvent,
                beginX: Float,
                beginY: Float,
                dx: Float,
                dy: Float,
            ) {
                // dy keeps its sign, so upward movement lowers the total. For example, a drag down
                // of 8 dp and then up of 4 dp leaves 4 dp, which is under the 5 dp threshold.
                totalDyDistance += dy
                // A downward drag past the threshold closes the chooser. The total is not
                // cleared, and further moves hide again, which does nothing once hidden.
                if (totalDyDistance > ScreenUtil.dpToPx(5f)) {
                    (state as MaskEditState).hide()
                }
            }
        }

    override fun createView(parent: FrameLayout?): View {
        // An existing binding means the view is already built, so its root is returned instead of
        // inflating again.
        _binding?.let { return it.root }
        val binding =
            PageEditSecondLevelMenuValvoVelChooseBinding.inflate(
                LayoutInflater.from(parent!!.context),
                parent,
                true,
            )
        _binding = binding
        if (binding != null) {
            binding.root.setOnClickListener(ZebraClickListener(this, 25))
            binding.llSubjectItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.llBackItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.llSkyItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.llBrushItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.llRadialItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.llLinearItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.ivIntroduce.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.llRectangleItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.llLuminanceItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.llColorItem.setOnClickListener(ClickDispatcher(8, binding, this))
            binding.vGestureMask.setOnTouchListener(TouchDispatcher(this, 0))
        }
        return _binding!!.root
    }

    override fun handleEvent(
        event: Event?,
        state: PanelState,
    ) {
        // The state passed in must be a MaskEditState, or this cast throws.
        state as MaskEditState
    }

    override fun attachTo(parent: ViewGroup?) {
        val oldBinding = _binding
        if (oldBinding != null) {
            parent?.removeView(oldBinding.root)
            _binding = null
        }
    }

}
