package banner

import android.view.View

/**
 * Stand-in for a banner ad page (ad services are not rebuilt here): it shows nothing, and a tap
 * that the shared click listener (app.makeup.ClickHandler kind 20) hands to handleClick does nothing.
 */
class BannerAdsPage {
    companion object {
        @JvmStatic
        fun handleClick(page: BannerAdsPage, view: View) {
        }
    }
}
