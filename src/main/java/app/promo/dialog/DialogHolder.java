/*
 * Holds a dialog's view binding together with its DialogState, and both start null.
 */
package app.promo.dialog;

import com.weltetec.depthEditor.databinding.PromoCodeDialogSuccessWhenWxBoundBinding;

public final class DialogHolder {
    public PromoCodeDialogSuccessWhenWxBoundBinding binding;
    public DialogState state;
}
