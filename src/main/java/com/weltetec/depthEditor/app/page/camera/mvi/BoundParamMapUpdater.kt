package com.weltetec.depthEditor.app.page.camera.mvi

/**
 * Syncs the beauty panel state with the view model's current camera params.
 */
class BoundParamMapUpdater(
    private val viewModel: CameraViewModel2
) : (CameraBottomBeautyState) -> CameraBottomBeautyState {
    
    override fun invoke(updateState: CameraBottomBeautyState): CameraBottomBeautyState {
        val params = viewModel.cameraParams
        
        // toMutableMap makes a new map, so the incoming state's maps are never modified in place.
        val beautySkinMap = updateState.beautySkinMap.toMutableMap()
        // The key is the beautyMode from the current camera params, the mode these values belong to;
        // the copy below adopts the same mode.
        beautySkinMap[params.beautyMode] = params.beautySkin
        
        val beautyShapeMap = updateState.beautyShapeMap.toMutableMap()
        beautyShapeMap[params.beautyMode] = params.beautyShape
        
        return updateState.copy(
            beautyMode = params.beautyMode,
            beautySkin = params.beautySkin,
            beautyShape = params.beautyShape,
            
            beautySkinMap = beautySkinMap,
            beautyShapeMap = beautyShapeMap
        )
    }
    
}
