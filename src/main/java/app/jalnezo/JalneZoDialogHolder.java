/*
 * Pairs a network-error dialog binding with the JalneZoFlow it reports to. Callers fill both
 * fields.
 */
package app.jalnezo;

import com.weltetec.depthEditor.databinding.JalneZoFlowDialogNetworkErrorBinding;

public final class JalneZoDialogHolder {
    public JalneZoFlowDialogNetworkErrorBinding binding;
    public JalneZoFlow flow;

    public JalneZoDialogHolder() {
        super();
    }
}
