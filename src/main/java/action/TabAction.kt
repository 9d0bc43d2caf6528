package action

/**
 * The page events that CyriLixViewModel.handleTabAction runs: the first start, the back hint and
 * the return from the crop page.
 */
sealed interface TabAction {
    object Init : TabAction
    object ShowHint : TabAction
    object CropPageClosed : TabAction
}
