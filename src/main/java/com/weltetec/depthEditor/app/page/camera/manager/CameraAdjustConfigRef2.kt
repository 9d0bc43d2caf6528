/*
 * Jackson TypeReference subclass giving CameraAdjustConfiguration as the type to deserialize JSON
 * into.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraAdjustConfiguration

internal class CameraAdjustConfigRef2 : TypeReference<CameraAdjustConfiguration>()
