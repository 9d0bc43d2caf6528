package com.weltetec.depthEditor.app.page.home.presetshopviewholder

import kotlinx.coroutines.CoroutineScope

/** Loads the one-click preset list into OneClickPresetRepository through OneClickPresetLoader. */
class PresetShopLoadBlock(completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        OneClickPresetLoader.load()
    }
}
