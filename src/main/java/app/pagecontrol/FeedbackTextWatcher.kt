/*
 * Mirrors the feedback input into FeedbackState.content, storing null text as an empty string, and
 * dispatches the SCALE event through the page context after each update.
 */
package app.pagecontrol

import android.text.Editable
import android.text.TextWatcher
import com.weltetec.depthEditor.app.page.Event

class FeedbackTextWatcher(
    @JvmField val owner: FeedbackState,
) : TextWatcher {

    /**
     * Runs alongside onTextChanged, so each edit dispatches twice.
     */
    override fun afterTextChanged(s: Editable?) {
        val content = s?.toString().orEmpty()
        owner.content = content
        owner.pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val content = s?.toString().orEmpty()
        owner.content = content
        owner.pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

}
