/*
 * Holds a tip view binding and its controller; removeTipView detaches the bound root view from a
 * given parent.
 */
package app.fensatec;

import android.view.ViewGroup;

import com.weltetec.depthEditor.databinding.PageEditExportSaveIsFreeTipDialogViewContentBinding;

public final class FensaTecDialogHolder {
    public PageEditExportSaveIsFreeTipDialogViewContentBinding binding;
    public FensaTecController controller;

    public final void removeTipView(ViewGroup viewGroup) {
        if (controller == null) {
            return;
        }
        PageEditExportSaveIsFreeTipDialogViewContentBinding b = binding;
        if (b == null) {
            return;
        }
        viewGroup.removeView(b.getRoot());
        // Nulling the binding makes later calls return early, so the view is removed at most once.
        this.binding = null;
    }
}
