/*
 * Reads the saved list of imported LUTs from a JSON config under the app files directory and
 * passes it to a callback. If the file is absent, the callback gets FilterLutRepository's current
 * list unchanged. Otherwise the parsed entries replace that shared list's contents before the
 * callback runs. Any exception also falls back to the current shared list.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager

import util.CommonUtils
import app.util3.FileUtils2
import com.fasterxml.jackson.core.type.TypeReference
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import util2.JsonUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导入的Lut加载器
 */
class ImportedLutLoader {
    /**
     * Only a successful parse runs the callback on the main dispatcher. The missing-file and
     * exception paths call it in the caller's context.
     */
    suspend fun load(callback: ((List<_2ndLMenuTuneImportedLutModel>) -> Unit)?) {
        try {

            val configPath =
                CommonUtils.appContext.filesDir.toString() + File.separator + "config/camera/camera_imported_lut.json"
            val importedLutConfigFile = File(configPath)
            val importedLutListStr = if (importedLutConfigFile.exists()) {
                FileUtils2.readTextFile(configPath)
            } else {
                null
            }
            if (importedLutListStr == null) {
                callback?.invoke(FilterLutRepository.getImportedLuts())
                return
            }
            val importedLutList =
                JsonUtils.fromJsonType(importedLutListStr, ImportedLutListType())
            // The shared list is replaced and reported on the main thread
            withContext(Dispatchers.Main) {
                FilterLutRepository.getImportedLuts().clear()
                FilterLutRepository.getImportedLuts().addAll(importedLutList)
                callback?.invoke(FilterLutRepository.getImportedLuts())
            }
        } catch (e: Exception) {
            callback?.invoke(FilterLutRepository.getImportedLuts())
            e.printStackTrace()
        }
    }

    /**
     * Keeps the full generic type so Jackson can bind the JSON array to a list of imported LUT
     * models.
     */
    internal class ImportedLutListType : TypeReference<List<_2ndLMenuTuneImportedLutModel>>() {}
}
