package app.watermark

import app.device.edit.DeviceNameField
import pool.Supplier

/**
 * Edit state for the watermark device name.
 * Holds the supplier of the device name dialog state.
 */
class WatermarkDeviceState(
    parentState: WatermarkMenuState,
    @JvmField val dialogHolder: Supplier<DeviceNameField>
) : EditState(parentState)
