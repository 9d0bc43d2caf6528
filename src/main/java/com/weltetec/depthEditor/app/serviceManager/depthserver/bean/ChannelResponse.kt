/*
 * Holds two flags telling whether the free and VIP channels are disabled.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class ChannelResponse(val freeChannelDisabled: Boolean, val vipChannelDisabled: Boolean)
