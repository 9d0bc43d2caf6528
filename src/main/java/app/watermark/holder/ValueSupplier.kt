package app.watermark.holder

import app.device.edit.DeviceNameField
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import pool.Supplier

/**
 * Gives the watermark menu the custom device name dialog of the page: the one the page's tip layer
 * shows (its overlayModel).
 */
class ValueSupplier(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier<DeviceNameField> {
    override fun get(): DeviceNameField {
        return (pageContext as BaseSaveWithWatermarkPageContext).overlayModel.cropComponent
    }
}
