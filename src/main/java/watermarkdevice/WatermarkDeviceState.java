package watermarkdevice;

import app.editor2.DeviceNameOption;
import app.frame3.FrameEditState;
import pageedit.BaseEditPage;
import pool.Supplier2;

/** Edit state of the frame menu's device tab; the device name dialog's option comes from the supplier. */
public final class WatermarkDeviceState extends BaseEditPage {
    public final Supplier2<DeviceNameOption> nameOptionProvider;

    public WatermarkDeviceState(FrameEditState host, Supplier2<DeviceNameOption> nameOptionProvider) {
        super(host);
        this.nameOptionProvider = nameOptionProvider;
    }
}
