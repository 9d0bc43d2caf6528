/*
 * Draws and drives a camera overlay with a focus box and an exposure box, each with lock and hide
 * buttons, plus an exposure slider. render() attaches or removes the inflated layout according to
 * state, and setup routes the root's touches through OverlayTouchRouter into touchListener.
 * touchListener hit-tests both boxes on down, then treats the gesture as a tap, a drag, a
 * horizontal swipe or a two-finger pinch. Taps and drags move the boxes and send focus, exposure,
 * capture and camera-switch actions to viewModel, while pinches become a zoom level kept in 0..1.
 * render() must run before any touch, since onUp and onDrag read the lock flags in state.
 */
package app.camera.focus

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.app.page.camera.manager.CameraSettingManager
import com.weltetec.depthEditor.app.page.camera.manager.SoundLoadTask
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction5
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction4
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFocusExposureState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFocusAndExposureOperationViewBinding
import camera.flash.OverlayTouchRouter
import app.camera.control.ClickRouter
import gesture.GestureAdapter
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

class FocusExposureOverlay {

    /**
     * Non-null only while the layout exists; render() drops it when the overlay is hidden, and the
     * move and mode helpers return early when it is null.
     */
    var binding: PageCameraOverlayFeatureFocusAndExposureOperationViewBinding? = null
    lateinit var viewModel: CameraViewModel
    lateinit var state: CameraFocusExposureState

    /**
     * Set on each down by hit-testing the press point against the exposure and focus boxes; both
     * true means the boxes overlap there, and the pair picks the branch taken in onUp and onDrag.
     */
    var touchInExposure = false
    var touchInFocus = false
    /**
     * Lets a drag fire at most one swipe action per gesture; cleared on each down.
     */
    var swipeFired = false
    /**
     * Time of the last down; onUp accepts only presses shorter than 100 ms as taps.
     */
    var lastTouchTime = 0L

    /**
     * Zoom fraction, clamped to 0..1 by the pinch handlers.
     */
    var zoomLevel = 0f
    var lastX = 0f
    var lastY = 0f

    /**
     * While true, a tap that moves the focus box leaves it hidden, and setFocusSuppressed hides it
     * as well.
     */
    @JvmField
    var focusSuppressed = false
    /**
     * Snapshot taken when suppression starts, so lifting suppression restores the focus box only
     * if it had been shown.
     */
    var focusWasVisible = false

    /**
     * Stores the state first so the touch handlers see the latest locks. It then either attaches
     * the layout and copies the lock flags and slider position into it, or detaches and drops the
     * binding so the next shown state inflates a fresh one.
     */
    fun render(container: FrameLayout, newState: CameraFocusExposureState) {
        state = newState
        if (newState.show) {
            ensureBinding(container)
            binding?.let {
                it.ivFocusLock.isSelected = newState.isLockFocus
                it.ivExposureLock.isSelected = newState.isLockExposure
                if (newState.hideExposureControlLine) it.exposureControl.hideGuideLines()
                it.exposureControl.setLightIconPosition(newState.exposure)
            }
        } else {
            binding?.let {
                container.removeView(it.root)
                binding = null
            }
        }
    }

    /**
     * The flag is recorded even with no layout, but the visibility snapshot and change only happen
     * while a binding exists.
     */
    fun setFocusSuppressed(suppressed: Boolean) {
        focusSuppressed = suppressed
        val b = binding ?: return
        if (suppressed) {
            focusWasVisible = b.clFocus.visibility == View.VISIBLE
            b.clFocus.visibility = View.INVISIBLE
        } else {
            if (focusWasVisible) b.clFocus.visibility = View.VISIBLE
        }
    }

