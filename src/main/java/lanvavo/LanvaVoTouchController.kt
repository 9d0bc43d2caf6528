package lanvavo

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

    fun postEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }
}
