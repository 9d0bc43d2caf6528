/*
 * Reads the imported-LUT config JSON from the app's files directory and parses it into a list of
 * _2ndLMenuTuneImportedLutModel. It then installs that list with updateImportedLuts on the Main
 * dispatcher. If the file is missing, the read returns null, or reading or parsing throws, the
 * shared list is left as it was. The callback then runs with the current contents of
 * getImportedLuts().
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager

import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import app.util3.FileUtils2
import util2.JsonUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * 异步加载导入LUT列表
 * @param callback 加载完成回调
 */
suspend fun loadImportedLuts(callback: ((MutableList<_2ndLMenuTuneImportedLutModel>) -> Unit)?) {
    try {
        // The path is the files directory, a separator, then the fixed relative path
        // config/filter/edit_imported_lut.json.
        val jsonPath = App.appContext.filesDir.toString()
            .plus(File.separator)
            .plus("config/filter/edit_imported_lut.json")
        
        val file = File(jsonPath)
        val jsonString = if (file.exists()) {
            FileUtils2.readTextFile(jsonPath)
        } else {
            null
        }
        
        // This early exit does not switch to Main, so the callback runs on the caller's
        // dispatcher. The success path runs it on Main.
        if (jsonString == null) {
            callback?.invoke(ImportedLutManager.getImportedLuts())
            return
        }
        
        // Parsing runs before the switch to Main, on the caller's context. ImportedLutListType
        // supplies the generic List element type that the parser needs.
        val importedLuts = JsonUtils.fromJsonType(jsonString, ImportedLutListType()) 
        withContext(Dispatchers.Main) {
            updateImportedLuts(importedLuts, callback)
        }
    } catch (e: Exception) {
        callback?.invoke(ImportedLutManager.getImportedLuts())
        e.printStackTrace()
    } catch (e: OutOfMemoryError) {
        callback?.invoke(ImportedLutManager.getImportedLuts())
        e.printStackTrace()
    }
}
