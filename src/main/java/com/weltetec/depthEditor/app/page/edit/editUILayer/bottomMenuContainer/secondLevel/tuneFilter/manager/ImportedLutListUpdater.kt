/*
 * Replaces the contents of the shared imported-LUT list from ImportedLutManager with a given list,
 * then passes the list from getImportedLuts() to an optional callback.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel

/**
 * 更新LUT列表并通知回调
 * @param dataList 要更新的LUT列表
 * @param callback 更新完成回调
 */
fun updateImportedLuts(
    dataList: List<_2ndLMenuTuneImportedLutModel>,
    callback: ((MutableList<_2ndLMenuTuneImportedLutModel>) -> Unit)?
) {
    // Clearing before adding makes this a full replacement: entries missing from dataList are
    // dropped and none are duplicated. The callback gets the list from getImportedLuts(), not
    // dataList.
    ImportedLutManager.getImportedLuts().clear()
    ImportedLutManager.getImportedLuts().addAll(dataList)
    callback?.invoke(ImportedLutManager.getImportedLuts())
}
