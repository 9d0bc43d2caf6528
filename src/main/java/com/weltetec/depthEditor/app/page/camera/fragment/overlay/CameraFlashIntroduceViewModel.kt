package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.repository.VideoRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The read-only view of a state flow, as the flash-introduce view model is handed its inputs. */
fun <T> MutableStateFlow<T>.toImmutableFlow(): StateFlow<T> = asStateFlow()

/**
 * The view model CameraOverlayFragment2 builds for its flash-introduce block. Its flows are the
 * hidden show states the block's collectors draw (the root, and the three views of flContainer1);
 * nothing in this version feeds them, so they keep their initial, hidden value.
 */
class CameraFlashIntroduceViewModel(
    val cameraExtensionsInfoFlow: StateFlow<Any?>,
    application: Application,
    val model: CameraFlashIntroduceModel,
    val videoRepository: VideoRepository,
) : AndroidViewModel(application) {
    val rootState: StateFlow<BaseShowViewState> = MutableStateFlow(BaseShowViewState(false))
    val container1State: StateFlow<BaseShowViewState> = MutableStateFlow(BaseShowViewState(false))
    val container1Effect: StateFlow<BaseShowViewState> = MutableStateFlow(BaseShowViewState(false))
    val container1Bind: StateFlow<BaseShowViewState> = MutableStateFlow(BaseShowViewState(false))
}
