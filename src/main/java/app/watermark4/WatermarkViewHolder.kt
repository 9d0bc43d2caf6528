/*
 * Holds a nullable binding for the watermark-removal view and a camera view model reference, both
 * null until assigned.
 */
package app.watermark4

import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageRemoveWatermarkViewBinding

class WatermarkViewHolder {
    var binding: PageRemoveWatermarkViewBinding? = null
    var state: CameraViewModel? = null
}
