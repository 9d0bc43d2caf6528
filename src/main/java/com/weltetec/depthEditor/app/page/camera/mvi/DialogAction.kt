/*
 * Dialog actions are either a dismissal or an OK button press that carries a name.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface DialogAction {
	object DialogDismissAction : DialogAction
	data class ClickOkBtnAction(val name: String) : DialogAction
}
