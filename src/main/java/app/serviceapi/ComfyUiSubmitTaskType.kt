/*
 * Captures ComfyUiSubmitTaskResponse as a Jackson TypeReference for decoding submit-task replies.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiSubmitTaskResponse

class ComfyUiSubmitTaskType : TypeReference<ComfyUiSubmitTaskResponse>() {
}
