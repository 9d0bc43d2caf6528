package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * A view model that takes its intents of type I through dispatchIntent.
 */
abstract class BaseViewModel<I> : ViewModel() {

    abstract suspend fun dispatchIntent(intent: I)

    /** Hands the intent to dispatchIntent in viewModelScope, so the caller does not suspend. */
    fun dispatch(intent: I) {
        viewModelScope.launch { dispatchIntent(intent) }
    }

    /** Sets the flow's value to the block's result on the current value. */
    fun <S> MutableStateFlow<S>.updateState(copy: S.() -> S) {
        update { it.copy() }
    }
}
