/*
 * Holds a numeric result code, a message and a payload kept as String.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class ClientResponse(val resultCode: Int, val msg: String, val data: String)
