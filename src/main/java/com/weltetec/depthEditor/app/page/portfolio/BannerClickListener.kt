package com.weltetec.depthEditor.app.page.portfolio

import app.album.AlbumBanner
import com.weltetec.depthEditor.app.commonViews.BannerView

/**
 * The portfolio page's VIP banner taps. The banners carry no data and no target, so a tap does
 * nothing (nothing in the tree shows the job).
 */
class BannerClickListener : BannerView.OnBannerClickListener {
    override fun onBannerClick(banner: AlbumBanner) {
    }
}
