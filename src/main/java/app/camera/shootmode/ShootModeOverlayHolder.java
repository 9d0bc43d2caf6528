/*
 * Groups the shoot mode controller, the overlay's view binding and the list adapter as plain
 * fields, with no behaviour.
 */
package app.camera.shootmode;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureChangeShootModeViewBinding;

public final class ShootModeOverlayHolder {

    public ShootModeController controller;
    public PageCameraOverlayFeatureChangeShootModeViewBinding overlayBinding;
    public ShootModeAdapter adapter;


}
