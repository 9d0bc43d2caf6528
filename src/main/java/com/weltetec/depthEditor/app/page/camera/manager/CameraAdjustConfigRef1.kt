/*
 * A Jackson TypeReference subclass that names CameraAdjustConfiguration as the JSON
 * deserialization target.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraAdjustConfiguration

internal class CameraAdjustConfigRef1 : TypeReference<CameraAdjustConfiguration>()
