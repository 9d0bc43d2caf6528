/*
 * Immutable state holding the preset list for a recycler view; create wraps the given ArrayList
 * without copying it, so later changes to it show through.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2

data class BraviNorPanelPresetRecyclerViewState(
    val presetList: ArrayList<BraviNorListBean2> = arrayListOf(),
) {

    companion object {

        fun create(presetList: ArrayList<BraviNorListBean2>): BraviNorPanelPresetRecyclerViewState {
            return BraviNorPanelPresetRecyclerViewState(
                presetList = presetList
            )
        }

    }

}
