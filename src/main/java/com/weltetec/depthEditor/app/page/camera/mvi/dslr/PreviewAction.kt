/*
 * The actions the filter preview handles: none, choosing a filter index, or showing images from a
 * URL list.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import java.util.ArrayList

sealed interface PreviewAction {
    object PreviewEmptyAction : PreviewAction
    data class ChangeFilterIndexAction(val index: Int) : PreviewAction
    data class ShowFilterImagePreviewAction(val index: Int, val imageUrlList: ArrayList<String>) : PreviewAction
}
