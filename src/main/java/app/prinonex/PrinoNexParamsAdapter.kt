/*
 * Binds one row for each of the presenter's parameter models, showing its asset icon and localized
 * name. Each bind reads the presenter's live state. The selected row is highlighted and shows its
 * number instead of the icon when the value differs from the default. Any row with a non-zero
 * value draws a circular sweep. Values come from the selected point, so rebinding after a
 * selection change shows the new point.
 */
package app.prinonex

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener
import com.weltetec.depthEditor.databinding.PageEditSecondLevelTunePrinoNexRvItemBinding
import scope.PrjFileHelper

class PrinoNexParamsAdapter(val state: PrinoNexPresenter) : RecyclerView.Adapter<PrinoNexParamsAdapter.ViewHolder>() {
    override fun getItemCount(): Int {
        // Null models give an empty list.
        val size = state.paramModels?.size
        return size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = state.paramModels!![position]
        with(holder.binding) {
            root.setOnClickListener(PresetPanelClickListener(8, this@PrinoNexParamsAdapter, model))
            // Loads the first entry of imageAssetUrl from the app's assets; an empty list throws
            // here.
            Glide.with(root).load("file:///android_asset/" + model.imageAssetUrl[0]).into(ivParamIcon)
            tvName.text = PrjFileHelper.getLocalizedString(model.paramName)
            // All visibility and selection flags are reset first because holders are reused;
            // otherwise a recycled row would keep another row's highlight or number.
            tvProgress.visibility = View.INVISIBLE
            ivParamIcon.visibility = View.VISIBLE
            rlParam.isSelected = false
            tvName.isSelected = false
            if (state.selectedParamKey == model.paramKey) {
                rlParam.isSelected = true
                tvName.isSelected = true
                // The progress text replaces the icon only when the value differs from its default.
                if (state.getProgress(state.selectedParamKey) != if (TextUtils.equals(state.selectedParamKey, "Range")) {
                        kotlin.math.round(50.0).toInt()
                    } else {
                        // Points the shared store at the selected point's map; validateParamKey
                        // then throws for any key outside the accepted ten.
                        state.getAdjustValues()
                        AdjustValueStore.validateParamKey(Double::class.java, state.selectedParamKey)
                        kotlin.math.round((50.0 * 2 - 100)).toInt()
                    }
                ) {
                    tvProgress.visibility = View.VISIBLE
                    ivParamIcon.visibility = View.INVISIBLE
                    tvProgress.text = state.getProgress(state.selectedParamKey).toString()
                }
            }
            circleProgress.visibility = View.INVISIBLE
            // For "Range" this reads the selected point and throws if there is none.
            if (state.getProgress(model.paramKey) != 0) {
                circleProgress.visibility = View.VISIBLE
                // "Range" uses radiusX / 0.5, so a radius of 0.25 gives 0.5. Other keys use (value
                // - 50) / 100, so 75 gives 0.25 and 25 gives -0.25.
                circleProgress.setSweepAngelRatio(
                    if (TextUtils.equals(model.paramKey, "Range")) {
                        val point = state.getSelectedPoint()!!
                        val radiusX = point.maskOvalData.radiusX
                        (radiusX / 0.5f)
                    } else {
                        val value = state.getAdjustValues().getValue(Double::class.java, model.paramKey)
                        state.getAdjustValues()
                        AdjustValueStore.validateParamKey(Double::class.java, model.paramKey)
                        state.getAdjustValues()
                        AdjustValueStore.checkParamKey(Double::class.java, model.paramKey)
                        state.getAdjustValues()
                        AdjustValueStore.verifyParamKey(Double::class.java, model.paramKey)
                        ((value - 50.0) / 100.0).toFloat()
                    }
                )
            }

            // The margin is reset to 0 before only the last row gets 20 dp, so a recycled holder
            // does not carry that space to other positions.
            with(root.layoutParams as ViewGroup.MarginLayoutParams) {
                marginEnd = 0
                if (position == state.paramModels!!.size - 1) {
                    marginEnd = ScreenUtil.dpToPx(20f)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(PageEditSecondLevelTunePrinoNexRvItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class ViewHolder(val binding: PageEditSecondLevelTunePrinoNexRvItemBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val viewType = 0
        }
    }
}
