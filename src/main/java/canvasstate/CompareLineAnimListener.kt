package canvasstate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePageCanvasAreaView

/**
 * The enhance page's compare-line animation: when it ends, the page is updated once more without
 * the drag tag, so the line is placed over the image area again at its final position.
 */
class CompareLineAnimListener(private val canvasArea: EnhancePageCanvasAreaView) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        canvasArea.pageContext?.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }
}
