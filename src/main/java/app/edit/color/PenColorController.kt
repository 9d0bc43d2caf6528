package app.edit.color

import android.graphics.Color
import app.page.panel.EditorLayerSupplier

import app.edit.ops.FrameOp as EditHistory
import app.edit.panel.FrameEditController

import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class PenColorController(
    editorLayerSupplier: EditorLayerSupplier,
    private val pageContext: BaseEditPageContext,
) : FrameEditController(editorLayerSupplier) {

    private var lastColor: Int = 0

    override fun applyColor(colorInt: Int) {
        // Alpha is dropped; for example 0x80FF8800 becomes "#FF8800".
        val hex = "#%06X".format(colorInt and 0xFFFFFF)
        pageContext.serviceManager.colorPickerModel.setColorHex(hex)
        pageContext.serviceManager.makeupPenPanel.addColor(hex)
    }

    override fun restoreColor() {
        show()
        // Captured after show(), so reapplyColor() writes back the colour selected at this moment
        // and then hides.
        lastColor = pageContext.serviceManager.colorPickerModel.getCurrentColorInt()
    }

    override fun currentColor(): Int = pageContext.serviceManager.colorPickerModel.getCurrentColorInt()

    override fun reapplyColor() {
        applyColor(lastColor)
        hide()
    }

    override fun clearState() {}

    override fun getHistory(): EditHistory.FrameRecorder? = null

    override fun onExit() { hide() }

    override fun runPendingCallback() {
        // Cleared after running, so each assigned callback runs at most once.
        pendingCallback?.run()
        pendingCallback = null
    }

    /** The colour picker's hex calls: the shown colour, and the one kept when it closes. */
    fun previewColor(hex: String) = applyColor(Color.parseColor(hex))

    fun saveColor(hex: String) = applyColor(Color.parseColor(hex))

    fun appliedColor(): String? = "#%06X".format(currentColor() and 0xFFFFFF)
}
