/*
 * Captures ComfyUiSubmitTaskResponse as a Jackson TypeReference, the same target as
 * ComfyUiSubmitTaskType.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiSubmitTaskResponse

class ComfyUiSubmitTaskAltType : TypeReference<ComfyUiSubmitTaskResponse>() {
}
