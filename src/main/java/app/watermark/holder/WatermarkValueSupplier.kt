package app.watermark.holder

import app.device.edit.AuthorTwoField
import app.device.edit.PageComponents
import com.weltetec.depthEditor.app.page.BasePageContext
import pool.Supplier2

/**
 * Gives the watermark menu the second author name dialog of the page; the one the page's tip layer shows where it has one, else made on first use; kept, so every
 * get() answers the same state.
 */
class WatermarkValueSupplier(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier2<AuthorTwoField> {
    private var value: AuthorTwoField? = null

    override fun get(): AuthorTwoField {
        return value ?: (PageComponents.of(pageContext)?.gestureComponent ?: AuthorTwoField(pageContext)).also { value = it }
    }
}
