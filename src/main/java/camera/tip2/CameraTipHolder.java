/*
 * Pairs a camera guide view binding with the tip state that drives it.
 */
package camera.tip2;

import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView2Binding;

public final class CameraTipHolder {
    public PageCameraZenteRioCameraGuideView2Binding binding;
    public TipState state;
}
