/*
 * Binds the device name of the page's frame model. Reads go to deviceName directly, while writes
 * go through setValue under the key "device".
 */
package app.device.edit

import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.BasePageContext

class DeviceNameField(pageContext: BasePageContext<*>) : FrameNameField(pageContext) {
    public override fun getHintResId(): Int = R.string.camera_frame_brand_hint

    public override var value: String
        get() = getFrameModel()?.deviceName ?: ""
        set(name) {
            getFrameModel()?.setValue("device", name)
        }

    /**
     * Copies deviceName into cachedValue, null without a frame model.
     */
    fun syncCache() {
        cachedValue = getFrameModel()?.deviceName
    }
}
