package app.preview2

import app.depth.ReLensAppProcessContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.region.LanvaVoMagnifierModel
import pool.Supplier2

/**
 * Shows the mask edit page's image, sourceTexture, with the page's position transform; it keeps the
 * editing mask's magnifier, tab, mask flag, id and the crop of the last submit.
 */
class LanvaVoPagePreviewNode(app: ReLensAppProcessContext) : BasePreviewNode(app, "LanvaVoPagePreviewNode") {
    @JvmField val magnifierModel = LanvaVoMagnifierModel()
    @JvmField var fixSelectedTab = 0
    @JvmField var isShowMask = false
    @JvmField var maskId: String? = null
    @JvmField val cropModel = CropModel()

    /** Queued under "submitData" like the other previews: copied in only when a value differs. */
    fun submitLanvaVoData(
        magnifier: LanvaVoMagnifierModel,
        transform: PositionTransformModel,
        selectedTab: Int,
        showMask: Boolean,
        x: Int,
        y: Int,
        id: String,
        crop: CropModel,
    ) {
        requestAsync(
            "submitData",
            Supplier2<Any> {
                offsetX != x || offsetY != y || !this.transform.isTheSameAsAno(transform) ||
                    !magnifierModel.isTheSameAsAno(magnifier) || fixSelectedTab != selectedTab ||
                    isShowMask != showMask || maskId != id || !cropModel.isTheSameAsAno(crop)
            },
            Runnable {
                offsetX = x
                offsetY = y
                this.transform.copyValueFrom(transform)
                magnifierModel.copyValueFromAno(magnifier)
                fixSelectedTab = selectedTab
                isShowMask = showMask
                maskId = id
                cropModel.copyValueFrom(crop)
            }
        )
    }
}
