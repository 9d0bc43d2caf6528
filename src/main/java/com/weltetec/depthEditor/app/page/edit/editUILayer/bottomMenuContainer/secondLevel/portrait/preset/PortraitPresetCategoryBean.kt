/*
 * Immutable entry for one preset category: its tab, icon and text resources, and whether it is
 * selected.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset

data class PortraitPresetCategoryBean(val tabId : PortraitPresetEditor.PresetType,
                                      val imageRes : Int,
                                      val texRes : Int,
                                      val selected : Boolean)
