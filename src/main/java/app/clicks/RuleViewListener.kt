/*
 * Connects an AccurateOKRuleView ruler to the parameter presenter held by the owner. A touch start
 * flags the edit and creates a render task labelled for the current parameter. Each value change
 * writes the value into lensModel, validates it and refreshes the preview. The end of a change
 * writes the final value, releases the render task and refreshes the preview layer, so start must
 * come before end for the created task to be released.
 */
package app.clicks

import android.text.TextUtils
import app.page.panel.PanelState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.views.AccurateOKRuleView

class RuleViewListener(val owner: RalriLioStateHolder) : AccurateOKRuleView.AccurateRuleListener {
    override fun onTouchStart(ruleView: AccurateOKRuleView) {
        // A null presenter makes this callback do nothing, while a presenter of another type
        // throws ClassCastException. The same holds in the two callbacks below.
        val b = owner.presenter as CalvaVoTabPresenter?
        b?.apply {
            this.valueChanged = true
            this.confirmed = true
            PanelState.refreshPreview()
            // The label resource is chosen by comparing the current tab's paramKey with each known
            // key in turn. For example, PARAM_KEY_GRAIN yields lens_param_label_grain.
            // TextUtils.equals treats a null paramKey as unequal, so a null key and any unknown
            // key both fall to the hood label, while a null currentParamTab throws on the first
            // comparison.
            val param: Int = when {
                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_SQUEEZE") -> {
                    R.string.lens_param_label_squeeze
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_ROTATION") -> {
                    R.string.lens_param_label_rotation
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_SOFT") -> {
                    R.string.lens_param_label_soft
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_REFLEX") -> {
                    R.string.lens_param_label_reflex
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_ECLIPSE") -> {
                    R.string.lens_param_label_eclipse
                }

                TextUtils.equals(
                    this.currentParamTab!!.paramKey,
                    "PARAM_KEY_X_DISPERSION"
                ) -> R.string.lens_param_label_dispersion_x

                TextUtils.equals(
                    this.currentParamTab!!.paramKey,
                    "PARAM_KEY_Y_DISPERSION"
                ) -> R.string.lens_param_label_dispersion_y

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_SWIRLY") -> {
                    R.string.lens_param_label_swirly
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_RADIATION") -> {
                    R.string.lens_param_label_radiation
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_CURVATURE") -> {
                    R.string.lens_param_label_curvature
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_DISTORTION") -> {
                    R.string.lens_param_label_distortion
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_DUST") -> {
                    R.string.lens_param_label_dust
                }

                TextUtils.equals(this.currentParamTab!!.paramKey, "PARAM_KEY_GRAIN") -> {
                    R.string.lens_param_label_grain
                }

                else -> {
                    R.string.lens_param_label_hood
                }
            }
            // The render task is created only after both flags are set and the preview has been
            // refreshed, using the chosen label.
            this.createRenderTask(param)
        }
    }

    override fun onValueChanged(ruleView: AccurateOKRuleView, i: Int) {
        val b = owner.presenter as CalvaVoTabPresenter?
        b?.apply {
            this.setCalvaVoValue(this.lensModel, i)
            // Validation runs after every value write and before the preview refresh, while
            // valueChanged is left untouched here.
            this.validateParamsBeforeApply()
            PanelState.refreshPreview()
        }
    }

    override fun onValueChangeEnd(ruleView: AccurateOKRuleView, i: Int) {
        val b = owner.presenter as CalvaVoTabPresenter?
        b?.apply {
            // The valueChanged flag is cleared first. The final value i is written again, so the
            // model ends on the value the ruler reports at release.
            this.valueChanged = false
            this.setCalvaVoValue(this.lensModel, i)
            PanelState.refreshPreview()
            this.releaseRenderTask()
            val layers = this.pageContext.layers
            // After the render task is released, the preview layer is refreshed directly as well
            // as through PanelState.refreshPreview.
            layers.previewLayer.refresh()
        }
    }
}
