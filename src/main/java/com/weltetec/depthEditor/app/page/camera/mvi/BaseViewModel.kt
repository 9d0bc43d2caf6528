package com.weltetec.depthEditor.app.page.camera.mvi

import androidx.lifecycle.ViewModel

/**
 * A view model that takes its intents of type I through dispatchIntent.
 */
abstract class BaseViewModel<I> : ViewModel() {

    abstract suspend fun dispatchIntent(intent: I)
}
