/*
 * Shows or removes the preset shop view under a given ConstraintLayout, following the
 * PresetFilterState toggle, and redraws the header, tabs and list on each updatePage call. The
 * outer ListAdapter diffs the beans from filteredBeans with PresetDiffCallback. Each row holds two
 * nested horizontal adapters, one for tip texts and one for sample pictures, and points them at a
 * new bean only when the bean id changes. Pictures load through PresetImageTarget, which sizes
 * each image view from its bitmap.
 */
package camera.presetshop

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageBraviNorShopViewBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditDrabeRoViewTypeInfoBinding
import com.weltetec.depthEditor.databinding.RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding
import app.context.AppInfo
import app.listeners.ClickDispatcher
import app.context.ShaderFilters
import app.context.ScreenUtil
import billing.PurchaseManager
import app.entitlement.VipChecker
import scope.PrjFileHelper

class PresetShopPage {
    /**
     * Non-null only while the page view is attached. It is cleared on disable, so the next enabled
     * call inflates a fresh view and wires its listeners again.
     */
    var binding: PageBraviNorShopViewBinding? = null
    /**
     * Must be assigned before updatePage does anything; while it is null, updatePage returns at
     * once.
     */
    var state: PresetFilterState? = null
    /**
     * Replaced each time a new binding is inflated; it is not cleared when the page is removed.
     */
    var adapter: PresetAdapter? = null

