/*
 * Captures AIDetectQueryResultResponse as a Jackson TypeReference so a response body can be
 * decoded into it.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.AIDetectQueryResultResponse

class AIDetectQueryResultType : TypeReference<AIDetectQueryResultResponse>() {
}
