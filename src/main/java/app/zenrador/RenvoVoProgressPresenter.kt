/*
 * Holds the upload progress shown by RenvoVoLoadingView and the rotating hint text under it.
 * updateProgressText moves progress one step toward targetProgress and posts a task 50 ms later.
 * updateUploadingText picks a message from the progress band and posts a task 1.5 s later. Both
 * return at once when the toggle is not active, and activate clears the counters before the base
 * activation runs.
 */
package app.zenrador

import android.widget.TextView
import app.dispatch2.TaskDispatcher
import app.filter.cache.CacheFillTask
import app.belneza.PendingAction
import util.MainThread
import app.ui.PageEventToggle
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext

class RenvoVoProgressPresenter(
    context: BaseEditPageContext,
) : PageEventToggle(context) {
    val pageContext = context

    val hintTextIds = intArrayOf(
        R.string.hd_upload_hint_0,
        R.string.hd_upload_hint_1,
        R.string.hd_upload_hint_2,
        R.string.hd_upload_hint_3,
        R.string.hd_upload_hint_4
    )

    val fallbackHintTextIds = intArrayOf(
        R.string.hd_upload_hint_0,
        R.string.hd_upload_hint_1,
        R.string.hd_upload_hint_2,
        R.string.hd_upload_hint_3,
        R.string.hd_upload_hint_4
    )

    /**
     * Exposed to Java as a plain field, without a getter or setter.
     */
    @JvmField
    var progress = 0
    var targetProgress = 0
    var cancelVisible = false
    var cycleIndex = 0
    var hintIndex = -1

    /**
     * Counters are cleared first, so a reused presenter starts at 0% with the first hint.
     */
    override fun activate() {
        progress = 0
        targetProgress = 0
        cycleIndex = 0
        cancelVisible = false
        super.activate()
    }

    // Progress clamped to 0..100.
    fun getProgress(): Int = when {
        progress < 0 -> 0
        progress > 100 -> 100
        else -> progress
    }

    fun updateProgressSmooth(value: Int) {
        MainThread.post(PendingAction(value, 3, this))
    }

    fun updateProgressText(textView: TextView) {
        if (!active) return
        // Step one percent towards the target on every tick.
        if (getProgress() < targetProgress) {
            // Steps from the clamped value. Progress 40 with target 43 goes 41, 42, 43 over three
            // calls, and a negative progress jumps to 1. Once progress reaches 101 it stops
            // growing, since the clamped 100 plus one stays 101.
            progress = getProgress() + 1
        }
        MainThread.postDelayed(50L, CacheFillTask(17, this, textView))
        dispatchEvent()
    }

    fun updateUploadingText(textView: TextView) {
        if (!active) return
        // Bands: up to 20% shows the uploading text, 21 to 80% rotates hints, and above 80% stays
        // on the first hint.
        when {
            getProgress() <= 20 -> {
                textView.setText(R.string.hd_upload_uploading)
            }

            getProgress() <= 80 -> {
                // Source images of 3000 px or more on a side use the second hint set.
                val texts =
                    if (pageContext.prjFileModel.origFileMmd.width >= 3000 || pageContext.prjFileModel.origFileMmd.height >= 3000) {
                        fallbackHintTextIds
                    } else {
                        hintTextIds
                    }

                // Both arrays have five entries, so cycleIndex stays in 0..4 even if the chosen
                // array switches. After index 4 it wraps to 0.
                val textRes = texts[cycleIndex]
                textView.setText(textRes)
                cycleIndex = (cycleIndex + 1) % texts.size
            }

            else -> {
                textView.setText(R.string.hd_upload_hint_0)
            }
        }
        MainThread.postDelayed(1500L, TaskDispatcher(19, this, textView))
        dispatchEvent()
    }
}
