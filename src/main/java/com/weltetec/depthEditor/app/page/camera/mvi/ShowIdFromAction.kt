/*
 * Opens the imported-item state, taking its id from the lut model carried by the action stored at
 * construction.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class ShowIdFromAction(private val action: CameraAction) : (CameraImportedElreVanViewState) -> CameraImportedElreVanViewState {
    override fun invoke(state: CameraImportedElreVanViewState): CameraImportedElreVanViewState {
        // The action must be a ClickDeleteImportLutItemAction; any other subtype makes the cast
        // throw ClassCastException.
        return CameraImportedElreVanViewState(
            show = true,
            id = (action as CameraAction.ClickDeleteImportLutItemAction).lutModel.id
        )
    }

}
