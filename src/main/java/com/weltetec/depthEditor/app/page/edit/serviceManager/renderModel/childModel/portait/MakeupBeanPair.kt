/*
 * Pairs a makeup name with its intensity, defaulting to an empty name and zero intensity.
 */
package com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait

import marker.DataModel

@DataModel
data class MakeupBeanPair(var name: String = "", var intensity: Float = 0f)
