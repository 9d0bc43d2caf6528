package ui

import android.view.View
import com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView.topAssistView.TopAssistView

/**
 * Routes a click to the handler that kind names; target must be of the type that kind expects.
 * 12: the assist strip's fold and unfold buttons, handled by TopAssistView.handleClick.
 */
class ClickDispatcher(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            12 -> (target as TopAssistView).handleClick(view)
        }
    }
}
