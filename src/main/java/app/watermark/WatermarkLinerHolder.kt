/*
 * Holds the liner binding and state. WatermarkLinerListener skips its model writes while the state
 * is null.
 */
package app.watermark

import com.weltetec.depthEditor.databinding.PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding

class WatermarkLinerHolder {
    var binding: PageCameraAlbumSecondLevelMenuWatermarkLinearEditViewBinding? = null
    var state: WatermarkLinerState? = null
}
