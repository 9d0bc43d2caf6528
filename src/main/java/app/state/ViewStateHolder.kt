package app.state

import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstSizeViewBinding

/**
 * Pairs a late-set retouch state with an optional view binding.
 */
class ViewStateHolder {

    lateinit var state: RetouchState
    var binding: LayoutCameraTopFirstSizeViewBinding? = null

}
