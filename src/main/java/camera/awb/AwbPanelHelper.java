/*
 * Routes clicks on the white-balance panel. Each preset button clears all selections and selects
 * itself. Only when the controller's index changes does it store the new index, apply the matching
 * camera value and fire a SCALE event. The blank area disables the controller, and the two
 * portrait labels switch portrait mode; handleClick and onClick simply forward to onViewClicked.
 */
package camera.awb;

import com.weltetec.depthEditor.app.page.Event;
import android.view.View;

import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAwbControlPanelViewBinding;

public final class AwbPanelHelper {

    /**
     * Both fields must be set before any click arrives, because onViewClicked dereferences them
     * without checks.
     */
    public AwbModeController controller;
    public PageCameraOverlayFeatureAwbControlPanelViewBinding binding;

    public static void handleClick(AwbPanelHelper helper, View v) {
        onViewClicked(helper, v);
    }

    public static void onClick(AwbPanelHelper helper, View v) {
        onViewClicked(helper, v);
    }

    public static void onViewClicked(AwbPanelHelper helper, View v) {
        PageCameraOverlayFeatureAwbControlPanelViewBinding binding = helper.binding;
        // Views are matched by identity against the binding, so a view outside this chain does
        // nothing.
        if (v == binding.llParamAuto) {
            // The highlight is redrawn even when the mode is already current, so a repeated tap
            // still leaves exactly one button selected.
            helper.clearParamSelection();
            helper.binding.llParamAuto.setSelected(true);
            AwbModeController controller = helper.controller;
            // The guard skips re-applying the same preset. Index 0 sends camera value 0.
            if (controller.mode != 0) {
                controller.mode = 0;
                controller.cameraArea.applyWhiteBalance(0, true);
                controller.handleEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.llParamDay) {
            helper.clearParamSelection();
            helper.binding.llParamDay.setSelected(true);
            AwbModeController controller = helper.controller;
            if (controller.mode != 1) {
                controller.mode = 1;
                // Index 1 pairs with camera value 3, the reverse of AwbModeController.setMode.
                controller.cameraArea.applyWhiteBalance(3, true);
                controller.handleEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.llParamCloud) {
            helper.clearParamSelection();
            helper.binding.llParamCloud.setSelected(true);
            AwbModeController controller = helper.controller;
            if (controller.mode != 2) {
                controller.mode = 2;
                controller.cameraArea.applyWhiteBalance(4, true);
                controller.handleEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.llParamIncande) {
            helper.clearParamSelection();
            helper.binding.llParamIncande.setSelected(true);
            AwbModeController controller = helper.controller;
            // Index and camera value differ here: incandescent is index 4 but value 5, and shade
            // below is index 3 but value 6.
            if (controller.mode != 4) {
                controller.mode = 4;
                controller.cameraArea.applyWhiteBalance(5, true);
                controller.handleEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.llParamShade) {
            helper.clearParamSelection();
            helper.binding.llParamShade.setSelected(true);
            AwbModeController controller = helper.controller;
            if (controller.mode != 3) {
                controller.mode = 3;
                controller.cameraArea.applyWhiteBalance(6, true);
                controller.handleEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.llParamFluore) {
            helper.clearParamSelection();
            helper.binding.llParamFluore.setSelected(true);
            AwbModeController controller = helper.controller;
            if (controller.mode != 5) {
                controller.mode = 5;
                // Fluorescent is index 5 with value 1, and setMode(1) maps back to 5.
                controller.cameraArea.applyWhiteBalance(1, true);
                controller.handleEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.llParamManual) {
            helper.clearParamSelection();
            helper.binding.llParamManual.setSelected(true);
            AwbModeController controller = helper.controller;
            if (controller.mode != 6) {
                controller.mode = 6;
                controller.cameraArea.applyWhiteBalance(7, true);
                controller.handleEvent(Event.EventPresets.SCALE);
            }
        } else if (v == binding.vBlankSpace) {
            // Tapping outside the presets disables the controller and leaves mode unchanged.
            helper.controller.disable();
        } else if (v == binding.tvPortraitOff) {
            helper.controller.setPortraitMode(false);
        } else if (v == binding.tvPortraitOn) {
            helper.controller.setPortraitMode(true);
        }
    }

    /**
     * Clears all seven preset buttons and leaves the portrait labels untouched.
     */
    public final void clearParamSelection() {
        binding.llParamAuto.setSelected(false);
        binding.llParamDay.setSelected(false);
        binding.llParamCloud.setSelected(false);
        binding.llParamIncande.setSelected(false);
        binding.llParamShade.setSelected(false);
        binding.llParamFluore.setSelected(false);
        binding.llParamManual.setSelected(false);
    }

}
