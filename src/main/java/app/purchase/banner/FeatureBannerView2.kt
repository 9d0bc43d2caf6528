/*
 * A RelativeLayout that shows a titled list of banners built from a FeatureBannerBeanCN86. Both
 * bean and adapter are lateinit, so setFeatureBannerBean must run before anything reads them. That
 * method picks a horizontal layout from the bean's line count, sets the title and a top margin,
 * and submits the banners. getFeatureBannerList builds those banners from the first banner group
 * only.
 */
package app.purchase.banner

import android.content.Context
import scope.PrjFileHelper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.context.ScreenUtil
import com.weltetec.depthEditor.app.page.purchase.mibeTroBanner.FeatureBannerBeanCN86
import com.weltetec.depthEditor.databinding.PagePurchaseFeatureBannerItemViewBinding

class FeatureBannerView2(context: Context)
    : RelativeLayout(context, null, 0) {

    val binding = PagePurchaseFeatureBannerItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    lateinit var bean: FeatureBannerBeanCN86
    lateinit var adapter: FeatureBannerAdapter

    /**
     * Returns null when there are no groups. Only group 0 is read. Every item shares the bean's
     * banner width and height, takes its localized name and url, and gets null as the last
     * argument.
     */
    private fun getFeatureBannerList(): MutableList<FeatureBannerBean>? {
        var groupList = bean.bannerGroupList
        if (groupList.isEmpty()) {
            return null
        }
        val mutableList = mutableListOf<FeatureBannerBean>()
        val bannerGroupBeanCN86 = groupList[0]
        val bannerInfoList = bannerGroupBeanCN86.bannerInfoList
        for(index in 0 until bannerInfoList.size) {
            val bannerInfo = bannerInfoList[index]
            val bannerBean = FeatureBannerBean( bean.bannerWidth,
                bean.bannerHeight, PrjFileHelper.getLocalizedString(bannerInfo.bannerName), PrjFileHelper.getLocalizedString(bannerInfo.bannerUrl), null)
            mutableList.add(bannerBean)
        }
        return mutableList
    }

    fun setFeatureBannerBean(newbean: FeatureBannerBeanCN86) {
        bean = newbean
        val callback = FrameDiffCallback()
        // Each call builds a new adapter, so banners from an earlier bean are dropped rather than
        // diffed against.
        adapter = FeatureBannerAdapter(callback)
        // A line of 1 gives a single horizontal row. Any other value gives a horizontal grid with
        // that many rows, e.g. 3 gives three rows; GridLayoutManager rejects a span count below 1.
        if (bean.line == 1) {
            binding.rvBanner.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
        } else {
            binding.rvBanner.layoutManager = GridLayoutManager(context, bean.line, GridLayoutManager.HORIZONTAL, false)
        }
        binding.rvBanner.adapter = adapter

        binding.tvBannerTitle.text = PrjFileHelper.getLocalizedString(bean.featureTitle)
        val layoutParams = binding.rvBanner.layoutParams as ViewGroup.MarginLayoutParams
        // The 10dp top margin is converted to pixels. requestLayout makes the changed params take
        // effect.
        layoutParams.topMargin = ScreenUtil.dpToPx(10f)
        binding.rvBanner.requestLayout()

        val bannerList = getFeatureBannerList()
        // With no groups, the new adapter stays empty and the list shows nothing.
        if (bannerList != null) {
            adapter.submitList(bannerList as List<Any>)
        }
    }
}
