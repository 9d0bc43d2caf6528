/*
 * Captures QueryProCardResponse as a Jackson TypeReference, used by queryProCardRecord's
 * ApiCallback.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryProCardResponse

class QueryProCardType : TypeReference<QueryProCardResponse>() {
}