    private fun ensureBinding(container: FrameLayout) {
        // Already attached: nothing to set up
        if (binding?.root?.parent != null) return
        // With no binding, inflate and attach in one step; an existing binding whose root lost its
        // parent is re-added to the container.
        if (binding == null) {
            binding = PageCameraOverlayFeatureFocusAndExposureOperationViewBinding
                .inflate(LayoutInflater.from(container.context), container, true)
        } else if (binding?.root?.parent == null) {
            container.addView(binding!!.root)
        } else {
            binding = PageCameraOverlayFeatureFocusAndExposureOperationViewBinding
                .inflate(LayoutInflater.from(container.context), container, true)
        }
        val b = binding ?: return
        // Listeners are installed again on every attach; both routers get the value 2 and point
        // back at this overlay.
        b.root.setOnTouchListener(OverlayTouchRouter(this, 2))
        // Exposure mode is the starting selection, and the touch handlers read it to decide which
        // box to move.
        b.ivExposure.isSelected = true
        val btnArray = arrayOf(b.ivExposureLock, b.ivFocusLock, b.ivExposureHide, b.ivFocusHide)
        for (btn in btnArray) {
            btn.setOnClickListener(ClickRouter(2, b, this))
        }
        b.exposureControl.setExposureControlCallback(ExposureCallback(this))
    }

    // Maps the point into the layout's local space and checks whether it lies inside
    private fun hitTest(layout: ConstraintLayout, pts: FloatArray): Boolean {
        // Example: for a layout at left 100 and top 50, a touch at (130, 80) becomes (30, 30),
        // which lies inside a 60x60 box. The array is changed in place, so callers pass a fresh
        // one each time.
        pts[0] -= layout.left
        pts[1] -= layout.top
        val m = layout.matrix
        // A non-identity transform such as rotation or scale is undone through its inverse, so the
        // test uses the box's own axes.
        if (!m.isIdentity) { m.invert(m); m.mapPoints(pts) }
        return pts[0] >= 0 && pts[1] >= 0 && pts[0] < layout.width && pts[1] < layout.height
    }

    fun moveFocusTo(x: Float, y: Float) {
        val b = binding ?: return
        val sz = b.clFocus
        // Centres the box on the point: for a 200-wide box at x 500, translationX becomes 400.
        sz.translationX = x - sz.width / 2f
        sz.translationY = y - sz.height / 2f
        // The slider belongs to exposure, so moving focus hides it.
        b.exposureControl.visibility = View.INVISIBLE
    }

    fun moveExposureTo(x: Float, y: Float) {
        val b = binding ?: return
        val sz = b.clExposure
        sz.translationX = x - sz.width / 2f
        sz.translationY = y - sz.height / 2f
        b.exposureControl.visibility = View.VISIBLE
        // Puts the slider just right of the exposure box: for a 200-wide box centred at x 500, the
        // slider's left edge lands at 600, and it is centred vertically on y.
        b.exposureControl.translationX = x + b.clExposure.width / 2f
        b.exposureControl.translationY = y - b.exposureControl.height / 2f
    }

    /**
     * ivFocus and ivExposure carry the selected mode, which the touch handlers check to choose
     * which box a tap or drag moves.
     */
    fun showFocusMode() {
        val b = binding ?: return
        b.ivExposure.isSelected = false
        b.ivFocus.isSelected = true
        b.ivExposureLock.visibility = View.INVISIBLE
        b.ivExposureHide.visibility = View.INVISIBLE
        b.ivFocusLock.visibility = View.VISIBLE
        b.ivFocusHide.visibility = View.VISIBLE
        b.tvExposureTitle.visibility = View.INVISIBLE
        b.tvFocusTitle.visibility = View.VISIBLE
        b.exposureControl.visibility = View.INVISIBLE
    }

    fun showExposureMode() {
        val b = binding ?: return
        b.ivExposure.isSelected = true
        b.ivFocus.isSelected = false
        b.ivExposureLock.visibility = View.VISIBLE
        b.ivExposureHide.visibility = View.VISIBLE
        b.ivFocusLock.visibility = View.INVISIBLE
        b.ivFocusHide.visibility = View.INVISIBLE
        b.tvExposureTitle.visibility = View.VISIBLE
        b.tvFocusTitle.visibility = View.INVISIBLE
        b.exposureControl.visibility = View.VISIBLE
        // Uses the box's current translation, so the slider appears beside wherever the box was
        // last moved.
        b.exposureControl.translationX = b.clExposure.translationX + b.clExposure.width
        b.exposureControl.translationY = b.clExposure.translationY
    }

