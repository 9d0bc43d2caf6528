package com.weltetec.depthEditor.app.page.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.depthEditor.databinding.RvItemVipResourceBannerBinding
import java.util.Locale

/**
 * The VIP page's feature banner: one image and name per item. The image is the one stored for the
 * device language, else the first one.
 */
class VipBannerAdapter(private val items: List<TopBannerItem>) : RecyclerView.Adapter<VipBannerAdapter.Holder>() {

    class Holder(val binding: RvItemVipResourceBannerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(RvItemVipResourceBannerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val img = item.imgResMap[Locale.getDefault().language] ?: item.imgResMap.values.firstOrNull()
        if (img != null) holder.binding.ivImg.setImageResource(img)
        holder.binding.tvName.setText(item.nameRes)
    }

    override fun getItemCount(): Int = items.size
}
