/*
 * Runs a pen colour picker on top of BaseHsvMenu. When shown, it reloads HSV from the current
 * colour and applies any pending hue. It also snapshots the hue, the colour and the controller's
 * applied colour so a cancel can put them back. Hue and saturation/value edits rebuild
 * currentColor as a hex string and preview it through the pen colour controller. recordColor saves
 * the picked colour and hides, while undoColor restores the snapshot and hides. Both edit setters
 * return at once while the menu is not visible.
 */
package app.colorpicker

import android.graphics.Color
import app.edit.hsvMenu.BaseHsvMenu
import app.edit.ops.FrameOp
import app.page.panel.PanelState
import pool.Supplier2
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper
import tracking.MakeupBrushTracker

class ColorPickerModel(supplier: Supplier2<*>, val pageContext: BaseEditPageContext) :
    BaseHsvMenu(supplier, 2) {
    /**
     *  show调用后的操作
     */
    override fun onShown() {
        // 根据彩色重新获取hsv信息
        loadHsvFromColor()

        // 应用暂存的色相
        hueValue?.let {
            // A stored hue is applied here, then cleared below, so it takes effect only on the
            // first show after it was set.
            setHue(it)
        }
        // Falls back to white when the controller reports no applied colour; undoColor previews
        // this value to restore the pen.
        originColor = pageContext.serviceManager.penColorController.appliedColor() ?: "#ffffff"
        // Snapshots the hue so undoColor can copy it back into hue.
        alphaValue = hue
        savedColor = currentColor
        val color = savedColor
        hueValue = null
        // 预览颜色
        pageContext.serviceManager.penColorController.previewColor(color)
    }

    override fun show2() {
        super.show2()
    }

    /**
     *  hide调用后的操作
     */
    override fun onHidden() {
        postRunnable?.run()
    }

    override fun getPaletteBuilder(): FrameOp.FrameRecorder? {
        // Builds a recorder from modelProvider's current value and calls captureUndo on it before
        // returning it.
        return FrameOp.FrameRecorder(2131888619, modelProvider.get()).also {
            it.captureUndo()
        }
    }

    override fun bindListeners() {

    }

    override fun bindOtherListeners() {
    }

    override fun commitColor() {
    }

    override fun undoColor() {
        // Cancelling previews the colour applied when the menu opened, then restores the hue and
        // colour snapshotted in onShown before hiding.
        pageContext.serviceManager.penColorController.previewColor(originColor)
        hue = alphaValue
        currentColor = savedColor
        super.hide()
    }

    override fun recordColor() {
        val color = currentColor
        val controller = pageContext.serviceManager.penColorController
        // Saves the picked hex to the pen controller, logs a tracking action and hides; the
        // snapshot from onShown is left untouched.
        controller.saveColor(color)
        MakeupBrushTracker.instance.logActionPrimary("\u7f16\u8f91\u9875_\u7f8e\u989c_\u7f8e\u5986\u7b14_\u8c03\u8272\u76d8_\u989c\u8272\u9009\u62e9_\u4fdd\u5b58")
        super.hide()
    }

    override fun applyColor() {
    }

    var hueValue: Float? = null
    var alphaValue: Float = 0f
    var currentColor = "#ffffff"
    var savedColor: String = "#ffffff"
    override fun setColorHex(value: String?) {
        // A null hex becomes white, so currentColor is never null.
        currentColor = value ?: "#ffffff"
    }

    var originColor: String = "#ffffff"
    override fun getColorHex(): String? {
        return currentColor
    }

    override fun refreshPalette() {
        // The pen's colour controller, opened as the other colour menus open theirs.
        val controller = pageContext.serviceManager.penColorController
        // Set before show() so the refresh callback is in place whenever the controller reports.
        controller.pendingCallback = Runnable { if (this.visible) this.refresh() }
        controller.show()
    }

    /**
     * Set saturation and value, then preview the color.
     *
     * @param s Saturation value (0.0-1.0).
     * @param v Value value (0.0-1.0).
     */
    override fun setSaturationAndValue(s: Float, v: Float) {
        if (!visible) {
            return
        }
        hsv[1] = s
        hsv[2] = v
        // Rebuilds the colour from hsv, whose hue slot is in degrees, and stores it as a hex
        // string before previewing it.
        setColorHex(FrameModelHelper.colorInt2ColorHexString(Color.HSVToColor(hsv)))
        pageContext.serviceManager.penColorController.previewColor(currentColor)
        PanelState.refreshPreview()
    }

    /**
     * Set hue, update UI and preview color.
     *
     * @param value Hue value (0.0-1.0).
     */
    override fun setHue(value: Float) {
        if (!visible) {
            return
        }

        hue = value
        // hue runs from 0 to 1 while HSVToColor expects degrees, so a hue of 0.5 becomes 180.
        hsv[0] = hue * 360f
        setColorHex(FrameModelHelper.colorInt2ColorHexString(Color.HSVToColor(hsv)))
        // Marks the menu as changed; setSaturationAndValue does not set this flag.
        dirty = true
        pageContext.serviceManager.penColorController.previewColor(currentColor)
        PanelState.refreshPreview()
    }

    override fun hide() {
        super.hide()
    }
}