    /**
     * Down must arrive first in each gesture, because up and drag rely on the hit-test flags and
     * timestamp it sets.
     */
    val touchListener = object : GestureAdapter() {

        private var lastPinchDistance = 0f

        // Returns 0 for any pointer count other than two, so a third finger's down resets the
        // spacing.
        private fun pinchDistance(e: MotionEvent): Float {
            if (e.pointerCount != 2) return 0f
            return hypot((e.getX(0) - e.getX(1)).toDouble(), (e.getY(0) - e.getY(1)).toDouble()).toFloat()
        }

        override fun onDown(x: Float, y: Float, e: MotionEvent, v: View) {
            lastTouchTime = System.currentTimeMillis()
            val pt1 = floatArrayOf(x, y)
            // Assumes the binding is present; each hit test gets its own array because hitTest
            // rewrites it.
            touchInExposure = hitTest(binding!!.clExposure, pt1)
            val pt2 = floatArrayOf(x, y)
            touchInFocus = hitTest(binding!!.clFocus, pt2)
            swipeFired = false
        }

        override fun onUp(v: View, e: MotionEvent, dx: Float, dy: Float, moved: Boolean) {
            val now = System.currentTimeMillis()
            // Only short presses count as taps
            if (now - lastTouchTime >= 100) return
            val b = binding ?: return

            // Point inside both boxes: toggle between focus and exposure mode, and bring both
            // boxes back if both were GONE.
            if (touchInExposure && touchInFocus) {
                if (b.ivExposure.isSelected) showFocusMode() else showExposureMode()
                if (b.clExposure.visibility == View.GONE && b.clFocus.visibility == View.GONE) {
                    b.clFocus.visibility = View.VISIBLE
                    b.clExposure.visibility = View.VISIBLE
                }
            } else if (touchInFocus) {
                // Inside only one box: select that box's mode, leaving an already-selected mode
                // alone.
                if (!b.ivFocus.isSelected) showFocusMode()
            } else if (touchInExposure) {
                if (!b.ivExposure.isSelected) showExposureMode()
            } else {
                // Outside both boxes, the tap asks to move to the touch point.
                val cx = e.x; val cy = e.y
                if (b.ivFocus.isSelected && b.clFocus.visibility == View.VISIBLE) {
                    if (!state.isLockFocus) viewModel.handleAction(CameraAction4.MoveFocusAction(cx, cy))
                }
                // With neither lock set, both boxes are hidden and FocusExposureTask is posted to
                // run after this event. With only exposure locked, the focus box jumps to the
                // point and stays hidden while focusSuppressed; with only focus locked, the
                // exposure box jumps; with both locked, nothing moves.
                if (!state.isLockExposure && !state.isLockFocus) {
                    b.clExposure.visibility = View.INVISIBLE
                    b.clFocus.visibility = View.INVISIBLE
                    b.exposureControl.visibility = View.INVISIBLE
                    b.clExposure.post(app.camera.focus.FocusExposureTask(this@FocusExposureOverlay, cx, cy, b))
                } else if (!state.isLockFocus) {
                    b.clFocus.visibility = View.INVISIBLE
                    b.exposureControl.visibility = View.INVISIBLE
                    moveFocusTo(cx, cy)
                    if (!focusSuppressed) b.clFocus.visibility = View.VISIBLE
                    b.exposureControl.visibility = View.VISIBLE
                } else if (!state.isLockExposure) {
                    b.clExposure.visibility = View.INVISIBLE
                    b.exposureControl.visibility = View.INVISIBLE
                    moveExposureTo(cx, cy)
                    b.clExposure.visibility = View.VISIBLE
                    b.exposureControl.visibility = View.VISIBLE
                }
                // Sent on every tap outside both boxes, whatever the locks.
                viewModel.handleAction(CameraAction4.CloseCameraAction)
                // Play the focus sound when enabled in the settings
                val settingManager = CameraSettingManager.instance
                if (settingManager.settingModel.useFocusSound) {
                    // The sound load is posted to the setting manager's handler instead of running
                    // in the touch callback.
                    settingManager.handler.post(SoundLoadTask(settingManager, 2131820604))
                }
            }
        }

        override fun onDrag(v: View, e: MotionEvent, dx: Float, dy: Float, vx: Float, vy: Float) {
            val cx = e.x; val cy = e.y

            // A drag that starts in exactly one box runs only that box's block below. Any other
            // start, inside both boxes or outside both, runs both blocks.
            if (!touchInExposure || touchInFocus) {
                if (!touchInExposure && touchInFocus) showFocusMode()
                lastX = cx; lastY = cy
                val b = binding
                if (b != null) {
                    // The box follows the finger only when the drag began inside it and it is
                    // unlocked; the move action below is sent whenever focus mode is selected, the
                    // box is visible and focus is unlocked.
                    if (b.ivFocus.isSelected && !state.isLockFocus && touchInFocus) {
                        b.exposureControl.visibility = View.VISIBLE
                        moveFocusTo(cx, cy)
                    }
                    if (b.ivFocus.isSelected && b.clFocus.visibility == View.VISIBLE) {
                        if (!state.isLockFocus) viewModel.handleAction(CameraAction4.MoveFocusAction(cx, cy))
                    }
                }
            }
            if (touchInExposure || !touchInFocus) {
                if (touchInExposure && !touchInFocus) showExposureMode()
                lastX = cx; lastY = cy
                val b = binding
                if (b != null) {
                    if (b.ivExposure.isSelected && !state.isLockExposure && touchInExposure) {
                        b.exposureControl.visibility = View.VISIBLE
                        moveExposureTo(cx, cy)
                    }
                    if (b.ivExposure.isSelected && b.clExposure.visibility == View.VISIBLE) {
                        if (!state.isLockExposure) viewModel.handleAction(CameraAction4.MoveExposureAction(cx, cy))
                    }
                }
            }
            // Swipes count only when the drag began outside both boxes: x velocity above 50 sends
            // StopCaptureAction, below -50 sends SwitchCameraAction, and swipeFired blocks a
            // second one in the same gesture.
            if (!touchInExposure && !touchInFocus) {
                if (vx > 50f && !swipeFired) { viewModel.handleAction(CameraAction4.StopCaptureAction); swipeFired = true }
                else if (vx < -50f && !swipeFired) { viewModel.handleAction(CameraAction4.SwitchCameraAction); swipeFired = true }
            }
        }

        override fun onSecondDown(v: View, e: MotionEvent) {
            // Clamps any out-of-range zoom, then records the starting spacing, which is 0 unless
            // exactly two pointers are down.
            zoomLevel = max(min(zoomLevel, 1f), 0f)
            lastPinchDistance = pinchDistance(e)
        }

        override fun onSecondUp(v: View, e: MotionEvent) {
            // When one of three fingers lifts, the pinch goes on with the other two from their
            // spacing now (a third finger's down left the spacing at 0).
            if (e.pointerCount != 3) return
            lastPinchDistance = GestureAdapter.remainingPairDistance(e)
        }

        override fun onTransform(v: View, e: MotionEvent, dx: Float, dy: Float, scale: Float, angle: Float) {
            if (e.pointerCount != 2) return
            val newDist = pinchDistance(e)
            val delta = newDist - lastPinchDistance
            // Zoom changes by twice the spacing change divided by overlay width: on a 1000-wide
            // overlay, fingers spreading 100 px add 0.2, then the level is clamped to 0..1.
            zoomLevel += delta * 2 / binding!!.root.width
            zoomLevel = max(min(zoomLevel, 1f), 0f)
            // The level is always tracked, but only a CameraViewModel2 is sent the zoom action.
            lastPinchDistance = newDist
            (viewModel as? CameraViewModel2)?.dispatch(CameraAction5.ChangeZoomSemiCircleAction(zoomLevel))
        }
    }
}
