package banner

import android.view.View

/** A banner whose views hand their clicks to onViewClick (CancelClickListener kind 6). */
interface BannerView {
    fun onViewClick(view: View)
}
