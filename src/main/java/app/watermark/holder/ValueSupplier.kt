package app.watermark.holder

import app.device.edit.DeviceNameField
import app.device.edit.PageComponents
import com.weltetec.depthEditor.app.page.BasePageContext
import pool.Supplier

/**
 * Gives the watermark menu the custom device name dialog of the page; the one the page's tip layer shows where it has one, else made on first use; kept, so every
 * get() answers the same state.
 */
class ValueSupplier(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier<DeviceNameField> {
    private var value: DeviceNameField? = null

    override fun get(): DeviceNameField {
        return value ?: (PageComponents.of(pageContext)?.cropComponent ?: DeviceNameField(pageContext)).also { value = it }
    }
}
