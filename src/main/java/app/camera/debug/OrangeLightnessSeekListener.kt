/*
 * Turns the orange-lightness bar's progress into VectorMath.orangeLightness as progress/100, so 37
 * becomes 0.37, and shows that float in the owner's label. The owner's binding must be non-null.
 */
package app.camera.debug

import android.widget.SeekBar

class OrangeLightnessSeekListener (val owner : CameraDebugOverlay) : SeekBar.OnSeekBarChangeListener
{
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        VectorMath.orangeLightness = progress.toFloat()/100
        owner.binding!!.tvNumberOrangeL.text = VectorMath.orangeLightness.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

}
