/*
 * Holds the makeup menu's shown flag, its selected index and per-index maps of brush size,
 * hardness and opacity, and forwards events to the edit page context. show and hide return early
 * when the state is already the requested one. Before calling super, show turns TorroRia recording
 * on when TorroRia is locked, and hide calls TorroRia.undo.
 */
package app.makeup

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import depth.util.DepthUtils
import app.torroria.TorroRia
import java.util.LinkedHashMap

class MakeupState(
    @JvmField val pageContext: BaseEditPageContext,
) : PageVisibility {
    @JvmField
    var shown: Boolean = false
    @JvmField
    var selectedIndex: Int = 0
    @JvmField
    val sizes: LinkedHashMap<Int, Float> = LinkedHashMap()
    @JvmField
    val hardnesses: LinkedHashMap<Int, Float> = LinkedHashMap()
    @JvmField
    val opacities: LinkedHashMap<Int, Float> = LinkedHashMap()

    override fun isShown(): Boolean = shown

    override fun setShown(shown: Boolean) {
        this.shown = shown
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    override fun hide() {
        if (!shown) return
        TorroRia.undo()
        super.hide()
    }

    fun getSizeRatio(): Float {
        val value = sizes[selectedIndex]
        return value ?: defaultOpacity
    }

    fun notifyStateUpdated() {
        dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    override fun show() {
        if (shown) return
        if (TorroRia.locked) {
            TorroRia.recording = true
        }
        super.show()
    }

    companion object {
        @JvmField
        val defaultBrushSize: Float = DepthUtils.dpToPx(10f).toFloat()

        @JvmField
        val defaultEraserSize: Float = DepthUtils.dpToPx(50f).toFloat()

        @JvmField
        val defaultOpacity: Float = 0.4f
    }
}
