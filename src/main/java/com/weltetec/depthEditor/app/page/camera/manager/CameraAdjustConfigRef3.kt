/*
 * Subclasses Jackson's TypeReference so JSON can be read as a CameraAdjustConfiguration.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraAdjustConfiguration

internal class CameraAdjustConfigRef3 : TypeReference<CameraAdjustConfiguration>()
