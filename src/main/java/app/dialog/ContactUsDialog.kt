/*
 * Shows a contact dialog over a BasePageActivity. onCreate inflates the view binding, sets the
 * title image and hooks the cancel row and the two copy rows to click handlers. Each of those
 * handlers receives this dialog, and the copy handlers also get the binding.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.camera.guide.ClickDispatcher
import app.camera.guide.ClickDispatcher2
import app.context.AppInfo
import app.dispatch6.CommonUtils
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.DialogContactUsBinding

class ContactUsDialog(context: BasePageActivity) : Dialog(context, R.style.RateUsDialog) {
    private var context:Context
    /**
     * Stays null until onCreate runs, so the dialog's views can only be reached after the dialog
     * is created.
     */
    var binding: DialogContactUsBinding? = null

    init {
        this.context =context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogContactUsBinding.inflate(
            layoutInflater
        )
        setContentView(binding!!.getRoot())
        // The language check has no effect on the title image set below.
        val curLang: String? = CommonUtils.appContext!!.getResources().getString(2131888259)
        if ("zh" != curLang) {
            val appContext = AppInfo.appContext
        }
        binding!!.ivContactUsTitle.setImageResource(R.drawable.ic_contact_us)
        if (this.binding != null) {
            // ClickListener kind 0 dismisses this dialog when cancel is tapped.
            binding!!.ivCancel.setOnClickListener(ClickListener(this,0))
            binding!!.llCopyEmailAddress.setOnClickListener(ClickDispatcher(0xd,this,binding!!) )
            binding!!.llCopyEmailTitle.setOnClickListener(ClickDispatcher2(0xf,this, binding!!))
        }
    }

    companion object {
        const val defaultValue = 0
    }
}
