package options

import android.view.View
import app.enhance.BelleDorAdapter
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor

/** A task row's option button: opens the task's option pop-up at the button. */
class TaskOptionClickListener(
    val holder: BelleDorAdapter.BelleDorViewHolder,
    val position: Int,
    val task: BelleDor?
) : View.OnClickListener {

    override fun onClick(v: View) {
        val options = holder.adapter.owner.pageContext.deleteListener
        options.selectedTask = task
        v.getLocationInWindow(options.anchorLocation)
        options.activate()
    }
}
