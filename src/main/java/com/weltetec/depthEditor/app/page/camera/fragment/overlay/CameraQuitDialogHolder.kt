package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.ActivityCameraPortraitQuitDialogBinding

/**
 * The cameras' quit dialog: a text with yes and no, shown over the camera while its view model's
 * dialog state asks for it. Back for a new user shows it once (the shown key is marked as it
 * shows, so the next back leaves); the portrait's face-none and reset confirmations show their
 * own text in it.
 */
class CameraQuitDialogHolder {
    var binding: ActivityCameraPortraitQuitDialogBinding? = null

    fun show(parent: ViewGroup, textResId: Int, onYes: () -> Unit, onNo: () -> Unit) {
        if (binding != null) return
        val dialog = ActivityCameraPortraitQuitDialogBinding.inflate(LayoutInflater.from(parent.context), parent, true)
        binding = dialog
        dialog.tvText.setText(textResId)
        dialog.tvYes.setOnClickListener { onYes() }
        dialog.tvNo.setOnClickListener { onNo() }
    }

    fun hide(parent: ViewGroup) {
        binding?.let { parent.removeView(it.root) }
        binding = null
    }

    companion object {
        /** Marks the new user's back dialog as shown, which the cameras' back actions read. */
        fun markNewUserBackShown() = SpHelper.putValue(true, "SP_KEY_NEW_USER_CAMERA_BACK_DIALOG_SHOWED")
    }
}
