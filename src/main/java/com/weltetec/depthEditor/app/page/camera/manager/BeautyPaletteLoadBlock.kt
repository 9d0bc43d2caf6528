package com.weltetec.depthEditor.app.page.camera.manager

import kotlinx.coroutines.CoroutineScope

/** Loads the beauty palette config into CameraBeautyPaletteData through LoadBeautyPaletteCoroutine. */
class BeautyPaletteLoadBlock(completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        LoadBeautyPaletteCoroutine.load()
    }
}
