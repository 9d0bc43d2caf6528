/*
 * Events the controller collects; ClickSureEvent carries the star count to act on.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.camerarateview

sealed interface RateViewEvent {
    data class ClickSureEvent(val stars: Int) : RateViewEvent
}
