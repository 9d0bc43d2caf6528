/*
 * Holds required func and fmt strings; subFunc defaults to null.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class UploadDataRequest(
    var func: String,
    var subFunc: String? = null,
    var fmt: String
)
