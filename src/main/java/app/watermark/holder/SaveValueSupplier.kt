package app.watermark.holder

import app.device.edit.AuthorOneField
import app.device.edit.PageComponents
import com.weltetec.depthEditor.app.page.BasePageContext
import pool.Supplier2

/**
 * Gives the watermark menu the first author name dialog of the page; the one the page's tip layer shows where it has one, else made on first use; kept, so every
 * get() answers the same state.
 */
class SaveValueSupplier(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier2<AuthorOneField> {
    private var value: AuthorOneField? = null

    override fun get(): AuthorOneField {
        return value ?: (PageComponents.of(pageContext)?.zoomComponent ?: AuthorOneField(pageContext)).also { value = it }
    }
}
