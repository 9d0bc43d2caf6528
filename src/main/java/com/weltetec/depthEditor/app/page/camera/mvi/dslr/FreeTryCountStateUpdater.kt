/*
 * Writes one less than the count passed at construction into the shared DSLR state and ignores the
 * previous count. Given 3, freeTryCounts becomes 2.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState

class FreeTryCountStateUpdater(private val freeTryCounts: Int) : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(prev: DslrSharedViewState): DslrSharedViewState {
        return prev.copy(freeTryCounts = freeTryCounts - 1)
    }

}
