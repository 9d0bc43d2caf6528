package app.watermark.holder

import app.depth.ReLensAppProcessContext
import app.device.edit.AuthorOneField
import app.device.edit.PageComponents
import app.selneTro.TuneFilterNode
import com.weltetec.depthEditor.app.page.BasePageContext
import pool.Supplier2

/**
 * Kind 6: the texture pool of the tune filter node's process context (its stage's targets).
 * Any other kind gives the watermark menu the first author name dialog of the page; the one the page's tip layer shows where it has one, else made on first use; kept, so every
 * get() answers the same state.
 */
class SaveValueSupplier<T>(private val owner: Any?, private val kind: Int) : Supplier2<T> {
    private var value: AuthorOneField? = null

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        if (kind == 6) {
            return ((owner as TuneFilterNode).context as ReLensAppProcessContext).environment.context as T
        }
        val pageContext = owner as BasePageContext<*>
        return (value ?: (PageComponents.of(pageContext)?.zoomComponent ?: AuthorOneField(pageContext)).also { value = it }) as T
    }
}
