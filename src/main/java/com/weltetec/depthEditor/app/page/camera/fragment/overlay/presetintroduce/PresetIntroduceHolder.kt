/*
 * Holds the shared state for the preset-introduction overlay: the player, the storage path of the
 * tutorial video, and the optional binding and view model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetintroduce

import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceBinding

class PresetIntroduceHolder {
    /**
     * Uninitialized until assigned, and reading it earlier throws.
     */
    lateinit var exoPlayer: ExoPlayer
    /**
     * Mirrors the asset's relative path under the app's files directory. This is where the asset
     * copy is written.
     */
    val videoPath = App.instance.filesDir.toString()+ "/camera_res/preset/camera_tutorial_preset.mp4"
    var binding: PageCameraOverlayFeaturePresetIntroduceBinding? = null
    var viewModel: CameraViewModel2? = null
}
