/*
 * Carries free and VIP channel disable flags, both false when absent.
 */
package com.weltetec.depthEditor.app.serviceManager.network.response

data class ChannelResponse(val freeChannelDisabled: Boolean = false, val vipChannelDisabled: Boolean = false) {

}
