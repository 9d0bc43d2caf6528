/*
 * Runs last in the recipe save chain, after ThumbnailTask posts it. It reselects the captured
 * camera mode, writes the pre-shot extra filter id, Asterism and radius blur flags back onto the
 * filter model and refreshes the camera area. It then sends the recipe event and refreshes the
 * page.
 */
package app.camera.recipe2

import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel

class FinishSaveTask(
    val presetId: Int,
    val page: CameraRecipePage,
    val manager: CameraRecipeManager,
    val filterOperation: FilterOperationModel,
    val extraFilterId: Int,
    val useAsterism: Boolean,
    val useRadiusBlur: Boolean
) : Runnable {

    override fun run() {
        // presetId carries the flash tab that saveRecipe read before the thumbnail shot
        // (sensorController.selectedTabIndex); tab 0 is not reselected.
        if (presetId != 0) {
            page.owner.pageContext.sensorController.guideState.cameraState.selectMode(presetId)
        }
        page.owner.pageContext.cameraAreaController.let {
            filterOperation.extraFilterId = extraFilterId
            filterOperation.isUseAsterism = useAsterism
            filterOperation.isUseRadiusBlur = useRadiusBlur
            // saveRecipe set this true for the thumbnail photo; clearing it turns post rendering
            // back on.
            filterOperation.isDisablePostRender = false
            it.refresh()
        }
        manager.sendRecipeEvent()
        page.refresh()
    }
}
