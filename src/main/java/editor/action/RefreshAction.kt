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
}
