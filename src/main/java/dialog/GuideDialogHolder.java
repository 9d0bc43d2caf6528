/*
 * Pairs the guide dialog's content view binding with its GuideDialogContext in two public fields.
 */
package dialog;

import com.weltetec.depthEditor.databinding.PageEditDepthPreviewGuideDialogViewContentBinding;

public final class GuideDialogHolder {
    public PageEditDepthPreviewGuideDialogViewContentBinding guideBinding;
    public GuideDialogContext presenter;
}
