/*
 * On every emitted number, refreshes flash visibility through the fragment's flash presenter; the
 * number itself only triggers the refresh.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import kotlinx.coroutines.flow.FlowCollector

class HistogramTickCollector(
        private val fragment: PortraitCameraTopMenuFragment
    ) : FlowCollector<Number> {

        override suspend fun emit(value: Number) {
            value.toLong()
            fragment.flashPresenter.updateFlashVisibility()
        }
}
