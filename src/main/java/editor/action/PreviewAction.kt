/*
 * Sealed preview messages: the objects are bare commands, and the data classes carry a ratio or
 * margin values. Any exhaustive when over PreviewAction must handle each subclass.
 */
package editor.action

sealed class PreviewAction {
    object ResetPreviewAction : PreviewAction()
    object ExportPreviewAction : PreviewAction()
    object ClosePreviewAction : PreviewAction()
    object ApplyPreviewAction : PreviewAction()
    object ConfirmPreviewAction : PreviewAction()
    object CancelPreviewAction : PreviewAction()
    object RefreshPreviewAction : PreviewAction()
    data class RefreshPreviewActionWithSubmitRatio(val originalImageRatio: Float) : PreviewAction()
    object DismissPreviewAction : PreviewAction()
    /**
     * This is a separate type from LifecycleAction.ResumeAction despite the same simple name, so a
     * file using both must qualify them.
     */
    object ResumeAction : PreviewAction()
    data class SetPreviewHorizontalMarginAction(val marginStart: Int, val marginEnd: Int) : PreviewAction()

    data class SetPreviewTopAction(val marginTop: Int) : PreviewAction()
    data class SetPreviewBottomAction(val marginBottom: Int) : PreviewAction()
}
