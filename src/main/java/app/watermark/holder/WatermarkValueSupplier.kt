package app.watermark.holder

import app.device.edit.AuthorTwoField
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext
import pool.Supplier2

/**
 * Gives the watermark menu the second author name dialog of the page: the one the page's tip layer
 * shows (its overlayModel).
 */
class WatermarkValueSupplier(private val pageContext: BasePageContext<*>, private val kind: Int) : Supplier2<AuthorTwoField> {
    override fun get(): AuthorTwoField {
        return (pageContext as BaseSaveWithWatermarkPageContext).overlayModel.gestureComponent
    }
}
