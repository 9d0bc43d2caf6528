/*
 * Jackson TypeReference subclass keeping the full ArrayList<CameraModeConfiguration> type for
 * deserializing a JSON array.
 */
package com.weltetec.depthEditor.app.page.camera.manager

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.camera.model.CameraModeConfiguration

internal class CameraModeConfigListRef : TypeReference<ArrayList<CameraModeConfiguration>>()
