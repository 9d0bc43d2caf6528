/*
 * Holds the guide view's binding, its state and a shown flag; the binding and state start as null.
 */
package app.camera.modeguide

import com.weltetec.depthEditor.databinding.LayoutCameraModeSwitchGuideViewBinding

class ModeGuideViewHolder {
    var binding: LayoutCameraModeSwitchGuideViewBinding? = null
    var state: ModeGuideState? = null
    var isShown = false
}
