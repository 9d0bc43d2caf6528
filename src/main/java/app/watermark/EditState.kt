package app.watermark

import app.base.PageNavigator
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

/**
 * Represents a possible edit state for the watermark editor.
 */
open class EditState(@JvmField val parentState: WatermarkMenuState) {

    @JvmField
    var changed = false

    /**
     * Refreshes this state from the model. Does nothing by default.
     */
    open fun refresh() {}

    companion object {
        /**
         * Called after a model value changes. It dispatches SCALE on the BasePageContext page so
         * that page reacts to the edit.
         */
        @JvmStatic
        fun postEditEvent() {
            val isDebug = PageNavigator.isDebug
            PageNavigator.Holder.instance.findPage(BasePageContext::class.java)!!.dispatchEvent(
                Event.EventPresets.SCALE
            )
        }
    }
}
