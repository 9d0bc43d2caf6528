package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.view.View

/**
 * A dialog of the SelneTro menu whose button taps (app.listener2.ViewClickListener kind 7) go to
 * onButtonClick.
 */
interface SelneTroDialog {
    fun onButtonClick(view: View)
}
