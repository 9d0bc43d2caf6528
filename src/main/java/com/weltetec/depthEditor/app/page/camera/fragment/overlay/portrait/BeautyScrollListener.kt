/*
 * Keeps the portrait beauty list's mask and tab bar in step with how the user scrolls the
 * horizontal list that PortraitFacePanel owns. onScrollStateChanged records which state opened
 * each scroll sequence, and it toggles vMask. onScrolled works only in sequences that began with a
 * drag: it reapplies the mask rule and dispatches the tab that owns the middle visible row. Both
 * methods read the panel's layoutManager, beautyAdapter and state, so the panel must have rendered
 * before scrolling starts.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.app.page.camera.manager.FacePresetConfig
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyItemType
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraFeatureType
import com.weltetec.depthEditor.databinding.PageCameraPortraitFacePanelViewBinding

class BeautyScrollListener(private val panel: PortraitFacePanel, private val binding: PageCameraPortraitFacePanelViewBinding) : RecyclerView.OnScrollListener(){
    /**
     * True only while the current sequence began with DRAGGING, so a fling after a drag still
     * counts. A sequence that starts by settling without a drag never drives tab changes.
     */
    private var wasDragging = false
    /**
     * -1 means no sequence is under way. Otherwise it holds the first state seen since the last
     * idle; for example, DRAGGING followed by SETTLING keeps DRAGGING.
     */
    private var lastScrollState = -1

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (lastScrollState < 0)
            lastScrollState = newState
        wasDragging = lastScrollState == RecyclerView.SCROLL_STATE_DRAGGING
        // Idle ends the sequence and resets both fields for the next one.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            wasDragging = false
            lastScrollState = -1
        }
        val layoutManager = panel.layoutManager
        // With no layout manager this falls back to position 0, which hides the mask.
        val firstItemPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val rvList = binding.vMask
        // The mask shows during a drag or once row 0 has left the view, and hides otherwise. The
        // checks below skip setting a visibility that is already in place.
        val needVisible = newState == RecyclerView.SCROLL_STATE_DRAGGING || firstItemPosition > 0
        if (rvList.visibility != View.VISIBLE && needVisible) {
            rvList.visibility = View.VISIBLE
        } else if (rvList.visibility != View.INVISIBLE && !needVisible) {
            rvList.visibility = View.INVISIBLE
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!wasDragging) return
        val firstItemPosition: Int = panel.layoutManager?.findFirstVisibleItemPosition() ?: 0
        val rvList = binding.vMask
        val needVisible = firstItemPosition > 0
        if (rvList.visibility != View.VISIBLE && needVisible) {
            rvList.visibility = View.VISIBLE
        } else if (rvList.visibility != View.INVISIBLE && !needVisible) {
            rvList.visibility = View.INVISIBLE
        }
        // Select the tab owning the item at the centre of the visible range
        val leftItemIndex: Int = panel.layoutManager?.findFirstVisibleItemPosition() ?: 0
        val rightItemIndex: Int = panel.layoutManager?.findLastVisibleItemPosition() ?: 0
        // For example, first 4 and last 9 visible give centre 6.
        val centerIndex = (leftItemIndex + rightItemIndex) / 2

        // While row 0 is visible, or there is no layout manager, the preset tab wins.
        if (leftItemIndex == 0) {
            panel.viewModel.dispatchCameraAction(CameraAction.UserScrollChangeTabAction(CameraFeatureType.PRESET))
        } else {
            val visibleItem = panel.beautyAdapter.currentList[centerIndex]
            // A LINE row belongs to no tab, so the row after it decides.
            val start = if (visibleItem.type == BeautyItemType.LINE) {
                panel.beautyAdapter.currentList[centerIndex + 1]
            } else {
                visibleItem
            }
            val faceParamId = start.model?.paramId
            val currentPresetId = start.preset?.id ?: ""
            // The checks run in order: a preset id found in FacePresetConfig, then the row's
            // paramId in the face list, then in the shape list, then the MAKEUP_RECIPE type.
            // Anything else falls to FACIAL.
            val tabType = if (FacePresetConfig.instance.presets?.isNotEmpty() == true && FacePresetConfig.instance.presets!!.any {
                    it.id == currentPresetId
                }) {
                CameraFeatureType.PRESET
            } else if (panel.state.cameraFaceParamsList.any { faceParamId != null && it.paramId == faceParamId }) {
                CameraFeatureType.FACE
            } else if (panel.state.cameraShapeParamsList.any { faceParamId != null && it.paramId == faceParamId }) {
                CameraFeatureType.SHAPE
            } else if (start.type == BeautyItemType.MAKEUP_RECIPE) {
                CameraFeatureType.MAKEUP
            } else {
                CameraFeatureType.FACIAL
            }
            // This is dispatched on every scroll callback during a drag, whether or not the tab
            // changed.
            panel.viewModel.dispatchCameraAction(CameraAction.UserScrollChangeTabAction(tabType))
        }
    }
}
