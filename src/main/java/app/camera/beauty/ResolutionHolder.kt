/*
 * Holds a ResolutionState and its binding; reading either before assignment throws.
 */
package app.camera.beauty

import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstResolutionViewBinding

class ResolutionHolder {
    lateinit var state: ResolutionState
    lateinit var binding: LayoutCameraTopFirstResolutionViewBinding
}
