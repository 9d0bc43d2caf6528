package app.camera.assistant

import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding

/**
 * state is lateinit and must be assigned before first use; binding is null while the panel is not
 * inflated.
 */
class TopAssistantPanel {
    lateinit var state: AssistantState
    var binding: LayoutCameraTopSecondAssistantViewBinding? = null

}
