/*
 * Defines the closed set of camera-screen user actions, mostly about filters, imported LUTs,
 * custom adjustments, beauty, and the filter introduce view and image preview. Each case is either
 * a data class that carries the event's values, such as a list position, a config model or an
 * intensity, or an object for events that carry nothing. Because the interface is sealed, a when
 * over a CameraAction2 can cover every case without an else branch, and adding a case makes such
 * exhaustive whens fail to compile until the new case is handled.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean

sealed interface CameraAction2 {
    /**
     * Intensity is a raw Int and no range is enforced here, so any bound has to be checked by
     * whoever sends or handles the action.
     */
    data class ChangeCustomAdjustIntensityAction(val intensity: Int) : CameraAction2
    data class ClickCustomAdjustItemAction(val item: String, val intensity: Int) : CameraAction2

    data class ClickDeleteImportLutItemAction(
        val pos: Int,
        val item: _2ndLMenuTuneImportedLutModel
    ) : CameraAction2

    data class ChangeFilterIntensityAction(val intensity: Int) : CameraAction2
    data class ClickCategoryItemAction(val item: _2ndLMenuTuneFilterCategoryConfigModel) : CameraAction2
    data class ClickCollectedFilterItemAction(
        val position: Int,
        val item: _2ndLMenuTuneFilterParamsConfigModel
    ) : CameraAction2

    /**
     * An object is a single instance, so equality is identity and there is nothing to copy; the
     * same holds for every object case below.
     */
    object ClickCustomAdjustAction : CameraAction2

    data class LongPressCollectedFilterItemAction(
        val item: _2ndLMenuTuneFilterParamsConfigModel
    ) : CameraAction2

    data class ClickFilterItemAction(
        val position: Int,
        val item: _2ndLMenuTuneFilterParamsConfigModel
    ) : CameraAction2

    /**
     * Data-class equality compares imageUrlList by content, and the list is held as passed in, so
     * changing it after sending also changes what equals and hashCode report.
     */
    data class ShowFilterImagePreviewAction(
        val index: Int,
        val imageUrlList: ArrayList<String>
    ) : CameraAction2

    data class ChangeFilterImagePreviewIndexAction(val index: Int) : CameraAction2
    object ClickDoneAction : CameraAction2
    object ClickFilterTabAction : CameraAction2
    object ClickImportAction : CameraAction2
    data class ClickUseFilterInFilterIntroduceViewAction(
        val filterIntroduceBean: FilterIntroduceBean
    ) : CameraAction2

    data class ClickImportLutItemAction(
        val pos: Int,
        val item: _2ndLMenuTuneImportedLutModel
    ) : CameraAction2

    object CloseFilterIntroduceViewAction : CameraAction2
    object FilterIntroduceSwiped : CameraAction2

    object CloseFilterPanelAction : CameraAction2
    object EnterFilterManageAction : CameraAction2
    object ExitFilterManageAction : CameraAction2
    object HideFilterImagePreviewAction : CameraAction2
    /** Sent by a single tap on a filter preview image (DispatchRunnable kind 9); no handler in the tree. */
    object PlaceholderActionQ : CameraAction2
    object HideFilterNameTip : CameraAction2
    data class LongPressImportLutItemAction(
        val pos: Int,
        val item: _2ndLMenuTuneImportedLutModel
    ) : CameraAction2

    /**
     * Without an argument categoryId is 0, so ScrollFilterItemAction() equals
     * ScrollFilterItemAction(0).
     */
    data class ScrollFilterItemAction(
        val categoryId: Int = 0
    ) : CameraAction2

    data class LongPressFilterItemAction(
        val item: _2ndLMenuTuneFilterParamsConfigModel
    ) : CameraAction2

    object ResetFilterAction : CameraAction2

    object ClearSelectedFilter : CameraAction2

    data class ChangeDepthOfFieldPartAction(val part: Int) : CameraAction2

    data class ChangeBeautyAction(val item: String, val intensity: Int) : CameraAction2

    data class ChangeRecyclerViewAction(val recyclerViewGroupId: Int, val categoryId: Int) : CameraAction2

    /** The preset panel's buttons: continuous shooting on/off, video, no filter, custom reset. */
    object CloseContinuousShootAction : CameraAction2

    object OpenContinuousShootAction : CameraAction2

    object ClickShootVideoAction : CameraAction2

    object ClickFilterNoneAction : CameraAction2

    object ClickCustomResetAction : CameraAction2
}
