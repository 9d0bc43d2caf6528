package lanvavo

import android.view.View
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.lanvaVo.BaseLanvaVoPageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel

/**
 * The region-fix page's edit helper: the menu and the canvas animation reach the page's project
 * and post its state updates through it.
 */
class LanvaVoTouchController(val pageContext: BaseLanvaVoPageContext) {

    val prjFileModel: PrjFileModel
        get() = pageContext.prjFileModel

    /** The canvas's touch handling; the canvas view hands its touches to it. */
    lateinit var gestureListener: View.OnTouchListener
    /** The canvas panel's last seen width and height; a change posts a state update. */
    var lastPointerCount = 0
    var lastActionCount = 0

    fun postEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
