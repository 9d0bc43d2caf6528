/*
 * Shows or removes a debug panel of seek bars on a camera page, following the model's enabled
 * flag. The first shown call inflates the panel into the parent and gives each seek bar a listener
 * that writes into the shared VectorMath fields. Every shown call then pushes the current
 * VectorMath values back into the bars and number labels. The listeners reach the labels through
 * binding, so binding must stay non-null while the panel can fire events.
 */
package app.camera.debug

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.camera.click.ViewClickHandler
import app.listener3.DispatchClickListener
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickHandler
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureDebugViewBinding

class CameraDebugOverlay
{
    var binding : PageCameraOverlayFeatureDebugViewBinding? = null
    var model: CameraDebugOverlayModel? = null

    fun updateOverlay(parent: ConstraintLayout) {
        // With no model set, the call does nothing, and any panel already shown stays in place.
        val model = model ?: return

        if (!model.enabled)
        {
            if (binding != null)
            {
                parent.removeView(binding!!.root)
                // Clearing binding makes the next enabled call inflate a fresh panel and wire new
                // listeners.
                binding = null
            }
            return
        }

        if (binding == null)
        {
            // Passing true attaches the inflated panel to parent at once, which is why the
            // disabled path can remove binding.root from the same parent.
            binding = PageCameraOverlayFeatureDebugViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, true)

            binding!!.sbTemp!!.setOnSeekBarChangeListener(TemperatureSeekListener(this))
            binding!!.sbTint!!.setOnSeekBarChangeListener(TintSeekListener(this))
            binding!!.sbVibrance!!.setOnSeekBarChangeListener(VibranceSeekListener(this))

            binding!!.sbRedL!!.setOnSeekBarChangeListener(RedLightnessSeekListener(this))
            binding!!.sbRedS!!.setOnSeekBarChangeListener(RedSaturationSeekListener(this))

            binding!!.sbOrangeL!!.setOnSeekBarChangeListener(OrangeLightnessSeekListener(this))
            // the number selects the action of the shared click handler
            binding!!.root.setOnClickListener(DispatchClickListener(this, 15))
            binding!!.btnClose.setOnClickListener(ClickDispatcher2(this, 17))
            binding!!.btnApply.setOnClickListener(ClickHandler(this, 16))
            binding!!.btnReset.setOnClickListener(ViewClickHandler(this, 11))
        }

        binding!!.sbTemp!!.setProgress(VectorMath.temperature.toInt())
        binding!!.sbTint!!.setProgress(VectorMath.tint.toInt())
        binding!!.sbVibrance!!.setProgress(VectorMath.vibrance.toInt())

        // The 0..1 float fields are scaled by 100 and truncated to a bar position, e.g. 0.567
        // becomes 56. If that changes the progress, the listener writes 0.56 back.
        binding!!.sbRedS!!.setProgress((VectorMath.redSaturation * 100).toInt())
        binding!!.sbRedL!!.setProgress((VectorMath.redLightness * 100).toInt())

        binding!!.sbOrangeL!!.setProgress((VectorMath.orangeLightness * 100).toInt())

        binding!!.tvNumberTemp.setText(VectorMath.temperature.toInt().toString())
        binding!!.tvNumberTint.setText(VectorMath.tint.toInt().toString())
        binding!!.tvNumberVibrance.setText(VectorMath.vibrance.toInt().toString())

        binding!!.tvNumberRedS.setText(VectorMath.redSaturation.toString())
        binding!!.tvNumberRedL.setText(VectorMath.redLightness.toString())

        binding!!.tvNumberOrangeL.setText(VectorMath.orangeLightness.toString())
        // The button label reflects ServiceConfig.applyDebugParams; the text changes only when
        // updateOverlay runs again.
        binding!!.btnApply.text = "是否应用参数-${if(ServiceConfig.applyDebugParams) "是" else "否"}"
    }
}
