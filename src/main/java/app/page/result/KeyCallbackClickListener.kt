/*
 * A click listener whose target is any KeyEvent.Callback, routed by kind. Kinds 0 and 1 forward to
 * the result and settings activities, and kind 2 goes to the protection guide dialog's button
 * handler. Other kinds tear down the test export frame source.
 */
package app.page.result

import android.view.KeyEvent
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.prilaren.vavcomposition.export.TestExportActivity
import app.protection.ProtectionGuideDialogView

class KeyCallbackClickListener(val target: KeyEvent.Callback, val kind: Int) :
    android.view.View.OnClickListener {
    override fun onClick(view: android.view.View?) {
        when (kind) {
            0 -> {
                (target as ResultPageActivity).onViewClicked(view!!)
            }
            1 -> {
                (target as SettingActivity).onClick(view!!)
            }
            2 -> {
                ProtectionGuideDialogView.onButtonClick(target as ProtectionGuideDialogView, view)
            }
            else -> {
                with(target as TestExportActivity) {
                    // Nothing happens when no frame source is active. Otherwise it is destroyed
                    // and cleared, and the buttons reset so that, of the three, only export is
                    // enabled.
                    frameSource?.let {
                        it.destroy()
                        frameSource = null
                        exportButton.isEnabled = true
                        playButton.isEnabled = false
                        stopButton.isEnabled = false
                    }
                }
            }
        }
    }
}
