/*
 * Pairs a TimerState with its optional timer view binding and holds no logic.
 */
package camera.timer

import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondTimerViewBinding

class TimerOverlayHolder {
    lateinit var state: TimerState
    var binding: LayoutCameraTopSecondTimerViewBinding? = null
}
