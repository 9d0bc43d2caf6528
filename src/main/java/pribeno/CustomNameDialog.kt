/*
 * Rename dialog for an imported LUT, driven by a CustomNameState that setState must supply before
 * updateView does anything. updateView inflates the dialog into the parent while the state is
 * pending and removes it otherwise, and while shown it syncs the text field to the LUT's current
 * name. Edits reach the LUT live through NameTextWatcher, so Cancel writes the cached name back
 * while OK keeps the edited one. Both buttons clear pending, save the imported LUT config and
 * dispatch SCALE to the page context.
 */
package pribeno

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneImportedLutModel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.manager.ImportedLutManager
import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding
import app.blur.settings.ClickRouter
import app.blur.settings.PageClickRouter
import app.devicename2.KeyboardFocusListener
import app.context.TypefaceCache
import app.util3.CommonUtils
import global.GlobalContext

class CustomNameDialog {
    @JvmField
    var state: CustomNameState? = null
    @JvmField
    var binding: PageEditCustomDeviceNameDialogBinding? = null

    fun setState(state: CustomNameState?) {
        this.state = state;
    }

    /**
     * Inflation and listener setup run only while binding is null, so repeated calls while pending
     * reuse the same views and only resync the text and title.
     */
    fun updateView(parent: ViewGroup) {
        val s: CustomNameState? = state;
        if (s == null) {
            return;
        }
        if (!s.pending) {
            if (binding != null) {
                parent.removeView(binding!!.root);
                binding = null;
            }
        } else {
            if (binding == null) {
                val context: Context = parent.getContext();
                val inflater: LayoutInflater = LayoutInflater.from(context);
                binding = PageEditCustomDeviceNameDialogBinding.inflate(inflater, parent, true);
                binding!!.et.setSingleLine(true);
                // Input is capped by NameLengthFilter, which also toasts when an edit would exceed
                // the cap.
                binding!!.et.setFilters(arrayOf<InputFilter?>(NameLengthFilter(context)));
                binding!!.et.setOnFocusChangeListener(KeyboardFocusListener(1, context, this));
                binding!!.et.addTextChangedListener(NameTextWatcher(this));
                CommonUtils.showKeyboard(context, binding!!.et);
                val typeface: Typeface = TypefaceCache.loadTypeface(context, "font/poppins_regular.ttf");
                binding!!.et.setTypeface(typeface);
                binding!!.et.setOnClickListener(CameraAlbumClickListener(this, 29));
                binding!!.btnCancel.setOnClickListener(ClickRouter(this, 3));
                binding!!.btnOk.setOnClickListener(PageClickRouter(this, 5));
                binding!!.btnCancel.setText(R.string.Common_Cancel);
                binding!!.btnOk.setText(R.string.Common_Ok);
            }
            val p1: PageEditCustomDeviceNameDialogBinding? = binding;
            val lut: _2ndLMenuTuneImportedLutModel? = ImportedLutManager.findImportedLutById(s.lutIndex);
            // A LUT that can't be found by lutIndex yields an empty name.
            val oldText: String = lut?.name ?: "";
            var s1: String? = "";
            val editable: Editable? = p1!!.et.getText();
            if (editable != null) {
                s1 = editable.toString();
            }
            // Comparing first avoids resetting the field, and its cursor, on each update while the
            // user types. setText also triggers NameTextWatcher. Example: LUT name "abc" with an
            // empty field sets the text to "abc" and the selection to 3.
            if (!TextUtils.equals(s1, oldText)) {
                p1.et.setText(oldText);
                val length: Int = if (p1.et.getText() != null) p1.et.getText().length else 0;
                p1.et.setSelection(length);
            }

            val app = GlobalContext.context;
            p1.tvTitle.setText(app.getString(R.string.RenameDialog_Rename));
        }
    }

    /**
     * Relies on updateView having inflated the dialog, since binding is read with !! in every
     * comparison.
     */
    fun onClick(v: View?) {
        if (state == null) {
            return;
        }
        if (v == binding!!.et) {
            val context: Context = v!!.getContext();
            CommonUtils.showKeyboard(context, binding!!.et);
        } else if (v == binding!!.btnCancel) {
            // Restore the name the LUT had before editing
            val cacheName: String = state!!.cachePribeNo;
            val lut: _2ndLMenuTuneImportedLutModel? =
                ImportedLutManager.findImportedLutById(state!!.lutIndex);

            if (lut != null) {
                lut.name = cacheName
            }

            // The pending check means the config is saved and the event dispatched only once, even
            // if Cancel is handled again.
            if (state!!.pending) {
                state!!.pending = false
                ImportedLutManager.saveImportedLutsConfig()
                state!!.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }

        } else if (v == binding!!.btnOk) {
            // OK keeps the name NameTextWatcher already wrote into the LUT and only persists it.
            if (state!!.pending) {
                state!!.pending = false
                ImportedLutManager.saveImportedLutsConfig()
                state!!.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
