/*
 * Marker singletons that name where the camera page was opened from. A caller passes one to
 * NewCameraPageContext, which keeps it as fromFunction. Since each origin is a single object,
 * callers can match it with == or when. The companion aliases hand back those same instances
 * rather than new types.
 */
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
     * NewCameraPageContext's one-argument constructor uses this origin when the caller gives none.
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

    object Promotion : CameraFromFunction

    object HomeFunction : CameraFromFunction

    object HomeBeautyMode : CameraFromFunction

    object FromHomeSlide : CameraFromFunction

    object FromWhiteBalanceFunction : CameraFromFunction

    object FromFunctionA : CameraFromFunction

    object FromFunctionB : CameraFromFunction

    object FromFunctionD : CameraFromFunction

    object FromFunctionG : CameraFromFunction

    object FromFunctionH : CameraFromFunction

    object FromFunctionK : CameraFromFunction

    object FromFunctionM : CameraFromFunction

    /** The new-resource popup's feature jump (module 18000). */
    object FeatureMode : CameraFromFunction

    /** The same origins under the shorter names some callers use. */
    companion object {
        /**
         * These aliases hold the existing objects, so a check against FromHome also matches Home,
         * and FromBanner also matches HomeBanner.
         */
        val Home: CameraFromFunction = FromHome
        val Album: CameraFromFunction = FromAlbum
        val HomeBanner: CameraFromFunction = FromBanner
    }
}
