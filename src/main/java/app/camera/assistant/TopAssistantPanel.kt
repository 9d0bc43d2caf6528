package app.camera.assistant

import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAssistantViewBinding

/**
 * Both fields are lateinit and must be assigned before first use.
 */
class TopAssistantPanel {
    lateinit var state: AssistantState
    lateinit var binding: LayoutCameraTopSecondAssistantViewBinding

}
