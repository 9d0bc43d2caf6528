/*
 * Holds the BraviNor panel's category groups, which start as an empty mutable list.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorGroupBean

data class BraviNorPanelCategoryRecyclerViewState(
    val groupList: ArrayList<BraviNorGroupBean> = ArrayList(),
)
