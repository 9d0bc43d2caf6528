/*
 * Immutable view state for the filter introduction view, built through the companion's of and
 * hidden through hide.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean

data class CameraFilterIntroduceViewState(
    val show: Boolean = false,
    val branoViaBeanList: ArrayList<FilterIntroduceBean> = arrayListOf(),
    val position: Int = 0,
    val zoomModeAfterFilter: CameraZoomMode = CameraZoomMode.Macro,
    val realRemoveBg: _2ndLMenuTuneFilterParamsConfigModel? = null,
    val filter: _2ndLMenuTuneFilterParamsConfigModel? = null,
    val loadingFilterId: Int = 0,
    val selectedFilterRecipeId: Long = 0L,
){
    companion object {
        /**
         * Sets only show, list and position. Zoom mode, both filters, loading id and recipe id
         * fall back to their defaults, so any such values from an earlier state are dropped.
         */
        fun of(
            show: Boolean,
            branoViaBeanList: ArrayList<FilterIntroduceBean>,
            position: Int
        ): CameraFilterIntroduceViewState
            = CameraFilterIntroduceViewState(
                show = show,
                branoViaBeanList = branoViaBeanList,
                position = position)

        /**
         * Copies the state with show false, keeping the list, position and filters so the same
         * content can be shown again.
         */
        fun hide(state: CameraFilterIntroduceViewState): CameraFilterIntroduceViewState =
            state.copy(
                show = false
            )

    }
}
