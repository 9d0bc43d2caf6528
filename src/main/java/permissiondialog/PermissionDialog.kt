package permissiondialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import com.weltetec.depthEditor.databinding.DialogGoToSettingBinding

/**
 * Shown once storage access has been denied: cancel closes it, the settings button opens this
 * app's system settings page, where the permission can be granted.
 */
class PermissionDialog(context: Context) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogGoToSettingBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        binding.btnCancel.setOnClickListener { dismiss() }
        binding.btnGotoSetting.setOnClickListener {
            dismiss()
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            context.startActivity(intent)
        }
    }
}
