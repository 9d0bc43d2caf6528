/*
 * Captures SubmitResponse as a Jackson TypeReference for decoding submit replies.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.SubmitResponse

class SubmitResponseType : TypeReference<SubmitResponse>() {
}
