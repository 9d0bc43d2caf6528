/*
 * Holds a MoreFeatureState and its binding; reading either before assignment throws.
 */
package app.camera.beauty

import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstMoreFeatureViewBinding

class MoreFeatureHolder {
    lateinit var state: MoreFeatureState
    lateinit var binding: LayoutCameraTopFirstMoreFeatureViewBinding
}
