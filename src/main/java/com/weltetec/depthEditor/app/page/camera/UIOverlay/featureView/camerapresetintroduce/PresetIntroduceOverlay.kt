/*
 * Shows or removes the preset tutorial overlay according to state.enabled, so state must be
 * assigned before toggleOverlay is called. On enable with no binding, it inflates the layout into
 * the parent and builds a looping ExoPlayer. It then opens an IO coroutine scope in which
 * PresetVideoLoader prepares and starts the video. On disable it removes the view, releases the
 * player and cancels the scope. A non-null binding marks the overlay as shown, so repeated calls
 * with the same state do nothing.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import app.ui.click.ClickDispatcher
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetIntroduceBinding
import dispatch.DeviceUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listener.ClickRouter
import scope.PrjFileHelper

class PresetIntroduceOverlay {

    lateinit var state: PresetIntroState

    var binding: PageCameraOverlayFeaturePresetIntroduceBinding? = null

    lateinit var exoPlayer: ExoPlayer

    /**
     * PresetVideoLoader copies the bundled asset to this path when it is missing and plays from
     * it.
     */
    val videoPath = "${App.instance.filesDir}/camera_res/preset/camera_tutorial_preset.mp4"

    var scope: CoroutineScope? = null

    fun toggleOverlay(parent: ConstraintLayout) {
        if (state.enabled) {
            if (binding == null) {
                binding = PageCameraOverlayFeaturePresetIntroduceBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    true
                )

                exoPlayer = ExoPlayer.Builder(parent.context).build()
                // Mode 1 is Player.REPEAT_MODE_ONE, which loops the single tutorial clip.
                exoPlayer.setRepeatMode(1)

                val job = DeviceUtils.createJob()
                // Cancelling this scope on disable also stops a load that is still copying the
                // file.
                scope = PrjFileHelper.newCoroutineScope(job + Dispatchers.IO)

                binding?.run {
                    initViews()
                    scope?.launch {
                        PresetVideoLoader.load(this@PresetIntroduceOverlay, this@run)
                    }
                }
            }

        } else {

            // Runs only when a binding exists, which also guarantees that exoPlayer was built
            // before it is released.
            binding?.let {
                parent.removeView(it.root)
                binding = null
                exoPlayer.release()
                scope?.let { current -> PrjFileHelper.cancelScope(current) }
                scope = null
            }
        }
    }
    private fun PageCameraOverlayFeaturePresetIntroduceBinding.initViews() {
        // The two buttons use different listener classes, each given this overlay and the same
        // value 13.
        tvStart.setOnClickListener(ClickRouter(this@PresetIntroduceOverlay,13))
        ivCancel.setOnClickListener(ClickDispatcher(this@PresetIntroduceOverlay,13))
    }
}
