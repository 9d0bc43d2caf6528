package app.banner

import android.view.View

/**
 * The purchase page's banner view over its state (banner.BannerController); a tap on it goes to
 * ClickHandler's BANNER_CONTROLLER. The tree holds no layout for the banner, and the state never
 * turns on, so binding shows nothing.
 */
class BannerController {
    @JvmField var data: banner.BannerController? = null

    fun bind(root: View) {
    }
}
