/*
 * Runs on the timer's background thread each tick and only posts a SelneTroTaskRunnable for the
 * dialog to the main thread, where view work must happen.
 */
package app.purchase

import util.MainThread
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroTaskRunnable
import java.util.TimerTask

class UpdateTimeTask(private val dialog: LabourDayDialog) : TimerTask() {
    
    override fun run() {
        MainThread.post(SelneTroTaskRunnable(dialog, 26))
    }
    
    companion object {
        const val taskType = 0
    }
}
