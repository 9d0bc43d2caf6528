package com.weltetec.depthEditor.app.page.camera.mvi.dslr

sealed interface StyleAction {
    object ShowPaletteAction : StyleAction
    object OnPanelSlideAction : StyleAction
    object ScrollToTopAction : StyleAction
    object ResetStyleAction : StyleAction

    data class OnUserClickStyle(val styleId: Int) : StyleAction
    data class OnUserScrollSlider(val progress: Float) : StyleAction
    data class OnUserOPThePalette(val xProgress: Float, val yProgress: Float, val moving: Boolean) : StyleAction

    /**
     * This is not a data class. Every instance equals every other and shares one hash and string,
     * so equals-based comparison treats any two scroll actions as the same.
     */
    class OnUserScrollStyleList : StyleAction {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is OnUserScrollStyleList
        }

        // Hash of the fixed values scrolling=false, firstCompleteIdx=0, lastCompleteIdx=0
        override fun hashCode(): Int {
            // Boolean false hashes to 1237, so this is (1237 * 31 + 0) * 31 + 0 = 1188757 for
            // every instance.
            return (false.hashCode() * 31 + 0.hashCode()) * 31 + 0.hashCode()
        }

        override fun toString(): String {
            return "OnUserScrollStyleList(scrolling=false, firstCompleteIdx=0, lastCompleteIdx=0)"
        }
    }

    object Close : StyleAction

    object OpenPanel : StyleAction

    object ResetToDefault : StyleAction

    object SaveAsDefault : StyleAction

    /** Sent by a tap on the colour panel controller's views; no handler in the tree acts on it. */
    object Clicked : StyleAction
}
