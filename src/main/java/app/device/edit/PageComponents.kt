package app.device.edit

import app.editor2.DeleteDialogState
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext

/**
 * The dialog states of a watermark page's tip layer (ZenteRioUiLayerView): the three name fields
 * and the confirm dialog for deleting the frame logo. The page's watermark menu gets the same
 * objects through its suppliers, so a dialog the menu opens is the one the tip layer shows.
 */
class PageComponents(pageContext: BasePageContext<*>) {
    val cropComponent = DeviceNameField(pageContext)
    val zoomComponent = AuthorOneField(pageContext)
    val gestureComponent = AuthorTwoField(pageContext)
    val previewComponent = DeleteDialogState(pageContext)
    /** Read by PortfolioSourceSupplier's default case, which nothing creates; nothing sets it. */
    val extraData: Any? = null

    companion object {
        /** The tip layer states of the three pages that show the layer; null for other pages. */
        @JvmStatic
        fun of(pageContext: BasePageContext<*>): PageComponents? = when (pageContext) {
            is CameraAlbumPageContext -> pageContext.pageComponents
            is PortfolioPageContext -> pageContext.mediaLoader
            is BaseSaveWithWatermarkPageContext -> pageContext.overlayModel
            else -> null
        }
    }
}
