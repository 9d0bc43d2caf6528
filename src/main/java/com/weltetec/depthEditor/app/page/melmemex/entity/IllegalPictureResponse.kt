/*
 * Reply data for the zip upload: the list of returned file URLs.
 */
package com.weltetec.depthEditor.app.page.melmemex.entity

data class IllegalPictureResponse(
    var fileUrls: List<String>,
)
