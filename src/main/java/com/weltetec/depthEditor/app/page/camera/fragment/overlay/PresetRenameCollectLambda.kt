/*
 * Suspends while it collects the preset rename state, passing each value to a
 * PortraitFacePresetRenameCollector.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

suspend fun collectPresetRename(camera: CameraOverlayFragment) {
    camera.viewModel.presetRenameState.collect(PortraitFacePresetRenameCollector(camera))
}
