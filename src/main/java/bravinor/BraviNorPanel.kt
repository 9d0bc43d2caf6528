/*
 * Shows camera presets as pages, with a horizontal row of localized tips under each preset.
 * PresetAdapter takes its row count and items from state.presetList. Each row owns a TipsAdapter
 * that reads the tips of the preset bound to that row. The state and viewModel fields are
 * lateinit, so they must be set before any adapter counts rows or PresetPageChangeListener fires.
 * Reading them earlier throws UninitializedPropertyAccessException.
 */
package bravinor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.mvi.BraviNorSampleViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorSampleViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageCamreaPresetSampleViewTipsBinding
import app.context.ShaderFilters
import scope.PrjFileHelper

class BraviNorPanel {
    /**
     * Stays null until a view exists; PresetPageChangeListener skips its arrow updates while it is
     * null.
     */
    var binding: PageCameraOverlayFeaturePresetSampleViewBinding? = null
    /**
     * Shared by PresetAdapter and PresetPageChangeListener, which both read presetList from it.
     */
    lateinit var state: BraviNorSampleViewState
    lateinit var viewModel: CameraViewModel


    inner class TipsAdapter : RecyclerView.Adapter<TipsAdapter.TipsViewHolder>() {
        inner class TipsViewHolder(val binding: RvItemPageCamreaPresetSampleViewTipsBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * While this is null, the count is zero and binding does nothing.
         */
        var preset: BraviNorListBean2? = null


        override fun getItemCount(): Int {
            // The tips are localized on every call. Count and bind agree only if getLocalizedList
            // returns a list of the same size for the same tips.
            val tips = preset?.tips ?: return 0
            val tipsList = PrjFileHelper.getLocalizedList(tips)
            return tipsList.size
        }

        override fun onBindViewHolder(holder: TipsViewHolder, position: Int) {
            val tips = preset?.tips ?: return
            val tipsList = PrjFileHelper.getLocalizedList(tips)
            // Each tip item is shown through toString, whatever its type.
            holder.binding.root.text = tipsList[position].toString()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipsAdapter.TipsViewHolder {
            val binding = RvItemPageCamreaPresetSampleViewTipsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TipsViewHolder(binding)
        }
    }

    inner class PresetAdapter : RecyclerView.Adapter<PresetAdapter.PresetViewHolder>() {
        inner class PresetViewHolder(val binding: RecycleItemBraviNorSampleViewBinding) : RecyclerView.ViewHolder(binding.root) {
            /**
             * Created once per view holder and reused when the holder is recycled for another
             * position.
             */
            val tipsAdapter = TipsAdapter()

            init {
                binding.rvTipList.adapter = tipsAdapter
                binding.rvTipList.layoutManager = LinearLayoutManager(binding.rvTipList.context, LinearLayoutManager.HORIZONTAL, false)
            }
        }


        override fun getItemCount(): Int {
            val state = state
            return state.presetList.size
        }

        override fun onBindViewHolder(holder: PresetViewHolder, position: Int) {
            val state = state
            // The index comes from the position argument, not from the holder's layout position.
            val preset = state.presetList[position]
            // Refresh the tips list only when the bound preset changes
            holder.tipsAdapter.apply {
                // The check compares ids only. A holder recycled from preset A to preset B swaps
                // the preset and reloads its tips. Rebinding the same id skips the reload, so
                // changed tips under an unchanged id are not shown.
                if (this.preset?.id != preset.id) {
                    this.preset = preset
                    notifyDataSetChanged()
                }
            }

            with(holder.binding) {
                // Both images follow the same steps: localize the path, pass it through
                // decryptString, then load it with the same placeholder.
                Glide.with(ivThumb)
                    .load(ShaderFilters.decryptString(PrjFileHelper.getLocalizedText(preset.thumbPath)))
                    .placeholder(2131234151)
                    .into(ivThumb)

                Glide.with(ivEffect)
                    .load(ShaderFilters.decryptString(PrjFileHelper.getLocalizedText(preset.picturePath)))
                    .placeholder(2131234151)
                    .into(ivEffect)

                // The title is localized the same way as the image paths.
                tvName.text = PrjFileHelper.getLocalizedText(preset.name)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PresetAdapter.PresetViewHolder {
            val binding = RecycleItemBraviNorSampleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PresetViewHolder(binding)
        }
    }
}
