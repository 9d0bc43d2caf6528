/*
 * Captures QueryStageResponse as a Jackson TypeReference for decoding stage replies.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryStageResponse

class QueryStageType : TypeReference<QueryStageResponse>() {
}
