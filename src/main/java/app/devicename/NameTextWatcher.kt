package app.devicename

import android.text.Editable
import android.text.TextWatcher
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository

class NameTextWatcher internal constructor(private val owner: DeviceNameDialog) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    /**
     * Writes every edit straight into the LUT model, so the name changes live; Cancel puts
     * cachePribeNo back.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Edits are ignored while no state is attached.
        val name = owner.state ?: return
        val text = s.toString()
        val model = FilterLutRepository.findImportedLutById(name.lutIndex)
        model?.name = text
    }

    override fun afterTextChanged(s: Editable) {

    }
}
