/*
 * Turns seek-bar moves into a beauty strength: each change sets the level on the filter model,
 * reloads the LUT for the current mode, refreshes and resets the camera, records the level and
 * updates the number label.
 */
package app.camera.beauty

import android.annotation.SuppressLint
import app.storage.CameraSettings
import app.storage.StorageBase
import com.weltetec.depthEditor.app.page.camera.manager.CameraPreferences
import com.weltetec.depthEditor.app.page.camera.view.SeekbarView1
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstBeautyViewBinding

class BeautyLevelListener(
    val state: BeautyPanel,
    val binding: LayoutCameraTopFirstBeautyViewBinding
) : SeekbarView1.OnSeekBarChangeListener {
    @SuppressLint("SetTextI18n")
    override fun onProgressChanged(seekBar: SeekbarView1, progress: Int, byUser: Boolean) {
        // The bar is zero-based and levels start at one, so progress 0 gives level 1 and progress
        // 4 gives level 5.
        val level = progress + 1
        state.state.run {
            cameraAreaView.run {
                filterModel.run {
                    setBeautyLevel(level)
                    val beautyMode = this.getBeautyMode()
                    // This runs after setBeautyLevel so the LUT is rebuilt for the active mode at
                    // the new level.
                    setBeautyLutParams(beautyMode, level)
                }
                refresh()
            }
            resetCamera()
            CameraPreferences.beautyLevel = level
            // CameraPreferences always gets the new level, but it is written to
            // "default_beauty_level" only while preserve-beauty is on.
            if (CameraSettings.isPreserveBeautyOptions()) {
                StorageBase.saveInt(CameraSettings.getPrefs(), "default_beauty_level", level)
            }
        }
        // The label updates whether or not the user moved the bar.
        binding.tvBeautyNumber.text = level.toString()
    }
}
