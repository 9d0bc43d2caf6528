/*
 * Wraps the proCardInfo list of CardInfo entries as one immutable value.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver.bean

data class CancelTaskResponse(val proCardInfo: List<CardInfo>)
