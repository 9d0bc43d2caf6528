package com.weltetec.depthEditor.app.page.camera.mvi

import com.weltetec.ccd.model.CameraMediaBean

sealed interface CameraProjectAlbumEvent {
    /**
     * 刷新工程相册缩略图
     * @param cameraMediaBean 要展示的工程
     * @param showZoomAnimation 是否用动画的形式放大展示
     */
    data class RefreshProjectAlbumThumbEvent(
        val cameraMediaBean: CameraMediaBean?,
        val showZoomAnimation: Boolean
    ) : CameraProjectAlbumEvent

    /**
     * Carries the same bean as RefreshProjectAlbumThumbEvent but no animation flag. The bean may
     * be null.
     */
    data class RefreshProjectAlbumThumbWithoutAnimationEvent(val cameraMediaBean: CameraMediaBean?) :
        CameraProjectAlbumEvent

    /** The latest photo of the camera album (null when it is empty), as the shutter first finds it. */
    data class LatestPhoto(val cameraMediaBean: CameraMediaBean?) : CameraProjectAlbumEvent

    /**
     * These singletons carry no data, so one shared instance serves every emission.
     */
    object RefreshProjectAlbumEmptyEvent : CameraProjectAlbumEvent
    object ProjectAlbumDefaultEvent : CameraProjectAlbumEvent

    /**
     * 刷新vip倒计时
     */
    data class RefreshVipProjectAlbumRemainTimeEvent(val remainTime: Long, val isShow: Boolean) :
        CameraProjectAlbumEvent
}
