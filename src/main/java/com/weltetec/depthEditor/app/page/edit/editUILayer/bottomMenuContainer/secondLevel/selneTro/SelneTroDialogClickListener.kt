/*
 * With action 0 this listener shows the edit UI layer's cancel dialog. Any other action sets paint
 * size 1.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro

import android.view.View

class SelneTroDialogClickListener(val host: SelneTroMenu, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // A null anywhere along the safe-call chain means no dialog is shown.
                host.page?.editActivity?.editUILayer?.cancelDialog?.show()
            }
            else -> {
                host.page?.setPaintSize(1)
            }
        }
    }
}
