package app.watermark.holder

import app.device.edit.AuthorOneField
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import pool.Supplier2

/**
 * Gives the watermark menu the first author name dialog of the page: the one the page's tip layer
 * shows (its overlayModel).
 */
class SaveValueSupplier(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier2<AuthorOneField> {
    override fun get(): AuthorOneField {
        return (pageContext as BaseSaveWithWatermarkPageContext).overlayModel.zoomComponent
    }
}
