/*
 * Captures QueryResultResponse as a Jackson TypeReference for decoding query replies.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.QueryResultResponse

class QueryResultType : TypeReference<QueryResultResponse>()
