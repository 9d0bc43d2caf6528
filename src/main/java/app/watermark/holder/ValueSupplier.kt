package app.watermark.holder

import app.device.edit.DeviceNameField
import com.weltetec.depthEditor.app.page.BasePageContext
import pool.Supplier

/**
 * Gives the watermark menu the custom device name dialog of the page; made on first use and kept, so every
 * get() answers the same state.
 */
class ValueSupplier(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier<DeviceNameField> {
    private var value: DeviceNameField? = null

    override fun get(): DeviceNameField {
        return value ?: DeviceNameField(pageContext).also { value = it }
    }
}
