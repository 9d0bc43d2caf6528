package com.weltetec.depthEditor.app.page.camera

/**
 * 本页面起源于某个功能
 */
interface CameraFromFunction {
    object FromHome : CameraFromFunction

    object FromAlbum : CameraFromFunction

    object FromEdit : CameraFromFunction

    object FromTemplate : CameraFromFunction

    /**
     * Used when the page is created through the one-argument constructor.
     */
    object DefaultFromFunction : CameraFromFunction

    object FromBanner : CameraFromFunction

    object FromPush : CameraFromFunction

    object FromDeepLink : CameraFromFunction

    object FromShortcut : CameraFromFunction

    object FromWidget : CameraFromFunction

    object FromSettings : CameraFromFunction

    object FromGuide : CameraFromFunction

    object FromPurchase : CameraFromFunction
}
