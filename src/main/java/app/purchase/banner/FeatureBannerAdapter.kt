/*
 * Shows FeatureBannerBean items in a RecyclerView, each as an image with a name and an optional
 * subtitle. The list is typed Any, so the DiffUtil callback the caller passes in decides what
 * counts as a changed item. onBindViewHolder casts each item to FeatureBannerBean, then sizes the
 * image from the item's dp values before Glide loads it.
 */
package app.purchase.banner

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.databinding.PagePurchaseFeatureBannerViewBinding
import app.context.ScreenUtil
import app.context.ShaderFilters

class FeatureBannerAdapter(
    diffCallback: DiffUtil.ItemCallback<Any>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders come only from onCreateViewHolder, which always builds a BannerViewHolder.
        holder as BannerViewHolder

        val item = getItem(position) as FeatureBannerBean
        val itemWidth = ScreenUtil.dpToPx(item.bannerWidth.toFloat())
        val itemHeight = ScreenUtil.dpToPx(item.bannerHeight.toFloat())
        with(holder.binding) {
            //1.banner
            if (ivBanner.width != itemWidth || ivBanner.height != itemHeight) {
                // Reached only when the current size differs from the item's, so a recycled holder
                // of the same size skips relayout. A view not yet laid out reports 0 and gets the
                // new params.
                val layoutParams: ViewGroup.LayoutParams = ivBanner.layoutParams
                layoutParams.width = itemWidth
                layoutParams.height = itemHeight
                ivBanner.requestLayout()
            }
            // The stored featureUrl goes through ShaderFilters.decryptString before loading; the
            // placeholder shows until the image arrives.
            Glide.with(ivBanner)
                .load(ShaderFilters.decryptString(item.featureUrl))
                .placeholder(R.drawable.ic_featur_banner_item_place_holder)
                .into(ivBanner)

            //2.featureName
            tvName.text = item.featureName

            //3.featureSubTitle
            val featureSubTitle = item.featureSubTitle
            // isEmpty is true for both null and an empty string, and GONE removes the line's space
            // from the layout.
            if (TextUtils.isEmpty(featureSubTitle)) {
                tvSubTitle.visibility = View.GONE
            } else {
                tvSubTitle.visibility = View.VISIBLE
                tvSubTitle.text = featureSubTitle
            }
        }
    }

    /**
     * The view type is ignored; every holder is a BannerViewHolder, which the cast in
     * onBindViewHolder relies on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val binding = PagePurchaseFeatureBannerViewBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BannerViewHolder(binding)
    }

    inner class BannerViewHolder(val binding: PagePurchaseFeatureBannerViewBinding) :
        RecyclerView.ViewHolder(binding.root)
}
