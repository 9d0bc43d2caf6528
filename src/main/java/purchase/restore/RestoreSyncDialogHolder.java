/*
 * Plain mutable holder pairing a RestoreFlowController with the sync dialog's view binding.
 */
package purchase.restore;

import com.weltetec.depthEditor.databinding.JalneZoFlowDialogPurchaseRecordInSyncBinding;

public final class RestoreSyncDialogHolder {
    public RestoreFlowController controller;
    public JalneZoFlowDialogPurchaseRecordInSyncBinding binding;
}
