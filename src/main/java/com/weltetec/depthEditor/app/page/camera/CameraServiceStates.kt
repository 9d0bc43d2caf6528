package com.weltetec.depthEditor.app.page.camera

import com.weltetec.depthEditor.app.page.Event
import eventutil.EventExtras

/** The camera page's service states that the top-panel tasks switch on. */
class CameraServiceStates(pageContext: CameraPageContext) {

    /** The second camera guide view: the Fibonacci and assistant panels ask for it. */
    val cameraGuideView2ServiceState = GuideView2State(pageContext)

    /** The zoom tip: the zoom helper hides it two seconds after the last zoom step. */
    val zoomTipState = ZoomTipState(pageContext)

    /** The histogram guide tip: the assistant panel's histogram toggle fills it and shows it once. */
    val histogramTipServiceState = HistogramTipState(pageContext)

    class HistogramTipState(private val pageContext: CameraPageContext) {
        var visible: Boolean = false
        var mTitle: Int = 0
        var mHint: Int = 0
        var mLeftBtn: Int = 0
        var mRightBtnClick: Runnable? = null
        var mLeftBtnClick: Runnable? = null

        fun show() {
            visible = true
            pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
    }

    /** The video record time in seconds: each new second of the record progress is posted here. */
    val recordTimeModel = RecordTimeState(pageContext)

    class RecordTimeState(private val pageContext: CameraPageContext) {
        var currentTime: Int = 0

        fun notifyChanged() {
            pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }

        /** A finished or failed recording puts the time back to 0. */
        fun reset() {
            currentTime = 0
            notifyChanged()
        }
    }

    class ZoomTipState(private val pageContext: CameraPageContext) {
        var visible: Boolean = false

        fun dismiss() {
            if (visible) {
                visible = false
                pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }
    }

    class GuideView2State(private val pageContext: CameraPageContext) {
        var visible: Boolean = false

        val event: Event = Event(5).also { EventExtras.tag(it, "EVENT_CAMERA_GUIDE_VIEW2") }

        fun notifyChanged() {
            pageContext.dispatchEvent(event)
        }
    }
}
