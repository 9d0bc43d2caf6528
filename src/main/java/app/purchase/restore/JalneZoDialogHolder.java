/*
 * Mutable holder pairing a view binding with its JalneZoState; both fields start null.
 */
package app.purchase.restore;

import com.weltetec.depthEditor.databinding.JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding;

public final class JalneZoDialogHolder {
    public JalneZoFlowDialogFoundWxBoundAfterPayRecordUpdatedBinding binding;
    public JalneZoState state;
}
