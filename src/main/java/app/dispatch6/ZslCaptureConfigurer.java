/*
 * Extends a base camera action so that, after the base config is applied, it builds a
 * capture-request option set that decides zero-shutter-lag from the capture mode held in the
 * config. The ZSL key is written only when DeviceQuirks holds a ZslEnableQuirk. Otherwise the
 * option set stays empty but is still passed on.
 */
package app.dispatch6;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.G_2;
import androidx.camera.core.impl.T_2;
import androidx.camera.core.impl.e0_2;
import androidx.camera.core.impl.h0_2;

import app.glue.ZslController;
import capture.CaptureRequestOptions;
import quirk.DeviceQuirks;
import quirk.ZslEnableQuirk;

public final class ZslCaptureConfigurer extends CameraAction2 {
    /**
     * Shared instance backed by its own new ZslController.
     */
    public static final ZslCaptureConfigurer DEFAULT = new ZslCaptureConfigurer(new ZslController());
    public final ZslController zslController;

    public ZslCaptureConfigurer(ZslController zslController) {
        this.zslController = zslController;
    }

    // Sets CONTROL_ENABLE_ZSL from the capture mode when the device quirk is present.
    @Override
    public final void applyConfig(T_2 config, G_2.a_2 builder) {
        super.applyConfig(config, builder);
        if (!(config instanceof T_2)) {
            throw new IllegalArgumentException("config is not ImageCaptureConfig");
        }
        e0_2 options = e0_2.E();
        if (config.a(T_2.z)) {
            int captureMode = ((Integer) config.b(T_2.z)).intValue();
            ZslController controller = this.zslController;
            controller.getClass();
            ZslEnableQuirk quirk = (ZslEnableQuirk) DeviceQuirks.quirks.get(ZslEnableQuirk.class);
            if (quirk != null) {
                // Mode 0 sets CONTROL_ENABLE_ZSL to true and mode 1 sets it to false; any other
                // mode leaves the key unset.
                if (captureMode != 0) {
                    if (captureMode == 1) {
                        CaptureRequest.Key key = CaptureRequest.CONTROL_ENABLE_ZSL;
                        Object value = Boolean.FALSE;
                        options.H(CaptureRequestOptions.optionOf(key), value);
                    }
                } else {
                    CaptureRequest.Key key2 = CaptureRequest.CONTROL_ENABLE_ZSL;
                    Object value2 = Boolean.TRUE;
                    options.H(CaptureRequestOptions.optionOf(key2), value2);
                }
            }
        }
        // Runs whether or not a key was set, so the builder receives a CaptureRequestOptions
        // wrapping the options even when they are empty.
        builder.c(new CaptureRequestOptions(h0_2.D(options)));
    }
}
