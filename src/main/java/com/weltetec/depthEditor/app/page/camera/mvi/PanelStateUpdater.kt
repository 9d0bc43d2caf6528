package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * 重置预设面板 recipeId 的 UpdateState
 */
internal object PanelStateUpdater : (CameraColorPanelViewState) -> CameraColorPanelViewState {
    /**
     * Both recipe ids become -1 together; the other braviNorPanelViewState fields and outer fields are
     * kept.
     */
    override fun invoke(updateState: CameraColorPanelViewState): CameraColorPanelViewState {
        return updateState.copy(
            braviNorPanelViewState = updateState.braviNorPanelViewState.copy(
                deleteRecipeId = -1,
                presetRecipeId = -1
            )
        )
    }
}
