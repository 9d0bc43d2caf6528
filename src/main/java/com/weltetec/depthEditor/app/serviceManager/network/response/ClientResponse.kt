/*
 * Generic reply with result code, message and string payload, all defaulted.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ClientResponse(val resultCode: Int = 0, val msg: String = "", val data: String = "") {
}
