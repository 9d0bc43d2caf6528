package freedo

import android.app.Activity
import android.view.View

/**
 * Attach-state listener that BasePageActivity registers on its decor view, holding the
 * [FreeDoControl] and the activity. The first commit shows no more of its job than this one caller.
 */
class FreeDoAttachListener(val control: FreeDoControl, val activity: Activity) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {}

    override fun onViewDetachedFromWindow(v: View) {}
}
