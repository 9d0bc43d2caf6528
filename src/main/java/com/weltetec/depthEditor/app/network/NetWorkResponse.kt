package com.weltetec.depthEditor.app.network

/**
 * The server's reply envelope: resultCode 100 means success, data holds the payload.
 */
data class NetWorkResponse<T>(val resultCode: Int = 0, val msg: String = "", val data: T? = null)
