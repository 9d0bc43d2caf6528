package editor.action

/**
 * Only RefreshOriginalRatio carries data; every other refresh is a single shared object instance.
 */
sealed class RefreshAction {
    object RefreshCanvas : RefreshAction()
    object RefreshPreview : RefreshAction()
    object RefreshFrame : RefreshAction()
    data class RefreshOriginalRatio(val originalRatio: Float) : RefreshAction()
    object RefreshTabs : RefreshAction()
    object RefreshPresets : RefreshAction()
    object RefreshExport : RefreshAction()
    object RefreshBottomPanel : RefreshAction()
    // Handled by the ElvoLia edit page's view model: save tips, panel level and bottom sheet.
    object HideSaveTips : RefreshAction()
    object ToPrimaryLevel : RefreshAction()
    object ToSecondaryLevel : RefreshAction()
    object ShowSheet : RefreshAction()
    object HideSheet : RefreshAction()
}
