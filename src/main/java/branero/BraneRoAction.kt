/*
 * Actions for BraneRoViewModel.dispatch; being sealed keeps its when exhaustive.
 */
package branero

sealed interface BraneRoAction {

    object DismissAction : BraneRoAction

    object ResetAction : BraneRoAction

    class NoopAction() : BraneRoAction

}
