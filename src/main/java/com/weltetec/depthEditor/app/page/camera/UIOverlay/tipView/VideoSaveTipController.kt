package com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView

import com.weltetec.depthEditor.databinding.PageCameraZenteRioVideoSaveBinding

/**
 * The old camera page's video-save tip (ZenteRioView): its state and its view while shown. Nothing
 * on that page makes the tip visible, so the view is never inflated.
 */
class VideoSaveTipController {
    var state: Any? = null
    var binding: PageCameraZenteRioVideoSaveBinding? = null
}
