/*
 * Immutable value with required func and fmt; subFunc defaults to null.
 */
package com.weltetec.depthEditor.app.serviceManager.network.request

data class UploadDataRequest(
    val func: String,
    val subFunc: String? = null,
    val fmt : String
)
