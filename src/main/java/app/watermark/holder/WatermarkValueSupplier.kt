package app.watermark.holder

import app.device.edit.AuthorTwoField
import com.weltetec.depthEditor.app.page.BasePageContext
import pool.Supplier2

/**
 * Gives the watermark menu the second author name dialog of the page; made on first use and kept, so every
 * get() answers the same state.
 */
class WatermarkValueSupplier(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier2<AuthorTwoField> {
    private var value: AuthorTwoField? = null

    override fun get(): AuthorTwoField {
        return value ?: AuthorTwoField(pageContext).also { value = it }
    }
}
