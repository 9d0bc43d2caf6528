/*
 * Holds the rating popup's state in a StateFlow and emits one-off events through a channel.
 * Callers feed RateViewAction values into dispatch. Most actions update the state through a
 * reducer applied in a compare-and-set loop. The dismissed, hidden and sure actions manage or use
 * the coroutine scope that sends events. A DismissedAction must come before a ClickSureAction for
 * the sure event to go out, because only DismissedAction creates that scope and HiddenAction
 * cancels and clears it.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

import com.weltetec.depthEditor.app.page.BasePageContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class CameraRateViewModel(pageContext: BasePageContext<*>) {
    /**
     * Starts hidden with five stars and animation on; ResetRateViewReducer and
     * ClearRateViewReducer both return to exactly these values.
     */
    private val mutableState = MutableStateFlow<CameraRateViewState>(
        CameraRateViewState(
            isShow = false,
            stars = 5,
            showAnimate = true,
        )
    )
    val state: StateFlow<CameraRateViewState> = mutableState

    /**
     * Channel() with no capacity is a rendezvous channel, so each send suspends until a collector
     * of events takes the value, and receiveAsFlow hands each event to only one collector.
     */
    private val eventChannel = Channel<RateViewEvent>()
    val events: Flow<RateViewEvent> = eventChannel.receiveAsFlow()

    /**
     * Assigned only by DismissedAction and set back to null by HiddenAction; while it is null,
     * ClickSureAction sends nothing.
     */
    var scope: CoroutineScope? = null

    fun dispatch(action: RateViewAction) {
        when (action) {
            is RateViewAction.DismissedAction -> {
                // Each dismissal builds a new scope on the main dispatcher around a new Job, and a
                // later HiddenAction cancels that Job.
                val job = Job()
                scope = CoroutineScope(job + Dispatchers.Main)
                sendUiUpdate(ShowRateViewReducer())
            }
            is RateViewAction.RatedAction -> {
                sendUiUpdate(ResetRateViewReducer())
            }
            is RateViewAction.HiddenAction -> {
                scope?.cancel()
                scope = null
            }

            is RateViewAction.AnimationEndedAction -> {
                sendUiUpdate(HideRateViewReducer())
            }
            is RateViewAction.TouchStarAction -> {
                sendUiUpdate(SetRateStarsReducer(action))
            }
            is RateViewAction.ClickSureAction -> {
                val event = RateViewEvent.ClickSureEvent(
                    stars = action.stars,
                )
                // The send runs in scope, so if no collector has taken the event yet, cancelling
                // the scope on HiddenAction cancels the pending send.
                scope?.launch {
                    eventChannel.send(event)
                }
            }
            is RateViewAction.IdleAction -> {
                sendUiUpdate(ClearRateViewReducer())
            }
        }
    }

    /**
     * Reads the current value, computes the reducer's result and swaps it in only if the value has
     * not changed meanwhile; otherwise it loops and recomputes, so concurrent updates are not
     * lost. StateFlow compares by equals, so a reducer that returns an equal state succeeds
     * without emitting anything.
     */
    private fun sendUiUpdate(reducer: (CameraRateViewState) -> CameraRateViewState) {
        while (true) {
            val oldState = mutableState.value
            val newState = reducer(mutableState.value)
            if (mutableState.compareAndSet(oldState, newState)) {
                break
            }
        }
    }

    private inner class ShowRateViewReducer : (CameraRateViewState) -> CameraRateViewState {
        override fun invoke(old: CameraRateViewState): CameraRateViewState {
            return old.copy(isShow = true)
        }
    }

    private inner class ResetRateViewReducer : (CameraRateViewState) -> CameraRateViewState {
        override fun invoke(old: CameraRateViewState): CameraRateViewState {
            return old.copy(isShow = false, stars = 5, showAnimate = true)
        }
    }

    /**
     * Runs on AnimationEndedAction: keeps visibility and stars and only turns showAnimate off.
     */
    private inner class HideRateViewReducer : (CameraRateViewState) -> CameraRateViewState {
        override fun invoke(old: CameraRateViewState): CameraRateViewState {
            return old.copy(isShow = old.isShow, stars = old.stars, showAnimate = false)
        }
    }

    /**
     * Keeps the whole action and casts it inside invoke, so it must only be built from a
     * TouchStarAction, which is how dispatch builds it.
     */
    private inner class SetRateStarsReducer(private val action: RateViewAction) : (CameraRateViewState) -> CameraRateViewState {
        override fun invoke(old: CameraRateViewState): CameraRateViewState {
            return old.copy(stars = (action as RateViewAction.TouchStarAction).stars)
        }
    }

    private inner class ClearRateViewReducer : (CameraRateViewState) -> CameraRateViewState {
        override fun invoke(old: CameraRateViewState): CameraRateViewState {
            return old.copy(isShow = false, stars = 5, showAnimate = true)
        }
    }
}
