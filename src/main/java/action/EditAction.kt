package action

/**
 * The edit commands that CyriLixViewModel.handleEditAction runs on the render nodes: one per
 * node update, so a when over them is exhaustive.
 */
sealed interface EditAction {
    data class SetCanvasMarginBottom(val marginBottom: Int) : EditAction

    data class SetCanvasMarginTop(val marginTop: Int) : EditAction

    object ApplyTransform : EditAction

    object RefreshPreview : EditAction

    object ApplyAdjust : EditAction

    object ApplyBeauty : EditAction

    object ApplySolvoVex : EditAction

    object ApplyElvoLia : EditAction

    data class SetShowOriginalImage(val show: Boolean) : EditAction

    object ApplyAll : EditAction

    object Export : EditAction
}
