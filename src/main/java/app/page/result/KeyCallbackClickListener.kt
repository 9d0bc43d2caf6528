package app.page.result

import android.view.KeyEvent
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import app.protection.ProtectionGuideDialogView

/**
 * Same dispatch pattern as ClickActionRouter. A kind above 2 does nothing.
 */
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
        }
    }
}
