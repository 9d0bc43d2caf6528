/*
 * Holds the small state transforms for the DSLR camera screen's view states, plus a suspend helper
 * that saves captured media. Each object or class implements a function type from one state to the
 * next. Objects take no input, while classes capture an intent, bean, zoom progress or beauty map
 * when built and apply it when invoked. Most build the result with copy or a constructor, so the
 * state passed in is not changed by those calls.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import app.camera.tasks.copyExifAttributes
import viewstate.ShowStateHelper
import beauty.BeautyParamsTabConfigModel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPresets
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraEventInterceptViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVipResourcePreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomMenuState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBottomParamsState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraBeautyPresetNameInputState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraScrollPreviewViewState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCenterPositionState
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRBeautyPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.DslrSharedViewState
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Hides the preset delete option. presetId is passed back as its own value, so it stays the same.
 */
object ClearFlag3 : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(s: DSLRBeautyPanelState): DSLRBeautyPanelState =
        s.copy(isShowPresetDelete = false, presetId = s.presetId)
}
/**
 * Ignores the incoming state and always returns a shown state with a null second argument.
 */
object ShowPresetNameInput : (DSLRCameraBeautyPresetNameInputState) -> DSLRCameraBeautyPresetNameInputState {
    override fun invoke(s: DSLRCameraBeautyPresetNameInputState): DSLRCameraBeautyPresetNameInputState =
        DSLRCameraBeautyPresetNameInputState(true, null)
}
object HideVipResourcePreview  : (CameraVipResourcePreviewState) -> CameraVipResourcePreviewState {
    override fun invoke(s: CameraVipResourcePreviewState): CameraVipResourcePreviewState = s.hide()
}
/**
 * Ignores the incoming state and rebuilds it with false.
 */
object HideInterceptState : (CameraEventInterceptViewState) -> CameraEventInterceptViewState {
    override fun invoke(s: CameraEventInterceptViewState): CameraEventInterceptViewState = CameraEventInterceptViewState(
              false)
}
object ClearRecordingState : (DSLRBottomMenuState) -> DSLRBottomMenuState {
    override fun invoke(s: DSLRBottomMenuState): DSLRBottomMenuState =
        s.copy(recordingLivePhoto = false)
}
/**
 * Ignores its argument and returns true for any input.
 */
object AlwaysTrue : (Boolean) -> Boolean { override fun invoke(v: Boolean): Boolean = true }
/**
 * Builds a new state instead of using copy. It keeps cameraId, name and thumbPath and forces show
 * to false, so any other constructor parameters fall back to their defaults.
 */
object ResetScrollPreview : (DSLRCameraScrollPreviewViewState) -> DSLRCameraScrollPreviewViewState {
    override fun invoke(p: DSLRCameraScrollPreviewViewState) =
        DSLRCameraScrollPreviewViewState(cameraId = p.cameraId, name = p.name,thumbPath = p.thumbPath, show = false)
}
class ShowHalfVipDialog(
    private val bean: DSLRCameraBean
) : (DSLRCameraHalfVipDialogViewState) -> DSLRCameraHalfVipDialogViewState {
    override fun invoke(s: DSLRCameraHalfVipDialogViewState): DSLRCameraHalfVipDialogViewState = s.copy(show = true, bean = bean)
}
/**
 * Must be built with a CameraIntent.UpdateCenterAreaPosition. Any other intent makes the cast on
 * invoke throw ClassCastException.
 */
class ApplyCenterPosition(private val event: CameraIntent) :(DSLRCenterPositionState) -> DSLRCenterPositionState {
    override fun invoke(s: DSLRCenterPositionState): DSLRCenterPositionState {
        val t = (event as CameraIntent.UpdateCenterAreaPosition).state
        // Only top and bottom are taken from the intent's state. All other fields of the current
        // state are kept.
        return s.copy(top = t.top, bottom = t.bottom)
    }
}
/**
 * The captured intent must be CameraIntent.UpdateZoomValue, or invoke throws ClassCastException.
 */
