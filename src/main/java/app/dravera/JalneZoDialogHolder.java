/*
 * Pairs a JalneZoFlow with a network-error dialog's view binding in two public mutable fields.
 */
package app.dravera;

import com.weltetec.depthEditor.databinding.JalneZoFlowDialogNetworkErrorBinding;

public final class JalneZoDialogHolder {
    public JalneZoFlow flow;
    public JalneZoFlowDialogNetworkErrorBinding binding;
}
