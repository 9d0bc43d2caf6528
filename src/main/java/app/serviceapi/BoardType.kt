/*
 * Captures BoardResponse as a Jackson TypeReference for decoding board replies.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.network.response.BoardResponse

class BoardType : TypeReference<BoardResponse>() {
}
