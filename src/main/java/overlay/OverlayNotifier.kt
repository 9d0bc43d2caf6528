package overlay

import com.weltetec.depthEditor.app.page.BasePageContext

/**
 * An overlay whose page androidx.activity.MultiActionRunnable kind 6 has redraw (the SCALE event).
 */
interface OverlayNotifier {
    val pageContext: BasePageContext<*>
}
