/*
 * Run emits the value 1 on the view model's state events flow.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

class EmitOneAfterPause(private val viewModel: ElvoLiaEditPageViewModel) {
    suspend fun run() {
        viewModel.stateEvents.emit(1)
    }
}
