/*
 * Sealed set of events for the semicircle controls: exposure, white balance, focus, zoom, ISO and
 * shutter speed, plus a SolvoVex view toggle. Show and Refresh events carry the current value and,
 * for zoom, ISO and shutter, its range. Hide events are payload-free objects. Because the
 * interface is sealed, a when over it can be exhaustive.
 */
package com.weltetec.depthEditor.app.page.camera.mvi

sealed interface DslrColorPanel {

    /**
     * Exposure defaults to 0.5f when no value is passed; no other event here has a default.
     */
    data class RefreshExposureSemiCircleEvent(val exposure: Float = 0.5f) : DslrColorPanel
    data class RefreshAWBSemiCircleEvent(val intensity: Float) : DslrColorPanel

    data class ShowFocusSemiCircleEvent(val intensity: Float) : DslrColorPanel
    data class RefreshFocusSemiCircleEvent(val intensity: Float) : DslrColorPanel

    data class RefreshZoomSemiCircleEvent(val intensity: Float, val maxZoom: Float, val minZoom: Float) : DslrColorPanel
    data class ShowZoomSemiCircleEvent(val intensity: Float, val maxZoom: Float, val minZoom: Float) : DslrColorPanel

    data class ShowExposureSemiCircleEvent(val exposure: Float) : DslrColorPanel
    data class ShowAWBSemiCircleEvent(val intensity: Float) : DslrColorPanel
    /**
     * Here maxIso comes before minIso, but RefreshISOSemiCircleEvent lists minIso first, so pass
     * both by name to avoid swapping them.
     */
    data class ShowISOSemiCircleEvent(
        val iso: Float,
        val supportAE: Boolean,
        val maxIso: Int,
        val minIso: Int
    ) : DslrColorPanel

    data class RefreshISOSemiCircleEvent(
        val iso: Float,
        val supportAE: Boolean,
        val minIso: Int,
        val maxIso: Int
    ) : DslrColorPanel

    /**
     * Shutter bounds are Long, while ISO bounds are Int and current values are Float.
     */
    data class RefreshSpeedShutterSemiCircleEvent(
        val ssIntensity: Float,
        val supportAE: Boolean,
        val maxSS: Long,
        val minSS: Long
    ) : DslrColorPanel

    data class ShowSpeedShutterSemiCircleEvent(
        val ssIntensity: Float,
        val supportAE: Boolean,
        val maxSS: Long,
        val minSS: Long
    ) : DslrColorPanel

    object HideZoomSemiCircleEvent : DslrColorPanel
    object HideAWBSemiCircleEvent : DslrColorPanel
    object HideExposureSemiCircleEvent : DslrColorPanel
    object HideFocusSemiCircleEvent : DslrColorPanel

    data class UpdateSolvoVexViewEvent(val useSolvoVex: Boolean) : DslrColorPanel
}
