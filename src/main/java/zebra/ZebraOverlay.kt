/*
 * Shows and drives a zebra-stripe settings panel: a choice between zebra types 1 and 2, and three
 * exposure thresholds (correct, under and over), each moved in steps of 5 with a reset to a
 * default. Values are kept in CameraSettings prefs, not in the views. handleClick writes a new
 * value and calls state.notifyChanged, and refresh reads the stored values back into the views.
 * refresh also inflates and wires the layout when state.dirty is true and removes it when false,
 * so binding is non-null exactly while the panel is attached. state is lateinit and must be set
 * before either method runs.
 */
package zebra

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.PageCameraSettingZebraViewBinding
import app.storage.CameraSettings
import app.storage.StorageBase

class ZebraOverlay {
    lateinit var state: ZebraState
    /**
     * Null while the panel is not inflated; handleClick and refresh both test it before touching
     * views.
     */
    var binding: PageCameraSettingZebraViewBinding? = null

    fun handleClick(v: View) {
        // A click arriving after the panel was removed is ignored.
        val b = binding ?: return
        when (v) {
            // Back writes no value; commit clears dirty so the next refresh removes the panel.
            b.ivBack -> state.commit()
            b.clZebra1 -> {
                StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_type", 1)
                state.notifyChanged()
            }
            b.clZebra2 -> {
                StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_type", 2)
                state.notifyChanged()
            }
            b.ivCorrectUp -> {
                // Correct exposure stays within 0 to 100: 70 goes to 75, and at 100 the tap writes
                // nothing.
                if (CameraSettings.getZebraCorrectExposure() < 100) {
                    StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_correct_exposure", CameraSettings.getZebraCorrectExposure() + 5)
                    state.notifyChanged()
                }
            }
            b.ivCorrectDown -> {
                if (CameraSettings.getZebraCorrectExposure() > 0) {
                    StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_correct_exposure", CameraSettings.getZebraCorrectExposure() - 5)
                    state.notifyChanged()
                }
            }
            b.tvCorrectReset -> {
                // 70 is the default; refresh hides this reset button while the value equals it.
                StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_correct_exposure", 70)
                state.notifyChanged()
            }
            b.ivUnderUp -> {
                // Under exposure stays within 0 to 50, with 10 as its reset value; at 50 the up
                // tap is ignored.
                if (CameraSettings.getZebraUnderExposure() < 50) {
                    StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_under_exposure", CameraSettings.getZebraUnderExposure() + 5)
                    state.notifyChanged()
                }
            }
            b.ivUnderDown -> {
                if (CameraSettings.getZebraUnderExposure() > 0) {
                    StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_under_exposure", CameraSettings.getZebraUnderExposure() - 5)
                    state.notifyChanged()
                }
            }
            b.tvUnderReset -> {
                StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_under_exposure", 10)
                state.notifyChanged()
            }
            b.ivOverUp -> {
                if (CameraSettings.getZebraOverExposure() < 100) {
                    StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_over_exposure", CameraSettings.getZebraOverExposure() + 5)
                    state.notifyChanged()
                }
            }
            b.ivOverDown -> {
                // Over exposure stays within 50 to 100: 55 steps down to 50, after which down taps
                // write nothing.
                if (CameraSettings.getZebraOverExposure() > 50) {
                    StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_over_exposure", CameraSettings.getZebraOverExposure() - 5)
                    state.notifyChanged()
                }
            }
            b.tvOverReset -> {
                StorageBase.saveInt(CameraSettings.getPrefs(), "zebra_over_exposure", 95)
                state.notifyChanged()
            }
        }
    }

    fun refresh(event: Event, parent: RelativeLayout) {
        // dirty decides whether the panel is shown at all; the event argument is not read.
        if (state.dirty) {
            val b = binding
            if (b == null) {
                // Inflated with attachToParent true, so the layout joins parent at once; one
                // listener with code 0 serves all twelve buttons.
                val bindingNew = PageCameraSettingZebraViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
                val onClickListener = ZebraClickListener(this, 0)
                bindingNew.ivBack.setOnClickListener(onClickListener)
                bindingNew.clZebra1.setOnClickListener(onClickListener)
                bindingNew.clZebra2.setOnClickListener(onClickListener)
                bindingNew.ivCorrectUp.setOnClickListener(onClickListener)
                bindingNew.ivCorrectDown.setOnClickListener(onClickListener)
                bindingNew.tvCorrectReset.setOnClickListener(onClickListener)
                bindingNew.ivUnderUp.setOnClickListener(onClickListener)
                bindingNew.ivUnderDown.setOnClickListener(onClickListener)
                bindingNew.tvUnderReset.setOnClickListener(onClickListener)
                bindingNew.ivOverUp.setOnClickListener(onClickListener)
                bindingNew.ivOverDown.setOnClickListener(onClickListener)
                bindingNew.tvOverReset.setOnClickListener(onClickListener)
                binding = bindingNew
            }
            val refreshBinding = binding
            if (refreshBinding != null) {
                // Only the check mark of the stored type is visible; a type other than 1 or 2
                // shows neither.
                refreshBinding.ivZebra1Select.visibility = if (CameraSettings.getZebraType() == 1) View.VISIBLE else View.GONE
                refreshBinding.ivZebra2Select.visibility = if (CameraSettings.getZebraType() == 2) View.VISIBLE else View.GONE
                refreshBinding.tvCorrectReset.visibility = if (CameraSettings.getZebraCorrectExposure() != 70) View.VISIBLE else View.GONE
                refreshBinding.tvOverReset.visibility = if (CameraSettings.getZebraOverExposure() != 95) View.VISIBLE else View.GONE
                refreshBinding.tvUnderReset.visibility = if (CameraSettings.getZebraUnderExposure() != 10) View.VISIBLE else View.GONE
                refreshBinding.tvCorrectValue.text = CameraSettings.getZebraCorrectExposure().toString()
                refreshBinding.tvOverValue.text = CameraSettings.getZebraOverExposure().toString()
                refreshBinding.tvUnderValue.text = CameraSettings.getZebraUnderExposure().toString()
                // isSelected marks a stepper as able to move and turns false at the same limits
                // where handleClick stops, e.g. ivOverDown at 50.
                refreshBinding.ivCorrectUp.isSelected = CameraSettings.getZebraCorrectExposure() != 100
                refreshBinding.ivCorrectDown.isSelected = CameraSettings.getZebraCorrectExposure() != 0
                refreshBinding.ivOverUp.isSelected = CameraSettings.getZebraOverExposure() != 100
                refreshBinding.ivOverDown.isSelected = CameraSettings.getZebraOverExposure() != 50
                refreshBinding.ivUnderUp.isSelected = CameraSettings.getZebraUnderExposure() != 50
                refreshBinding.ivUnderDown.isSelected = CameraSettings.getZebraUnderExposure() != 0
            }
        } else {
            val b = binding
            if (b != null) {
                // Removing the root and dropping the binding means the next dirty refresh inflates
                // a fresh view.
                parent.removeView(b.root)
                binding = null
            }
        }
    }
}
