/*
 * Holds the custom device name dialog's binding, its two view-model objects and the entered name;
 * every field starts null and nothing here sets it.
 */
package app.devicename2

import com.weltetec.depthEditor.app.page.camera.mvi.LutRenameViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding

class DeviceNameState {
    var binding: PageEditCustomDeviceNameDialogBinding? = null
    var mviModel: LutRenameViewState? = null
    var mviState: CameraViewModel2? = null
    var deviceName: String? = null
}