class ApplyZoomValue(private val event: CameraIntent) : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(s: DslrSharedViewState): DslrSharedViewState {
        return s.copy(zoomValue = (event as CameraIntent.UpdateZoomValue).zoomValue)
    }
}

/**
 * Sets the zoom from a raw progress value without any intent cast.
 */
class SetZoomValue(private val progress: Float) : (DslrSharedViewState) -> DslrSharedViewState {
    override fun invoke(s: DslrSharedViewState): DslrSharedViewState {
        return s.copy(zoomValue = progress)
    }
}

/**
 * The captured intent must be CameraIntent.UpdateZoomState, or invoke throws ClassCastException.
 */
class ApplyZoomBelow(private val event: CameraIntent) :(DSLRBottomParamsState) -> DSLRBottomParamsState{
    override fun invoke(s: DSLRBottomParamsState): DSLRBottomParamsState {
        return s.copy(zoomBelow = (event as CameraIntent.UpdateZoomState).zoomBelow)
    }

}
/**
 * Same body as ClearBaseFlag. Both pass the same name string to ShowStateHelper with false.
 */
object ClearBaseFlagAlt : (BaseShowViewState) -> BaseShowViewState {
    override fun invoke(s: BaseShowViewState): BaseShowViewState = ShowStateHelper.copyWithShow(s, "\$this\$updateState", false)
}
object SetBaseFlag : (BaseShowViewState) -> BaseShowViewState { override fun invoke(s: BaseShowViewState): BaseShowViewState = ShowStateHelper.copyWithShow(s, "\$this\$updateState", true) }
object ClearBaseFlag : (BaseShowViewState) -> BaseShowViewState { override fun invoke(s: BaseShowViewState): BaseShowViewState = ShowStateHelper.copyWithShow(s, "\$this\$updateState", false) }

/**
 * The map is assigned as the same HashMap instance, so later changes the caller makes to it also
 * show in the state.
 */
class ApplyBeautyModel(
    private val model: BeautyParamsTabConfigModel,
    private val newBeautyMap: HashMap<Int, Float>
) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(s: DSLRBeautyPanelState): DSLRBeautyPanelState {
        // The preset id comes from the model's paramId through DslrBeautyPresets.getModeLabel. The
        // state's own paramId is left as it is.
        val presetId = DslrBeautyPresets.getModeLabel(model.paramId)

        return s.copy(
            presetId = presetId,
            customArgs = newBeautyMap,
            isShowPresetDelete = false
        )
    }
}

class ApplyBeautyMap(private val beautyMap: HashMap<Int, Float>) : (DSLRBeautyPanelState) -> DSLRBeautyPanelState {
    override fun invoke(s: DSLRBeautyPanelState): DSLRBeautyPanelState {

        // Unlike ApplyBeautyModel, this sets paramId to -1 and uses a fixed preset string instead
        // of deriving one from a model.
        return s.copy(paramId = -1, presetId = "NONE" + "aa", customArgs = beautyMap, isShowPresetDelete = false)
    }
}

/**
 * Throws ClassCastException unless the action is CameraAction3.SaveMedia. EXIF attributes are
 * copied onto the file at the bean's path before the bean is added to CameraMediaManager.
 */
internal suspend fun DslrCameraViewModel.saveMedia(action: CameraAction3) {
    action as CameraAction3.SaveMedia
    action.exif.copyExifAttributes(action.mediaBean.path)
    CameraMediaManager.getInstance().addMedia(action.mediaBean)
    // The event emit and the activity callback both run on the main dispatcher. If
    // activityRef.get() returns null, the callback is skipped.
    withContext(Dispatchers.Main) {
        eventChannel.emit(AlbumThumbEvent.RefreshProjectAlbumThumbEvent(action.mediaBean, true))
        activityRef.get()?.onVipSaveCountChanged()
    }

}
