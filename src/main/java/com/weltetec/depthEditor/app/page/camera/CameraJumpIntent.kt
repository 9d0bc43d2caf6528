/*
 * Marker singletons that say what the camera page should do on arrival. NewCameraPageContext keeps
 * the chosen one as jumpIntent.
 */
package com.weltetec.depthEditor.app.page.camera

/**
 * 跳转相机页面的意图
 */
interface CameraJumpIntent {
    object TakePhoto : CameraJumpIntent

    object ShowDslrPanel : CameraJumpIntent

    /**
     * NewCameraPageContext's one-argument constructor falls back to this intent.
     */
    object DefaultJumpIntent : CameraJumpIntent

    object RecordVideo : CameraJumpIntent

    object DslrMode : CameraJumpIntent

    object PortraitMode : CameraJumpIntent

    object HomeBanner : CameraJumpIntent

    object FromNewResource : CameraJumpIntent

    /** The same intents under the shorter names some callers use. */
    companion object {
        /**
         * This alias is the same instance, so equality checks treat both names alike.
         */
        val Default: CameraJumpIntent = DefaultJumpIntent
        val Banner: CameraJumpIntent = HomeBanner
    }
}
