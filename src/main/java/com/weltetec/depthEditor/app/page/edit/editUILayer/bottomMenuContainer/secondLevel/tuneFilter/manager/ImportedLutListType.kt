package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager

import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel

/**
 * 用于JSON反序列化的TypeReference
 */
class ImportedLutListType : TypeReference<List<_2ndLMenuTuneImportedLutModel>>()
