/*
 * Holds a guide-view binding and a GuideTip together as two public, mutable fields with no logic.
 */
package app.guide2;

import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView1Binding;

public final class GuideHolder {
    public PageCameraZenteRioCameraGuideView1Binding binding;
    public GuideTip tip;
}
