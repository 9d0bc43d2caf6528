package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneLuminanceMaskGesture
import pool.Supplier2

class CanvasGestureConfig(pageContext: BaseEditPageContext, selector : Int) : Supplier2<Any> {
    val pageContext: BaseEditPageContext
    val selector: Int

    /**
     * Selector 1 yields tuneDetailPage and 2 the service manager; 0 returns the edit state, and
     * other values do too after initializing TuneLuminanceMaskGesture's class.
     */
    override fun get(): Any {
        when (selector) {
            0 -> return pageContext.editState
            1 -> return pageContext.serviceManager.tuneDetailPage
            2 -> return pageContext.serviceManager
        }
        // Reading the static field makes sure its class is initialized.
        TuneLuminanceMaskGesture.DEFAULT_STATE
        return pageContext.editState
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
