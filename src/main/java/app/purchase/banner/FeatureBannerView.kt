/*
 * Shows a titled banner grid with two tabs, built from one FeatureBannerBeanCN86 that must hold
 * exactly two banner groups. setFeatureBannerBean stores the data, wires the adapter and both tab
 * titles, and shows the current group. The title clicks go through ActionClickListener and
 * TabClickListener back to showFirstTab and showSecondTab. Each of those sets selectedIndex,
 * rebuilds and submits that group's list, then updates which title is marked selected.
 */
package app.purchase.banner

import android.content.Context
import scope.PrjFileHelper
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.weltetec.depthEditor.app.page.purchase.mibeTroBanner.FeatureBannerBeanCN86
import com.weltetec.depthEditor.databinding.PagePurchaseFeatureBannerItemView2Binding

class FeatureBannerView(context: Context) : RelativeLayout(context, null) {

    val binding =
        PagePurchaseFeatureBannerItemView2Binding.inflate(LayoutInflater.from(context), this, true)
    var bannerBean: FeatureBannerBeanCN86? = null
    var adapter: FeatureBannerAdapter? = null
    /**
     * Index of the group shown. An index outside the group list makes getFeatureBannerList return
     * null.
     */
    var selectedIndex = 0

    fun setFeatureBannerBean(bannerBean: FeatureBannerBeanCN86) {
        this.bannerBean = bannerBean
        // With any other group count no adapter is made. Later tab switches then skip building the
        // list, because of the safe calls, and only the title state changes.
        if (bannerBean.bannerGroupList.size != 2) return
        val diffCallback = BannerDiffCallback()
        adapter = FeatureBannerAdapter(diffCallback)
        // orientation 0: horizontal
        val linearLayoutManager =
            GridLayoutManager(context, bannerBean.line, 0, false)
        // With horizontal orientation the span count is the number of rows, so bannerBean.line
        // rows scroll sideways.
        binding.rvBanner.layoutManager = linearLayoutManager
        binding.rvBanner.adapter = adapter
        adapter?.submitList(getFeatureBannerList())
        binding.tvBannerTitle.text = PrjFileHelper.getLocalizedString(bannerBean.featureTitle)

        binding.tvTitle1.setOnClickListener(ActionClickListener(this, 0))
        binding.tvTitle2.setOnClickListener(TabClickListener(this, 0))

        binding.tvTitle1.text = PrjFileHelper.getLocalizedString(bannerBean.bannerGroupList[0].groupName)
        binding.tvTitle2.text = PrjFileHelper.getLocalizedString(bannerBean.bannerGroupList[1].groupName)

        // selectedIndex is not reset here, so a repeated call keeps the earlier tab.
        updateTabSelection()
    }

    fun showFirstTab() {
        selectedIndex = 0
        adapter?.submitList(getFeatureBannerList())
        binding.clTitle1.bringToFront()
        updateTabSelection()
    }

    fun showSecondTab() {
        selectedIndex = 1
        adapter?.submitList(getFeatureBannerList())
        binding.clTitle2.bringToFront()
        updateTabSelection()
    }

    private fun getFeatureBannerList(): List<FeatureBannerBean>? {
        val bannerBean = bannerBean!!
        val bannerGroupList: List<FeatureBannerBeanCN86.FeatureBannerGroup> = bannerBean.bannerGroupList
        // Returns null when there are no groups or the index is out of range; ListAdapter treats a
        // null list as empty.
        if (bannerGroupList.isEmpty() || (selectedIndex < 0 || selectedIndex >= bannerGroupList.size)) return null

        val bannerGroup = bannerGroupList[selectedIndex]
        val featureRVBannerList: MutableList<FeatureBannerBean> =
            ArrayList()
        val bannerSize: Int = bannerGroup.bannerInfoList.size
        for (i in 0 until bannerSize) {
            val bannerInfo = bannerGroup.bannerInfoList[i]

            // Every item gets the view-wide banner size. The name, URL and subtitle each pass
            // through PrjFileHelper.getLocalizedString.
            val bannerInfoBean = FeatureBannerBean(
                bannerBean.bannerWidth,
                bannerBean.bannerHeight,
                PrjFileHelper.getLocalizedString(bannerInfo.bannerName),
                PrjFileHelper.getLocalizedString(bannerInfo.bannerUrl),
                PrjFileHelper.getLocalizedString(bannerInfo.bannerSubTitle)
            )
            featureRVBannerList.add(bannerInfoBean)
        }
        return featureRVBannerList
    }

    /**
     * An index other than 0 or 1 leaves both titles unselected. isSelected is written only when it
     * changes.
     */
    fun updateTabSelection() {
        val tab1Selected = selectedIndex == 0
        if (binding.clTitle1.isSelected != tab1Selected) {
            binding.clTitle1.isSelected = tab1Selected
        }
        val tab2Selected = selectedIndex == 1
        if (binding.clTitle2.isSelected != tab2Selected) {
            binding.clTitle2.isSelected = tab2Selected
        }
    }
}
