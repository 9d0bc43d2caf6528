/*
 * A run of adjacent histogram bins and their summed pixel share.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

data class HistMainElementGroup(var elements: List<HistMainElement> = emptyList(), var count: Double = 0.0) {
}
