/*
 * Immutable state holding the recipe list for a recycler view; create wraps the given ArrayList
 * without copying it, so later changes to it show through.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean

data class BraviNorPanelRecipeRecyclerViewState(
    val recipeList: ArrayList<CameraRecipeBean> = arrayListOf(),
) {

    companion object {

        fun create(recipeList: ArrayList<CameraRecipeBean>): BraviNorPanelRecipeRecyclerViewState {
            return BraviNorPanelRecipeRecyclerViewState(
                recipeList = recipeList
            )

        }

    }

}
