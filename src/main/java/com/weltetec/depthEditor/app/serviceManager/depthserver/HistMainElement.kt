/*
 * One histogram bin: a gray level and its share of pixels.
 */
package com.weltetec.depthEditor.app.serviceManager.depthserver

data class HistMainElement(var color: Int = 0, var count: Double = 0.0) {
}
