/*
 * Holds one shop entry: string-keyed maps of names, thumbnails, tips, descriptions and picture
 * paths, plus a pro flag and version code. Two flags marked JsonIgnore stay out of JSON and
 * default to hiding the pro button and showing expanded pictures.
 */
package com.weltetec.depthEditor.app.page.camera.model

import com.fasterxml.jackson.annotation.JsonIgnore

data class BraviNorShopBean(
  var id: Int = 0,
  var name: Map<String, String>? = null,
  var thumbPath: Map<String, String>? = null,
  var pro: Boolean = false,
  var tips: Map<String, List<String>>? = null,
  var describe: Map<String, String>? = null,
  var picturePath: Map<String, List<String>>? = null,
  var versionCode: Int? = null,
  //不需要序列化
  @JsonIgnore var showProBtn: Boolean = false,
  @JsonIgnore var showExpandPicture: Boolean = true,
) {
  fun deepCopy(): BraviNorShopBean {
    // toMap builds a new map, so edits to the copy's maps leave the original alone; a null map
    // stays null.
    return BraviNorShopBean(id, name?.toMap()).also {
      it.thumbPath = thumbPath?.toMap()
      it.pro = pro
      // The lists inside are copied too, so both the map and each list value are separate from the
      // original.
      it.tips = tips?.mapValues { entry -> entry.value.toList() }?.toMap()
      it.picturePath = picturePath?.mapValues { entry -> entry.value.toList() }?.toMap()
      it.describe = describe?.toMap()
      it.versionCode = versionCode
      it.showProBtn = showProBtn
      it.showExpandPicture = showExpandPicture
    }
  }
}
