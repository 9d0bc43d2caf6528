package listeners

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePageCanvasAreaView

/**
 * Applies each animated value to [target]; [kind] picks how. Kind 1: the enhance canvas area's
 * compare line moves to the value, and the page hears it as a line drag (the event the line sends
 * when the user drags it), so the preview split follows.
 */
class ViewAnimatorUpdateListener(private val target: Any, private val kind: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            1 -> {
                val area = target as EnhancePageCanvasAreaView
                area.binding.enhanceCompareLine.setSeparate(animation.animatedValue as Float)
                val dragEvent = Event(5)
                dragEvent.putExtraInfo("EVENT_USER_DRAG_LINE", "")
                area.pageContext?.dispatchEvent(dragEvent)
            }
        }
    }
}
