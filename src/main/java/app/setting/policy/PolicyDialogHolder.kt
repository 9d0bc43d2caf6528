/*
 * Holds the settings state and optional dialog binding that the link spans read. state must be
 * assigned before any span is clicked.
 */
package app.setting.policy

import com.weltetec.depthEditor.databinding.PageSettingWxPolicyDialogBinding

class PolicyDialogHolder {
    lateinit var state: SettingState
    var binding: PageSettingWxPolicyDialogBinding? = null
}
