/*
 * Bottom menu reducer that replaces menuData with the view model's getBottomMenuData() result,
 * read fresh each time the reducer runs.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateBottomMenuLambda(private val viewModel: CameraViewModel2) :
    (BottomMenuState) -> BottomMenuState {
    override fun invoke(updateBottomMenuState: BottomMenuState): BottomMenuState {
        return updateBottomMenuState.copy(
            menuData = viewModel.getBottomMenuData()
        )
    }

}
