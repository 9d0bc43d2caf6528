package app.listener3

import app.events.WxLoginManager
import app.imageutils.CommonUtils
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.MelmeMexPageContext
import com.weltetec.depthEditor.app.page.melmemex.ReportCallback
import com.weltetec.depthEditor.app.page.melmemex.entity.ReportRequest
import network.ApiClient
import util2.JsonUtils

/**
 * The AI content report form: the text fields its watchers fill, the image to attach and the
 * sending flag that keeps repeated taps from sending twice. The reply reaches ResultConsumer kind 0.
 */
class MelmeMexReport(val pageContext: MelmeMexPageContext) {
    var phoneNumber = ""
    var postalCode = ""
    var addressLine1 = ""
    var selectedText = ""
    var evidence = ""
    var fileUrls: List<String> = emptyList()
    var reportSent = false
    var reportPending = false

    fun dispatchPageEvent() {
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /** The two fields whose watchers refresh the page (contact and detail) must be filled. */
    fun isValid(): Boolean = phoneNumber.isNotEmpty() && addressLine1.isNotEmpty()

    /** Posts the report (with the uploaded image urls, if any), encrypted like the report list request. */
    fun submit() {
        val request = ReportRequest(
            "relens", WxLoginManager.getUserUuid(), 3, selectedText, addressLine1, fileUrls, emptyList(),
            contact = phoneNumber, attachUrl = postalCode,
        )
        val body = CommonUtils.encryptString(JsonUtils.toJson(request), "YOUR_REPORT_ENCRYPT_KEY")
        ApiClient.Holder.instance.postMultipart("/mldl/aigc/report/submit", body, ReportCallback { ResultConsumer(this, 0).accept(it) })
    }
}
