/*
 * Holds one preset group: an id, names in a string-keyed map, its preset items, and a selection
 * flag that Jackson skips.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore

data class BraviNorGroupBean(
  var groupId: String,
  var groupName: Map<String, String>? = null,
  var presetItems: ArrayList<BraviNorListBean2>? = null,
  //不需要序列化
  @JsonIgnore var selected: Boolean = false,
) {
  fun deepCopy(): BraviNorGroupBean {
    return BraviNorGroupBean(groupId).also {
      // The copy gets the same presetItems list object, so changes to that list show in both
      // groups; only the name map is copied.
      it.presetItems = presetItems
      it.groupName = groupName?.toMap()
      it.selected = selected
    }
  }
}
