package app.watermark.holder

import app.listeners3.WatermarkSettingsView
import app.watermark.WatermarkPanel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkSettingViewBinding
import watermark.WatermarkPresenter

/**
 * The watermark-settings panel of the camera setting page: its state and, while shown, its views.
 * The settings view and the menu panel render into the panel's container.
 */
class WatermarkSettingHolder {
    lateinit var state: WatermarkPresenter
    var binding: PageCameraOverlayFeatureWatermarkSettingViewBinding? = null
    val settingsView = WatermarkSettingsView()
    internal val panel = WatermarkPanel()
}
