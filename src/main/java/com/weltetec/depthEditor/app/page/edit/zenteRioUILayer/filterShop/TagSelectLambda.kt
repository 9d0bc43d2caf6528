/*
 * Forwards a tapped tag's position to the overlay state's selectTag.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

class TagSelectLambda(private val overlay: FilterShopOverlay) : (Int) -> Unit {
    override fun invoke(position: Int) {
        overlay.state.selectTag(position)
    }
}
