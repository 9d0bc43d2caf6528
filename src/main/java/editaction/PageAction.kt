package editaction

/**
 * The page's own actions that ElvoLiaEditPageViewModel.handlePageAction runs.
 */
sealed interface PageAction {
    object Init : PageAction
    object PlayEnterAnimation : PageAction
    object SaveProject : PageAction
    data class Close(val save: Boolean) : PageAction
}
