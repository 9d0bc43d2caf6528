/*
 * Holds the loading overlay's state in a MutableStateFlow and turns each SceneDetectAction into a
 * new state through reduce. ShowAction also creates the main-dispatcher scope the view collects
 * in, and StopAction cancels that scope and drops it.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview

import com.weltetec.depthEditor.app.page.BasePageContext
import dispatch.DeviceUtils
import app.responseimage.RealTimeResponseImageSequence
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import scope.PrjFileHelper

class SceneDetectLoadingViewModel(pageContext: BasePageContext<*>) {
    private val mutableState = MutableStateFlow(SceneDetectLoadingViewState(isShow = false, showSecondAnimate = false))
    val uiState = mutableState

    var scope: CoroutineScope? = null

    val focusStar = RealTimeResponseImageSequence("focus_star", false)

    fun dispatch(action: SceneDetectAction) {
        when (action) {
            is SceneDetectAction.ShowAction -> {
                val job = DeviceUtils.createJob()
                scope = PrjFileHelper.newCoroutineScope(job + Dispatchers.Main)

                // Keeps the current showSecondAnimate. Example: after HideAction the state is
                // false,false, so this yields true,false.
                reduce { SceneDetectLoadingViewState(isShow = true, showSecondAnimate = showSecondAnimate) }
            }

            is SceneDetectAction.ShowSecondAnimateAction -> {
                reduce { SceneDetectLoadingViewState(isShow = true, showSecondAnimate = true) }
            }

            is SceneDetectAction.HideAction -> {
                reduce { SceneDetectLoadingViewState(isShow = false, showSecondAnimate = false) }
            }

            is SceneDetectAction.StopAction -> {
                scope?.let { PrjFileHelper.cancelScope(it) }
                scope = null
            }
        }
    }

    /**
     * Compare-and-set loop: if the state changes between the read and the set, the reducer runs
     * again on the newer value, so it may run more than once. A StateFlow does not re-emit an
     * equal state, so two ShowSecondAnimateActions in a row emit once.
     */
    fun reduce(reducer: SceneDetectLoadingViewState.() -> SceneDetectLoadingViewState) {
        var prevState: SceneDetectLoadingViewState
        var newState: SceneDetectLoadingViewState
        do {
            prevState = mutableState.value
            newState = prevState.reducer()
        } while (!mutableState.compareAndSet(prevState, newState))
    }
}
