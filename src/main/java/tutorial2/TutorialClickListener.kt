/*
 * A click listener whose kind picks one of two actions. Kind 0 treats the target as
 * EditTutorialShowActivity and, while its page state is 0, shows the download-fail icon and
 * dispatches event 6 with a null tutorial-data extra. Any other kind forwards the click to
 * onViewClicked.
 */
package tutorial2

import android.view.View
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.tutorialEditShow.EditTutorialShowActivity
import ui.ClickableItem

class TutorialClickListener(target: ClickableItem, val kind: Int) : View.OnClickListener {
    val target: Any = target

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val c = target as EditTutorialShowActivity
                if (c.context.state == 0) {
                    c.binding.ivDownloadLoading.setImageResource(R.drawable.icon_download_fail)
                    val pageContext: BasePageContext<*> = c.context
                    val event = Event(6)
                    event.putExtraInfo("EVENT_EXTRA_INFO_KEY_TUTORIAL_DATA_IS_NULL", null)
                    pageContext.dispatchEvent(event)
                }
            }
            else -> {
                val item = target as ClickableItem
                // v!! throws if onClick receives a null view.
                item.onViewClicked(v!!)
            }
        }
    }
}
