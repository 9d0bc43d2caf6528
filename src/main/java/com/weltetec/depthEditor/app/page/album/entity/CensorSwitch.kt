/*
 * Holds three boolean flags for one platform: preImgCensor, imgCensor, mobileVerify.
 */
package com.weltetec.depthEditor.app.page.album.entity

data class CensorSwitch(
    val preImgCensor: Boolean, val imgCensor: Boolean, val mobileVerify: Boolean
)
