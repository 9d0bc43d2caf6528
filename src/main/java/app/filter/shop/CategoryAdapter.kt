/*
 * Shows filter categories as cards with a thumbnail, a name and a use button whose label and VIP
 * badge depend on whether the category is unlocked. The owner fills categories and sets
 * onItemClick and onUseClick, and each holder's click listeners pass the tapped category to those
 * callbacks. A full bind loads the thumbnail and name and then calls updateUseState. A partial
 * bind with payload 1 reruns only updateUseState, so unlock state can be refreshed without
 * reloading images.
 */
package app.filter.shop

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.context.ScreenUtil
import app.context.ShaderFilters
import app.entitlement.PayRecordManager
import app.preference.PreferenceStore
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterCategoryConfigModel
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.RecycleItemPageEditFilterShopAllClassificationBinding

class CategoryAdapter : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    inner class CategoryViewHolder(
        val binding: RecycleItemPageEditFilterShopAllClassificationBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        init {
            // getOrNull covers NO_POSITION (-1) or a stale position, so a click on a row that is
            // being removed is dropped instead of throwing.
            binding.ivThumbnail.setOnClickListener {
                categories.getOrNull(bindingAdapterPosition)?.let { onItemClick?.invoke(it) }
            }
            binding.tvUse.setOnClickListener {
                categories.getOrNull(bindingAdapterPosition)?.let { onUseClick?.invoke(it) }
            }
        }

        /**
         * Reads categories[position] directly, so position must be in range. The row shows the
         * unlocked label with no badge when any one of the four checks passes; for example, a
         * non-pro category is unlocked even for a user without VIP.
         */
        fun updateUseState(position: Int) {
            val category = categories[position]
            // Pro categories stay locked unless the user has an active benefit or VIP access
            if ((NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) || category.isPro.not() || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
                binding.tvUse.setText(com.weltetec.depthEditor.R.string.app_multi_version_strings1508980013238533955)
                binding.ivVip.visibility = View.GONE
            } else {
                binding.tvUse.setText(com.weltetec.depthEditor.R.string.app_multi_version_strings7176236312160496503)
                binding.ivVip.visibility = View.VISIBLE
            }
            // Only the last row gets 70dp of bottom space, and every other row is reset to 0. The
            // reset matters because recycled views keep their previous row's padding. With 5
            // categories, only position 4 is padded.
            binding.root.setPadding(0, 0, 0, if (adapterPosition == categories.size - 1) ScreenUtil.dpToPxInt(70) else 0)
        }
    }

    class CategoryDiffCallback(
        private val oldList: ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>,
        private val newList: ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Always false, even for rows that areItemsTheSame matches.
            return false
        }

        /**
         * Rows with the same categoryId count as the same item. Because contents never compare
         * equal, DiffUtil reports each such row as changed, and it is rebound with no payload
         * through the full bindItem path.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].categoryId == newList[newItemPosition].categoryId
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0;
    }

    val categories = ArrayList<_2ndLMenuTuneFilterCategoryConfigModel>()
    var onItemClick: ((_2ndLMenuTuneFilterCategoryConfigModel) -> Unit)? = null
    var onUseClick: ((_2ndLMenuTuneFilterCategoryConfigModel) -> Unit)? = null

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        bindItem(holder, position)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int, payloads: MutableList<Any>) {
        // An empty payload list means a full rebind. Otherwise only the first payload decides, and
        // any value other than 1 leaves the row untouched.
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            // Payload 1 only refreshes the use button and VIP badge
            when (payloads[DEFAULT_INDEX]) {
                1 -> holder.updateUseState(position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        return CategoryViewHolder(
            RecycleItemPageEditFilterShopAllClassificationBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    private fun bindItem(holder: CategoryViewHolder, position: Int) {
        val category = categories[position]
        with(holder.binding) {
            // The stored thumbnail URL is passed through ShaderFilters.decryptString before Glide
            // loads it, and the placeholder shows while the load is pending.
            Glide.with(ivThumbnail)
                .load(ShaderFilters.decryptString(category.categoryThumbnailUrl))
                .placeholder(com.weltetec.depthEditor.R.drawable.black_bg_shape)
                .into(ivThumbnail)
            tvFilterName.text = category.getCategoryName()
        }
        holder.updateUseState(position)
    }
}
