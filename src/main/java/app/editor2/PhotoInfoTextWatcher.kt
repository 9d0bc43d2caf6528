/*
 * Turns each keystroke in a photo-info field into a frame model value and updates the labels and
 * dividers that mark which fields hold text. Aperture is read as a decimal and the other fields as
 * whole numbers; text that does not parse is passed on as null, and setInfoValue swaps it for a
 * default.
 */
package app.editor2

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class PhotoInfoTextWatcher(private val key: String?, private val dialog: PhotoInfoDialog, private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
        // A null key comes from a field the dialog did not map, so nothing is written.
        if (key == null) {
            return
        }
        val binding = dialog.binding ?: return

        // Parsing normalizes the stored text. For example, aperture "2" is stored as "2.0", and
        // focal "035" as "35".
        val valueStr = if (editText === binding.etAperture) {
            sequence?.toString()?.toFloatOrNull()?.toString()
        } else {
            sequence?.toString()?.toIntOrNull()?.toString()
        }
        dialog.state.setInfoValue(key, valueStr)
    }

    /**
     * Each label is highlighted while its field has text. Shutter has two labels, and the dividers
     * stay highlighted while any of the four fields has text.
     */
    override fun afterTextChanged(editable: Editable?) {
        val binding = dialog.binding ?: return

        val isApertureEmpty = binding.etAperture.text.isNullOrEmpty()
        val isFocalEmpty = binding.etFocal.text.isNullOrEmpty()
        val isIsoEmpty = binding.etIso.text.isNullOrEmpty()
        val isShutterEmpty = binding.etShutter.text.isNullOrEmpty()
        val isAllEmpty = isApertureEmpty && isFocalEmpty && isIsoEmpty && isShutterEmpty

        binding.tvAperture.isSelected = !isApertureEmpty
        binding.tvFocal.isSelected = !isFocalEmpty
        binding.tvIso.isSelected = !isIsoEmpty
        binding.tvShutter1.isSelected = !isShutterEmpty
        binding.tvShutter2.isSelected = !isShutterEmpty

        binding.split1.isSelected = !isAllEmpty
        binding.split2.isSelected = !isAllEmpty
        binding.split3.isSelected = !isAllEmpty
    }
}