    /**
     * Either tears the page down when the toggle is off, or makes sure the view exists and then
     * reapplies the VIP header, the tab selection and the list from the current state. Listeners
     * are attached only at inflate time, so repeated calls do not stack them.
     */
    fun updatePage(parent: ConstraintLayout) {
        val s = state ?: return
        val show = s.enabled
        if (!show) {
            binding?.let {
                // The root leaves the parent before the reference is dropped; otherwise the
                // inflated view would stay on screen with nothing left to remove it.
                parent.removeView(it.root)
            }
            binding = null
            return
        }
        if (binding == null) {
            // attachToParent is true, so the inflated root is added to parent here.
            binding = PageBraviNorShopViewBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                true
            )
            adapter = PresetAdapter(PresetDiffCallback())
            binding?.apply {
                rv.adapter = adapter
                rv.layoutManager = LinearLayoutManager(parent.context)
                rv.clipToPadding = false
                ivBack.setOnClickListener {
                    // closeView disables the toggle, so the next updatePage fails the enabled
                    // check and removes the view.
                    state?.closeView()
                }
                clEnjoyAll.setOnClickListener {
                    app.ui.click.ClickDispatcher(this@PresetShopPage, 14).onClick(it)
                }
                tvResourceAll.setOnClickListener {
                    // The tab listeners read state when clicked, so they follow whatever state is
                    // assigned at that moment.
                    state?.tabIndex = TAB_ALL
                    state?.refresh()
                }
                tvResourcePro.setOnClickListener {
                    state?.tabIndex = TAB_PRO
                    state?.refresh()
                }
            }
            val context: Context = AppInfo.context
            binding?.tvDiscount?.setImageResource(
                R.drawable.ic_camera_discount_label.takeIf {
                    PrjFileHelper.isTraditionalChinese()
                } ?: R.drawable.ic_camera_discount_label_en
            )
        }
        binding?.apply {
            // The bottom list padding depends on this check: 100dp while the enjoy-all bar shows,
            // 150dp while it is hidden. clipToPadding is false, so rows still draw into that
            // padding.
            if (!VipChecker.VipCheckerHolder.INSTANCE.hasVip()) {
                clEnjoyAll.isVisible = true
                rv.setPadding(0, 0, 0, ScreenUtil.dpToPx(100f))
            } else {
                clEnjoyAll.isVisible = false
                rv.setPadding(0, 0, 0, ScreenUtil.dpToPx(150f))
            }
            // The same two conditions make filteredBeans hide pro buttons, so the header text and
            // the row buttons agree.
            if (NewUserBenefitManager.isCameraBenefitActive() ||
                PurchaseManager.Holder.instance.isPurchased("vip")
            ) {
                tvVipText.setText(R.string.camera_preset_vip_free)
            } else {
                tvVipText.setText(R.string.camera_preset_vip_pro)
            }
        }
        binding?.apply {
            // Only the two tab constants are handled. Any other tabIndex leaves the selection as
            // it was, and filteredBeans returns no beans for it.
            when (s.tabIndex) {
                TAB_ALL -> {
                    tvResourceAll.isSelected = true
                    tvResourcePro.isSelected = false
                    vAllUnderline.visibility = View.VISIBLE
                    vProUnderline.visibility = View.GONE
                }

                TAB_PRO -> {
                    tvResourceAll.isSelected = false
                    tvResourcePro.isSelected = true
                    vAllUnderline.visibility = View.GONE
                    vProUnderline.visibility = View.VISIBLE
                }
            }
        }
        // The new list is diffed against the current one. A row whose bean keeps its id and both
        // flags keeps its bound view unchanged.
        adapter?.submitList(s.filteredBeans())
    }

    @SuppressLint("NotifyDataSetChanged")
    inner class PresetAdapter(diffCallback: PresetDiffCallback) :
        ListAdapter<BraviNorShopBean, RecyclerView.ViewHolder>(
            diffCallback
        ) {

        /**
         * Every row uses the same layout, so viewType is ignored.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RvItemPageEditDrabeRoViewTypeInfoBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return BeanViewHolder(binding)
        }

        /**
         * Binds from the submitted list by position, and the nested adapters receive the same bean.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only returns BeanViewHolder.
            holder as BeanViewHolder
            val bean = getItem(position)
            holder.binding.apply {
                val thumbPath = bean.thumbPath
                if (thumbPath != null) {
                    // The localized thumb path is mapped to its resource URL before loading.
                    val resourceId = ShaderFilters.decryptString(PrjFileHelper.localized(thumbPath))
                    Glide.with(ivThumb).load(resourceId).placeholder(R.drawable.edit_shape_filter_place)
                        .into(ivThumb)
                }
                val name = bean.name
                if (name != null) {
                    tvName.text = PrjFileHelper.localized(name)
                }
                val describe = bean.describe
                if (describe != null) {
                    tvDescribe.text = PrjFileHelper.localized(describe)
                }
                // showProBtn drives both the VIP icon and which label the use button shows.
                ivVipIcon.isVisible = bean.showProBtn
                tvBtnUse.setText(
                    if (!bean.showProBtn) R.string.camera_preset_use else R.string.camera_preset_use_vip
                )
                holder.tipAdapter.apply {
                    // Tips refresh only when the holder receives a bean with a different id.
                    // Rebinding bean 5 after a flag change leaves its tips alone, while recycling
                    // the holder to bean 7 reloads them.
                    if (this.bean?.id != bean.id) {
                        this.bean = bean
                        notifyDataSetChanged()
                    }
                }

                expandContainer.isVisible = bean.showExpandPicture
                // The picture list updates only while expanded. A collapsed row keeps its previous
                // bean and catches up on the next expanded bind if the id differs.
                if (bean.showExpandPicture) {
                    holder.pictureAdapter.apply {
                        if (this.bean?.id != bean.id) {
                            this.bean = bean
                            notifyDataSetChanged()
                        }
                    }
                }
                // The button and the whole row both run the use-preset click (ClickDispatcher 1).
                tvBtnUse.setOnClickListener {
                    ClickDispatcher(1, this@PresetShopPage, bean).onClick(it)
                }
                root.setOnClickListener {
                    ClickDispatcher(1, this@PresetShopPage, bean).onClick(it)
                }
            }
        }

        /**
         * Creates its two nested adapters once per holder; they stay attached across recycling and
         * are only pointed at other beans.
         */
        inner class BeanViewHolder(
            val binding: RvItemPageEditDrabeRoViewTypeInfoBinding
        ) : RecyclerView.ViewHolder(binding.root) {
            val tipAdapter = TipAdapter()
            val pictureAdapter = PictureAdapter()

            init {
                binding.rvTipList.apply {
                    adapter = tipAdapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
                binding.rvExpand.apply {
                    adapter = pictureAdapter
                    layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                }
            }

            /**
             * Item count and item text both index the same localizedList(tips), recomputed on each
             * call.
             */
            inner class TipAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                var bean: BraviNorShopBean? = null

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    val binding = RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    return TipViewHolder(binding)
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder as TipViewHolder
                    // With no bean or no tips, getItemCount is 0, so these early returns are not
                    // reached through normal binding.
                    val bean = bean ?: return
                    val tips = bean.tips ?: return
                    holder.binding.root.setText(
                        PrjFileHelper.localizedList(tips)[position].toString()
                    )
                }

                override fun getItemCount(): Int {
                    val bean = bean ?: return 0
                    return bean.tips?.let { PrjFileHelper.localizedList(it).size } ?: 0
                }

                inner class TipViewHolder(
                    val binding: RvItemPageEditDrabeRoViewTypeInfoRvItemTipsBinding
                ) : RecyclerView.ViewHolder(binding.root)
            }

            inner class PictureAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                var bean: BraviNorShopBean? = null

                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                    // Created without layout params; PresetImageTarget assigns them once the
                    // bitmap arrives.
                    val imageView = ImageView(parent.context)
                    return PictureViewHolder(imageView)
                }

                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    holder as PictureViewHolder
                    val picturePath = bean?.picturePath
                    // Uses the same localizedList as getItemCount, so position stays within that
                    // list's size.
                    val pic = if (picturePath != null) PrjFileHelper.localizedList(picturePath)[position] else null
                    // Each localized entry goes through ShaderFilters.decryptString to get the
                    // load source, as the thumbnail does.
                    val decodedLogoPath = pic?.let { ShaderFilters.decryptString(it as String) }
                    holder.imageView.apply {
                        setOnClickListener {
                            state?.onPictureClick(bean, position)
                        }
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        // The placeholder and background are reset on every bind, so a recycled
                        // view does not show the previous picture while the new one loads.
                        setImageResource(R.drawable.edit_shape_filter_place)
                        setBackgroundColor(Color.parseColor("#19191B"))
                        val builder = Glide.with(this)
                            .asBitmap()
                            .load(decodedLogoPath)
                            .placeholder(R.drawable.edit_shape_filter_place)
                        // A custom target is used instead of the image view so the view can be
                        // resized from the loaded bitmap's aspect ratio.
                        builder.into(PresetImageTarget(holder))
                    }
                }

                override fun getItemCount(): Int {
                    val bean = bean ?: return 0
                    return bean.picturePath?.let { PrjFileHelper.localizedList(it).size } ?: 0
                }

                /**
                 * The holder's root is the bare ImageView, which PresetImageTarget reads to set
                 * the bitmap and size.
                 */
                inner class PictureViewHolder(
                    val imageView: ImageView
                ) : RecyclerView.ViewHolder(imageView)
            }
        }
    }
}
