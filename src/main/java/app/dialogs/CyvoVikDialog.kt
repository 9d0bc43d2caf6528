package app.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import app.editor.devicename.ClickListener
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.DialogCyvoVikBinding
import db.ClickDispatcher

/**
 * Notice-board dialog: the title and content its caller sets, a back button and a row that copies
 * the contact address.
 */
class CyvoVikDialog(context: Context) : Dialog(context, R.style.RateUsDialog) {
    @JvmField var title: String? = null
    @JvmField var content: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogCyvoVikBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.ivBack.setOnClickListener(ClickDispatcher(this, 15))
        binding.llCopyEmailAddress.setOnClickListener(ClickListener(this, 9))
    }
}
