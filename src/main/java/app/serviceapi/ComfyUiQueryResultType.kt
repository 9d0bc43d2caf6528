/*
 * Captures ComfyUiQueryResultResponse as a Jackson TypeReference for decoding query-result
 * replies.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.ComfyUiQueryResultResponse

class ComfyUiQueryResultType : TypeReference<ComfyUiQueryResultResponse>() {
}
