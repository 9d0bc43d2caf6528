/*
 * Plain holder pairing a tip dialog view binding with a BrileTixControllerBase; both fields start
 * null.
 */
package app.briletix;

import com.weltetec.depthEditor.databinding.PageHomeLowLevelTipDialogViewBinding;

public final class LowLevelTipHolder {
    public PageHomeLowLevelTipDialogViewBinding binding;
    public BrileTixControllerBase controller;
}
