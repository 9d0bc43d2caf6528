/*
 * Sealed set of one-off events for the camera bottom menu: album thumbnail refreshes with or
 * without animation, continuous-shot progress and its animation, live loading start and end,
 * clearing the thumbnail, and a remaining-time value with a show flag. Because it is sealed, a
 * when over it can cover every case without an else branch.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

sealed interface CameraBottomMenuEvent {
    data class RefreshProjectAlbumThumbEvent(
        val cameraMediaBean: CameraMediaBean?,
        val showZoomAnimation: Boolean,
    ) : CameraBottomMenuEvent

    /**
     * count and totalCount carry progress through a continuous burst, for example 3 of 10.
     */
    data class RefreshProjectAlbumThumbByContinuousEvent(
        val cameraMediaBean: CameraMediaBean?,
        val showAnimation: Boolean,
        /**
         * 当前连续拍照的序号
         */
        val count: Int,
        /**
         * 连续拍照的总数
         */
        val totalCount: Int,
    ) : CameraBottomMenuEvent

    data class RefreshVipProjectAlbumRemainTImeEvent(
        val remainTime: Long,
        val isShow: Boolean,
    ) : CameraBottomMenuEvent

    data class RefreshProjectAlbumThumbWithoutAnimationEvent(
        val cameraMediaBean: CameraMediaBean?,
    ) : CameraBottomMenuEvent

    object LiveLoadingStartedEvent : CameraBottomMenuEvent

    object LiveLoadingEndedEvent : CameraBottomMenuEvent

    object ClearAlbumThumbEvent : CameraBottomMenuEvent

    object StopContinuousShootAnimationEvent : CameraBottomMenuEvent

    data class StartContinuousShootAnimationEvent(
        val continuousNumber: Int,
        val continuousSpeed: Long,
    ) : CameraBottomMenuEvent

    object AllPhotosSaved : CameraBottomMenuEvent
}
