/*
 * Combines the beauty params, colour palette and fill light states into one array. On each
 * emission it re-renders only the panels whose state differs from the fragment's
 * previousPortraitValues, sending each state type to its own panel inside flContainer. The array
 * then becomes the baseline for the next comparison.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import com.weltetec.depthEditor.app.page.camera.mvi.PCameraBeautyPaletteViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraFaceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraMoodLightViewState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class PortraitFlowCombiner(private val fragment: CameraOverlayFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // combine emits nothing until each of the three flows has produced a value, then emits
        // again whenever any one of them changes, carrying the latest value of the other two.
        combine(fragment.viewModel.beautyParamsState, fragment.viewModel.colorPaletteState, fragment.viewModel.fillLightState) { face, palette, mood ->
             return@combine arrayOf<Any>(face, palette, mood)
        }.collect { state ->
             val arr = state
             // Only re-render the states that changed since the previous emission
             val filtered = arr.filterIndexed { index, item ->
                 if (index < fragment.previousPortraitValues.size) fragment.previousPortraitValues[index] != item else true
             }

             filtered.forEach { item ->
                 when (item) {
                     is PCameraBeautyPaletteViewState -> fragment.beautyPalettePanel.render(fragment.binding.flContainer, item)
                     is PCameraFaceViewState -> fragment.portraitFacePanel.render(fragment.binding.flContainer, item)
                     is PCameraMoodLightViewState -> fragment.portraitColorPanel.renderState(fragment.binding.flContainer, item)
                 }
             }

             // This replaces the whole baseline, so the next emission is compared with this one
             // rather than with the last rendered state of each panel.
             fragment.previousPortraitValues = arr
        }
    }
}
