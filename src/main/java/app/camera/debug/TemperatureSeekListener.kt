/*
 * Copies the temperature bar's progress unscaled into VectorMath.temperature as a Double, and
 * shows the integer progress in the owner's label. The owner's binding must be non-null when it
 * fires.
 */
package app.camera.debug

import android.widget.SeekBar

class TemperatureSeekListener (val owner : CameraDebugOverlay) : SeekBar.OnSeekBarChangeListener
{
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        VectorMath.temperature = progress.toDouble()
        owner.binding!!.tvNumberTemp.text = progress.toString()
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
    }

}
