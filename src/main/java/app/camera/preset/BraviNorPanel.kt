/*
 * Inflates the camera preset panel into a ConstraintLayout and removes it again, driven by a
 * PresetState that must be assigned before attachTo or any adapter runs. Each pager page shows one
 * preset's thumbnail, effect image, name and a horizontal list of tips, and the panel's listeners
 * read and update that same state. binding is set when the panel is inflated and cleared when it
 * is removed, and updateNavButtons acts only while it is set.
 */
package app.camera.preset

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.ShaderFilters
import app.listener.ClickRouter
import app.listener.ViewClickDispatcher
import app.page.listener.ClickDispatcher
import app.storage.CameraSettings
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.PresetPanelClickListener
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeaturePresetSampleViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemBraviNorSampleViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageCamreaPresetSampleViewTipsBinding
import scope.PrjFileHelper.Companion.localizedList
import scope.PrjFileHelper.Companion.getLocalizedString

/** 相机端预设面板控制器 */
class BraviNorPanel {

    lateinit var state: PresetState

    var binding: PageCameraOverlayFeaturePresetSampleViewBinding? = null

    /** 预设 item 内的提示列表适配器 */
    inner class TipsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var preset: BraviNorListBean2? = null

        inner class TipHolder(
            val binding: RvItemPageCamreaPresetSampleViewTipsBinding
        ) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount(): Int {
            /**
             * Counts the localized list built from the preset's tips; a missing preset or missing
             * tips gives zero items.
             */
            return preset?.tips?.let { localizedList(it).size } ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RvItemPageCamreaPresetSampleViewTipsBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return TipHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as TipHolder
            preset?.tips?.let {
                // Rebuilds the localized list and takes the entry at the position that
                // getItemCount sized it for; each entry is cast to a String.
                h.binding.root.text = localizedList(it)[position] as String
            }
        }
    }

    /** 预设列表适配器 */
    inner class PresetAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class PresetHolder(
            val binding: RecycleItemBraviNorSampleViewBinding
        ) : RecyclerView.ViewHolder(binding.root) {

            /**
             * Each page holder owns one tips adapter, set up once here with a horizontal layout
             * and then reused whenever the holder is rebound to another preset.
             */
            val tipsAdapter: TipsAdapter = TipsAdapter()

            init {
                this.binding.rvTipList.adapter = tipsAdapter
                this.binding.rvTipList.layoutManager = LinearLayoutManager(
                    binding.rvTipList.context, LinearLayoutManager.HORIZONTAL, false
                )
            }
        }

        override fun getItemCount(): Int {
            return state.presets?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RecycleItemBraviNorSampleViewBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return PresetHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val h = holder as PresetHolder
            val preset = state.presets?.get(position) ?: return
            // 更新 tips adapter
            if (h.tipsAdapter.preset?.id != preset.id) {
                h.tipsAdapter.preset = preset
                h.tipsAdapter.notifyDataSetChanged()
            }
            val b = h.binding
            // Both image paths are localized and then passed through ShaderFilters.decryptString
            // before Glide loads them; the placeholder shows until the load completes.
            Glide.with(b.ivThumb)
                .load(ShaderFilters.decryptString(getLocalizedString(preset.thumbPath)))
                .placeholder(R.drawable.ic_placeholder_logo)
                .into(b.ivThumb)
            Glide.with(b.ivEffect)
                .load(ShaderFilters.decryptString(getLocalizedString(preset.picturePath)))
                .placeholder(R.drawable.ic_placeholder_logo)
                .into(b.ivEffect)
            b.tvName.text = getLocalizedString(preset.name)
        }
    }

    /** 把预设面板挂载到布局 [cl]：如果 state.enabled 为 true 且尚未挂载则构建一个新的子视图插入 cl，为 false 则移除 */
    fun attachTo(cl: ConstraintLayout) {
        // When disabled, any attached panel is removed and binding is cleared, so a later enabled
        // call inflates a fresh view.
        if (!state.enabled) {
            binding?.let {
                cl.removeView(it.root)
                binding = null
            }
            return
        }
        // Returning here when the panel is already attached keeps a second panel from being
        // inflated into the same layout.
        if (binding != null) return
        val inflater = LayoutInflater.from(cl.context)
        // attachToParent is true, so the panel view is added to cl during inflation.
        val b = PageCameraOverlayFeaturePresetSampleViewBinding.inflate(
            inflater, cl, true
        )
        binding = b
        // 设置适配器
        b.vpSample.adapter = PresetAdapter()
        // 事件监听
        b.ivPresetBack.setOnClickListener(ClickRouter(this, 16))
        b.ivPresetFront.setOnClickListener(ClickDispatcher(this, 14))
        b.ivPresetShot.setOnClickListener(ViewClickDispatcher(this, 15))
        b.ivBack.setOnClickListener(PresetPanelClickListener(1, this, b))
        b.ivNext.setOnClickListener(ClickListener(0, this, b))
        b.vpSample.registerOnPageChangeCallback(PresetPageListener(this))
        // 初始化 UI 状态
        b.vpSample.setCurrentItem(state.selectedIndex, false)
        b.ivShutterStyle.isVisible = CameraSettings.isUseRelensShutterStyle()
        updateNavButtons(state.selectedIndex)
    }

    /**
     * Hides back on the first page and next on the last: with 3 presets, position 2 hides next. A
     * null list counts as one preset, so position 0 hides both.
     */
    fun updateNavButtons(position: Int) {
        binding?.let {
            it.ivBack.isVisible = position != 0
            it.ivNext.isVisible = position != (state.presets?.size ?: 1) - 1
        }
    }
}
