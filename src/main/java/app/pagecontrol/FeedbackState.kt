/*
 * Holds the loading, submitting and submitted flags and the typed text of a feedback form. It
 * turns that text into an ImageDetectFeedbackRequest together with the current user id, the
 * uploaded URLs and BaiduImageDetect.lastResult. A companion helper hides the soft keyboard for an
 * activity.
 */
package app.pagecontrol

import album.BaiduImageDetect
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.album.entity.ImageDetectFeedbackRequest
import app.context.AppInfo
import app.events.WxLoginManager
import app.navbar.BasePageActivity

class FeedbackState(val pageContext: BasePageContext<*>) {
    var isLoading: Boolean = false
    var isSubmitting: Boolean = false
    var isSubmitted: Boolean = false
    var content: String = ""

    fun buildFeedbackRequest(urls: List<String>?): ImageDetectFeedbackRequest {
        val context = AppInfo.appContext
        val userUuid: String = WxLoginManager.getUserUuid()
        // A null URL list becomes an empty list, so the request never carries null URLs.
        val finalUrls: List<String> = urls ?: ArrayList()
        return ImageDetectFeedbackRequest(
            "relens",
            3,
            userUuid,
            finalUrls,
            BaiduImageDetect.lastResult,
            this.content
        )
    }

    companion object {
        @JvmStatic
        fun hideKeyboard(activity: BasePageActivity) {
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val current = activity.getCurrentFocus()
            // When nothing has focus, a new View on the activity supplies the window token.
            imm.hideSoftInputFromWindow(
                (current ?: View(activity)).windowToken,
                0
            )
        }
    }
}
