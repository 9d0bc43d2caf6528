/*
 * Introduction state for DSLR cameras: visibility, the camera list and the current page.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean

data class DSLRCameraIntroduceViewState(
    val show: Boolean = false,
    val dataList: List<DSLRCameraBean> = mutableListOf(),
    val pagePosition: Int = 0,
) {

    companion object {

        /**
         * Returns a hidden copy of source: show is forced to false while the same list instance
         * and the page position carry over.
         */
        fun copy(source: DSLRCameraIntroduceViewState): DSLRCameraIntroduceViewState {
            return DSLRCameraIntroduceViewState(
                show = false,
                dataList = source.dataList,
                pagePosition = source.pagePosition,
            )
        }

    }

}
