/*
 * Shows and hides an inline name-editing dialog inside a container, driven by the attached
 * NameEditorBase. Each updateView call inflates the dialog while the editor has an edit pending
 * and removes it once that flag clears. Typing flows through NameTextWatcher into the editor's
 * setValue, and the Cancel and OK buttons reach cancelEdit and confirmEdit through onClick.
 */
package app.editor2;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.context.TypefaceCache;
import app.device.edit.FocusChangeListener;
import app.util3.CommonUtils;

import com.weltetec.depthEditor.databinding.PageEditCustomDeviceNameDialogBinding;

public final class CustomDeviceNameDialog {
    public PageEditCustomDeviceNameDialogBinding binding;
    public NameEditorBase listener;

    public final void updateView(ViewGroup container) {
        NameEditorBase editor = this.listener;
        if (editor == null) {
            return;
        }
        // With no pending edit the dialog must not be shown: remove an existing one, otherwise do
        // nothing.
        if (!editor.pendingEdit) {
            if (this.binding != null) {
                container.removeView(this.binding.getRoot());
                this.binding = null;
                return;
            }
            return;
        }
        if (this.binding == null) {
            Context context = container.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflated once and attached to the container, so the listeners below are wired only
            // on this first pass and reused by later calls.
            this.binding = PageEditCustomDeviceNameDialogBinding.inflate(inflater, container, true);
            this.binding.et.setSingleLine(true);
            this.binding.et.setFilters(new InputFilter[]{new MaxLengthFilter(context)});
            this.binding.et.setOnFocusChangeListener(new FocusChangeListener(this, context));
            this.binding.et.addTextChangedListener(new NameTextWatcher(this));
            CommonUtils.showKeyboard(context, this.binding.et);
            this.binding.et.setTypeface(TypefaceCache.loadTypeface(context, "font/poppins_regular.ttf"));
            this.binding.et.setOnClickListener(v1 -> onClick(this, v1));
            this.binding.btnCancel.setOnClickListener(v -> onClick(this, v));
            this.binding.btnOk.setOnClickListener(v -> onClick(this, v));
        }
        String value = this.listener.getValue();
        String old = this.binding.et.getText() == null ? "" : this.binding.et.getText().toString();
        // Only differing text is written, because setText fires NameTextWatcher, which pushes the
        // value back into the model; after a write the cursor moves to the end.
        if (!TextUtils.equals(old, value)) {
            this.binding.et.setText(value);
            this.binding.et.setSelection(this.binding.et.getText() == null ? 0 : this.binding.et.getText().length());
        }
        this.binding.tvTitle.setText(this.listener.getTitleRes());
        // The badge is shown only when the editor reports that editing is not allowed.
        this.binding.ivVip.setVisibility(this.listener.canEdit() ? View.GONE : View.VISIBLE);
    }

    /**
     * The text field reopens the keyboard, while Cancel and OK end the edit; clicks are ignored
     * while no editor is attached.
     */
    public static void onClick(CustomDeviceNameDialog dialog, View v) {
        NameEditorBase listener = dialog.listener;
        if (listener != null) {
            if (v == dialog.binding.et) {
                CommonUtils.showKeyboard(v.getContext(), dialog.binding.et);
            } else if (v == dialog.binding.btnCancel) {
                listener.cancelEdit();
            } else if (v == dialog.binding.btnOk) {
                listener.confirmEdit();
            }
        }
    }
}
