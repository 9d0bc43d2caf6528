/*
 * Carries two integer values, depthApi and cnDepthApi, as one immutable response object.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class BoardResponse(val depthApi: Int, val cnDepthApi: Int)
