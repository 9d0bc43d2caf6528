/*
 * Shows a completion dialog for an enhancement task, with a tip text and an OK/Cancel pair of
 * buttons. The model in owner and the binding in menuItemCache are shared by every method here, so
 * both casts assume createView ran and a BelleDorFinishedModel is attached. onHide attaches click
 * dispatchers with ids 5 and 13 to the two buttons. onUpdate chooses the tip from the task type.
 * onButtonClick either opens a BelleDorPageContext and logs a view event, or just deactivates the
 * model.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.branonia.ClickDispatcher
import app.viewholder.PageViewHolder
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import com.weltetec.depthEditor.databinding.PageBelleDorFinishedDialogBinding
import tracking.EventLogger

class BelleDorFinishedDialog : PageViewHolder<ViewBinding?, BelleDorFinishedModel>() {
    override fun createView(inflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        // Passing true attaches the inflated view to parent straight away.
        return PageBelleDorFinishedDialogBinding.inflate(inflater, parent, true)
    }

    /**
     * Sets the click listeners on both buttons; the two dispatchers come from different packages,
     * and the ids 5 and 13 tell them apart.
     */
    override fun onHide() {
        (menuItemCache as PageBelleDorFinishedDialogBinding).btnOk.setOnClickListener(
            ClickDispatcher(this, 5)
        )
        (menuItemCache as PageBelleDorFinishedDialogBinding).btnCancel.setOnClickListener(
            app.clicks.ClickDispatcher(
                this, 13
            )
        )
    }

    override fun onUpdate() {
        // Only MAGIC_ENHANCE and HD_ENHANCE set the tip; any other task type leaves the text as it
        // was.
        if ((owner as BelleDorFinishedModel).taskType == BelleDorType.MAGIC_ENHANCE) {
            (menuItemCache as PageBelleDorFinishedDialogBinding).tvHdPrivacyTip.setText(R.string.main_page_privacy_is_published)
        } else if ((owner as BelleDorFinishedModel).taskType == BelleDorType.HD_ENHANCE) {
            (menuItemCache as PageBelleDorFinishedDialogBinding).tvHdPrivacyTip.setText(R.string.enhance_hd_guide6)
        }
    }

    fun onButtonClick(v: View?) {
        // Returns when no model is attached; the binding cast below still assumes the view exists.
        val dialogModel = owner as BelleDorFinishedModel? ?: return
        val binding = menuItemCache as PageBelleDorFinishedDialogBinding
        if (v === binding.btnOk) {
            val dialogModel1 = dialogModel
            // enhanceMode is 1 only for MAGIC_ENHANCE and 0 for every other type, so HD_ENHANCE
            // opens the page with 0.
            val enhanceMode = if (dialogModel1.taskType == BelleDorType.MAGIC_ENHANCE) 1 else 0
            val belleDorPageContext = BelleDorPageContext(
                dialogModel1.pageContext.pageManager, enhanceMode
            )
            belleDorPageContext.showThisPage()
            // The result page is shown first, then the dialog's model is deactivated.
            dialogModel1.deactivate()
            if (dialogModel1.taskType == BelleDorType.HD_ENHANCE) {
                // Source types 1, 3 and 2 each log a distinct event; any other source logs
                // nothing.
                if (dialogModel1.sourceType == 1) {
                    EventLogger.logEvent("超清修复_首页弹窗_点击查看次数")
                } else if (dialogModel1.sourceType == 3) {
                    EventLogger.logEvent("超清修复_完成页弹窗_点击查看次数")
                } else if (dialogModel1.sourceType == 2) {
                    EventLogger.logEvent("超清修复_编辑页弹窗_点击查看次数")
                }
            } else if (dialogModel1.taskType == BelleDorType.MAGIC_ENHANCE) {
                EventLogger.logEvent("独立一键出片_首页弹窗_点击查看次数")
            }
        } else if (v === binding.btnCancel) {
            // Cancel only deactivates the model and logs no event.
            dialogModel.deactivate()
        }
    }
}
