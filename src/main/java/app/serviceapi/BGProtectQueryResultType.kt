/*
 * Captures BGProtectQueryResultResponse as a Jackson TypeReference so query replies can be decoded
 * into it.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.BGProtectQueryResultResponse

class BGProtectQueryResultType : TypeReference<BGProtectQueryResultResponse>() {
}
