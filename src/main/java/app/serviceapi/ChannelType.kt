/*
 * Captures ChannelResponse as a Jackson TypeReference for decoding channel replies.
 */
package app.serviceapi

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.serviceManager.depthserver.bean.ChannelResponse

class ChannelType : TypeReference<ChannelResponse>()
