/*
 * Reducer that syncs the bottom beauty state with the view model's camera params: it copies the
 * current beauty mode, skin and shape, and records skin and shape under that mode in per-mode
 * maps.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

class UpdateIndexMapsLambda(
    private val viewModel: CameraViewModel2
) : (CameraBottomBeautyState) -> CameraBottomBeautyState {

    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        with(viewModel.cameraParams) {
            val mode = beautyMode
            val skin = beautySkin
            val shape = beautyShape
            // The entry is keyed by the mode from the current camera params, the mode these values
            // belong to.
            val skinMap = updateState.beautySkinMap.toMutableMap().apply {
                // Copying into a new map leaves the incoming state's map untouched; put overwrites
                // any entry for the mode, e.g. {1: a} with mode 2 and skin b becomes {1: a, 2: b}.
                put(mode, viewModel.cameraParams.beautySkin)
            }
            val shapeMap = updateState.beautyShapeMap.toMutableMap().apply {
                put(mode, viewModel.cameraParams.beautyShape)
            }
            return updateState.copy(
                beautyMode = mode,
                beautySkin = skin,
                beautyShape = shape,
                beautySkinMap = skinMap,
                beautyShapeMap = shapeMap,
            )
        }
    }

}
