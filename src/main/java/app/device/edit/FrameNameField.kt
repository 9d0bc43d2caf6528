/*
 * Base for name fields edited against a frame model. Each subclass maps value and getHintResId to
 * one name. The frame model is looked up from the page context on every access, and cachedValue
 * holds a snapshot taken by the subclass.
 */
package app.device.edit

import androidx.annotation.StringRes
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.camerasetting.BaseCameraSettingPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.page.saveWithWatermark.BaseSaveWithWatermarkPageContext

abstract class FrameNameField(
    val pageContext: BasePageContext<*>
) {
    var cachedValue: String? = null
    var dirty = false

    abstract var value: String

    @StringRes
    abstract fun getHintResId(): Int

    /**
     * Finds the frame model by the page context's type. Any other context returns null, so
     * subclass getters then read "" and setters do nothing.
     */
    fun getFrameModel(): FrameModel? {
        return when (pageContext) {
            is CameraAlbumPageContext -> pageContext.adapterCoordinator.frameModel
            is PortfolioPageContext -> pageContext.navigationHelper.frameModel
            is BaseSaveWithWatermarkPageContext -> pageContext.tipProvider.frameModel
            is BaseCameraSettingPageContext -> pageContext.watermarkPresenter.frameState.frameModel
            else -> null
        }
    }
}
