/*
 * Bundles a list of MakeupBean entries with a name and a string-to-string name map; every field
 * defaults to empty.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean

data class EditMakeupGroup(
    var name: String = "",
    var groupName: Map<String, String> = HashMap(),
    var makeupBeans: List<MakeupBean> = ArrayList()
)
