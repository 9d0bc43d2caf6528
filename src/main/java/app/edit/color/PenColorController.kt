package app.edit.color

import android.graphics.Color
import app.page.panel.EditorLayerSupplier

import app.edit.ops.FrameOp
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

    override fun getHistory(): FrameOp.FrameRecorder? = null

    override fun onExit() { hide() }

    override fun runPendingCallback() {
        // Cleared after running, so each assigned callback runs at most once.
        pendingCallback?.run()
        pendingCallback = null
    }

    /**
     * The colour picker's hex calls: previewing only selects the pen's colour; the one kept when
     * the picker closes goes through applyColor, which also adds it to the pen's colour list.
     */
    fun previewColor(hex: String) = pageContext.serviceManager.makeupPenPanel.setSelectedColor(hex)

    fun saveColor(hex: String) = applyColor(Color.parseColor(hex))

    /** The pen's selected colour, which the picker restores on undo (null when none is selected). */
    fun appliedColor(): String? = pageContext.serviceManager.makeupPenPanel.getSelectedColor()
}
