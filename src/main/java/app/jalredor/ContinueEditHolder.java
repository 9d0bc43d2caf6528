/*
 * Pairs the continue-edit dialog binding with the controller it acts on. Callers fill both fields.
 */
package app.jalredor;

import com.weltetec.depthEditor.databinding.PageHomeContinueEditPrjDialogViewBinding;

public final class ContinueEditHolder {
    public PageHomeContinueEditPrjDialogViewBinding binding;
    public ContinueEditController controller;

    public ContinueEditHolder() {
        super();
    }
}
