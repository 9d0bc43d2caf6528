/*
 * Keeps the open or closed state of one frame shop session tied to a single page context, and
 * passes a chosen frame on to that page. Building the object starts a load on the shared
 * BranoNiaConfig, with a PresetListCallback over this session as the receiver. beginSession and
 * endSession toggle active2 and do nothing when it already has the target value. Each real change
 * tells the page through postPageEvent. onFrameSelected gives the frame id to the edit page or the
 * result page, or, from the home page, stores it in DateUtils2 and opens the album; in each case
 * it then ends the session.
 */
package app.branonia

import analytics2.Analytics
import app.base.PageNavigator
import app.context.DateUtils2
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetListCallback
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.branoNiaView.model.BranoNiaModel
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.result.BaseResultPageContext
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import branonia.BranoNiaConfig

abstract class BranoNiaSession(
    val active: BasePageContext<*>
) {
    /**
     * True from beginSession until endSession. Repeated calls to either method therefore log,
     * track and dispatch only once.
     */
    var active2 = false
    val frameList: ArrayList<BranoNiaModel.Frame> = ArrayList()
    /**
     * Exposed to Java as a plain field. endSession puts it back to 0 together with clearing
     * selectedFrameId.
     */
    @JvmField var selectedIndex: Int = 0
    var selectedFrameId: String? = null
    var pendingRestore: Boolean = false
    var pendingCount = 0

    init {
        val cfg = BranoNiaConfig.instance
        // The unchecked cast makes the callback usable as a ResultCallback of a model list. The
        // load begins once for each session object, when it is constructed.
        cfg.load(PresetListCallback(this, 3) as ResultCallback<List<BranoNiaModel>>)
    }

    fun beginSession() {
        if (this.active2) return
        this.active2 = true

        val ctx = this.active
        // Only result-page contexts carry branoNiaTracker. Other pages skip tracking but still log
        // and dispatch.
        if (ctx is BaseResultPageContext) {
            ctx.branoNiaTracker.track_EnterPage_Update()
        }
        Analytics.logEvent("相框商店页_进入")
        this.postPageEvent()
    }

    fun endSession() {
        if (!this.active2) return
        this.active2 = false
        this.selectedFrameId = null
        this.selectedIndex = 0
        val ctx = this.active
        if (ctx is BaseResultPageContext) {
            // The entry is tracked only when the purchase helper reports nothing purchased. Other
            // contexts, or a purchased state, skip straight to the page event.
            if (!ctx.purchaseDelegate.purchaseHelper.isPurchased()) {
                ctx.branoNiaTracker.track_BranoNiaEntry_Update(4)
            }
        }
        // The event is dispatched after the selection fields are reset, so the page sees the
        // cleared state.
        this.postPageEvent()
    }

    fun onFrameSelected(frame: BranoNiaModel.Frame?) {
        // A null frame leaves the session open and sends no event.
        if (frame == null) return

        val ctx = this.active
        // A context of none of the three handled types keeps the session open and ignores the
        // frame.
        if (ctx is EditPageContext) {
            ctx.serviceManager.presetModule.selectFrame(frame.id)
            this.endSession()
        } else if (ctx is ResultPageContext) {
            ctx.purchaseDelegate.purchaseHelper.selectFrame(frame.id)
            this.endSession()
        } else if (ctx is BaseNewHomePageContext) {
            val id = frame.id
            // On the home page the id and a source tag are placed in DateUtils2 statics before the
            // album page is shown.
            DateUtils2.placeholderB = id
            DateUtils2.placeholderA = "FRAME_SHOP"
            // The album opens to pick a photo, and the edit page applies the frame the shop entry
            // names, as the preset shop's use button does.
            AlbumPageContext(PageNavigator.Holder.instance, 3).showThisPage()
            this.endSession()
        }
    }

    /**
     * Selects a frame as the frame list's thumbnail click does: the selection is restored on the
     * next refresh and the page is told after both fields are set.
     */
    fun selectFrame(frame: BranoNiaModel.Frame) {
        pendingRestore = true
        selectedFrameId = frame.thumbnailUrl
        postPageEvent()
    }

    fun postPageEvent() {
        this.active.dispatchEvent(Event.EventPresets.SCALE)
    }
}
