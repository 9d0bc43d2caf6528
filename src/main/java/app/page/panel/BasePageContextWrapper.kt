/*
 * Supplies the page context's edit state as a PrjFileModel through Supplier.get(), holding the
 * context and an integer selector fixed at construction. Every selector yields editState, looked
 * up on each call; only selectors outside 0 to 4 first read TuneFaceGestureState.INITIAL_INDEX
 * before returning it.
 */
package app.page.panel

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneFaceGestureState
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import pool.Supplier

class BasePageContextWrapper(pageContext: BaseEditPageContext, selector : Int) : Supplier<PrjFileModel> {
    val pageContext: BaseEditPageContext
    val selector: Int

    override fun get(): PrjFileModel {
        when (selector) {
            0 -> return pageContext.editState
            1 -> return pageContext.editState
            2 -> return pageContext.editState
            3 -> return pageContext.editState
            4 -> return pageContext.editState
        }
        // Reading the static field makes sure its class is initialized.
        TuneFaceGestureState.INITIAL_INDEX
        return pageContext.editState
    }

    init {
        this.pageContext = pageContext
        this.selector = selector
    }
}
