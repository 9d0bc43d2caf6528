package app.watermark.holder

import app.editor2.DeleteDialogState
import app.device.edit.PageComponents
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import pool.Supplier2

/**
 * A page value picked by kind: 15 is the result page's project file (its frame controller), 16
 * the watermark menu's confirm dialog for deleting the frame logo, the one the page's tip layer shows where it has one, else made on first use; kept.
 */
class ResultValueSupplier<T>(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier2<T> {
    private var dialogState: DeleteDialogState? = null

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        return when (kind) {
            15 -> (pageContext as BaseResultPageContext).projectFile
            else -> dialogState ?: (PageComponents.of(pageContext)?.previewComponent ?: DeleteDialogState(pageContext)).also { dialogState = it }
        } as T
    }
}
