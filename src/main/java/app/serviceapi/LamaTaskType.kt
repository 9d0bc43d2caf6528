/*
 * Captures LamaTaskResponse as a Jackson TypeReference for decoding task replies.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.LamaTaskResponse

class LamaTaskType : TypeReference<LamaTaskResponse>() {
}
