package pribeno

import android.text.Editable
import android.text.TextWatcher
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager

class NameTextWatcher(dialog: CustomNameDialog) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    /**
     * Every edit is written straight into the LUT model, so the name changes live and Cancel has
     * to put back cachePribeNo. Nothing happens when the dialog has no state or no LUT matches
     * lutIndex.
     */
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val data: CustomNameState? = dialog.state;
        if (data != null) {
            val text: String = s.toString();
            val lut: _2ndLMenuTuneImportedLutModel? = ImportedLutManager.findImportedLutById(data.lutIndex);
            if (lut != null) {
                lut.name = text;
            }
        }
    }

    override fun afterTextChanged(s: Editable) {
    }

    @JvmField
    val dialog: CustomNameDialog;

    init {
        this.dialog = dialog;
    }
}
