package com.weltetec.depthEditor.app.page.edit.editUILayer

import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroDialog

/** The edit page's UI layer (the layout's edit_ui_layer) and the dialogs that it shows. */
class EditUILayer(activity: EditActivity) {
    /** The AI remove menu's cancel confirm. */
    val cancelDialog = SelneTroDialog(activity)
}
