/*
 * Lists the events that drive the project album thumbnail, loading state and capture or save
 * milestones on the DSLR screen. Payload-free cases are singletons; the rest are data classes
 * carrying the media bean, remaining time or load counts.
 */
package com.weltetec.depthEditor.app.page.camera.mvi.dslr

import com.weltetec.ccd.model.CameraMediaBean

sealed interface AlbumThumbEvent {
    object ClearProjectAlbumThumbEvent : AlbumThumbEvent
    object HideProjectAlbumThumbEvent : AlbumThumbEvent

    /**
     * The media bean is non-null here, while the no-animation and preload variants accept null.
     */
    data class RefreshProjectAlbumThumbEvent(
        val cameraMediaBean: CameraMediaBean,
        val showZoomAnimation: Boolean,
    ) : AlbumThumbEvent

    data class RefreshProjectAlbumThumbWithoutAnimationEvent(
        val cameraMediaBean: CameraMediaBean?,
    ) : AlbumThumbEvent

    /**
     * Pairs a remaining-time value with a visibility flag, so one event can both update and show
     * or hide the countdown.
     */
    data class RefreshVipProjectAlbumRemainTimeEvent(
        val remainTime: Long,
        val isShow: Boolean,
    ) : AlbumThumbEvent

    object ShowAlbumLoadingEvent : AlbumThumbEvent

    object AlbumEventF : AlbumThumbEvent

    /** Starts the 200 ms manual-mode reset animation of the DSLR panels and bottom bar. */
    object StartAnimation : AlbumThumbEvent

    object CaptureEnded : AlbumThumbEvent

    object SaveCompleted : AlbumThumbEvent

    object SaveFinished : AlbumThumbEvent

    data class PreLoadOneMediaThumbEvent(val cameraMediaBean: CameraMediaBean?) : AlbumThumbEvent

    data class AutoLoadMediaInVisibleEvent(val loadCount: Int, val mediaCount: Int) : AlbumThumbEvent
}
