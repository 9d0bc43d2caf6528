/*
 * A banner pager that seems endless: the adapter reports Int.MAX_VALUE pages and maps each
 * position back to a banner by remainder. startAutoScroll schedules one delayed run of the
 * auto-scroll task on the main-thread handler, and a page-change listener is registered on the
 * pager when the view is built. The banners, the current position and the auto-scroll switch are
 * public members, and both helper objects are built with this view.
 */
package com.weltetec.depthEditor.app.commonViews

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.album.AlbumBanner
import app.commonui.BannerAutoScrollTask
import app.commonui.BannerPageChangeListener
import app.commonui.PresetClickListener
import com.weltetec.depthEditor.databinding.ItemBannerBinding
import com.weltetec.depthEditor.databinding.LayoutBannerViewBinding

/**
 * A paged banner: the pager and its indicator row, scrolled on by autoScrollRunnable every
 * scrollInterval ms while autoScrollEnabled. The page that fills it sets banners and the adapter.
 */
class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val binding: LayoutBannerViewBinding = LayoutBannerViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * A main-looper handler, so the auto-scroll task runs on the UI thread, where the pager may be
     * changed.
     */
    val bannerHandler = Handler(Looper.getMainLooper())
    var banners: List<AlbumBanner> = emptyList()
    /** The pager position last selected. */
    var currentItem = 0
    var autoScrollEnabled = true
    /**
     * The delay before each auto-scroll run, in ms; startAutoScroll turns it into a Long for
     * postDelayed.
     */
    val scrollInterval = 3000
    val autoScrollRunnable = BannerAutoScrollTask(this)

    init {
        binding.bannerViewPager.registerOnPageChangeCallback(BannerPageChangeListener(this))
    }

    fun startAutoScroll() {
        // Removing first means a second call restarts the delay instead of queuing another run:
        // calls at t=0 and t=1000 give a single run at t=4000.
        bannerHandler.removeCallbacks(autoScrollRunnable)
        bannerHandler.postDelayed(autoScrollRunnable, scrollInterval.toLong())
    }

    interface OnBannerClickListener {
        fun onBannerClick(banner: AlbumBanner)
    }

    /** Pages without end: position p shows banner p % size. */
    class BannerAdapter(
        val banners: List<AlbumBanner>,
        val context: Context,
        val listener: OnBannerClickListener?,
    ) : RecyclerView.Adapter<BannerAdapter.BannerHolder>() {

        class BannerHolder(val binding: ItemBannerBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerHolder {
            val binding = ItemBannerBinding.inflate(LayoutInflater.from(context), parent, false)
            return BannerHolder(binding)
        }

        /**
         * An empty list reports no pages, so onBindViewHolder never divides by a size of zero.
         */
        override fun getItemCount(): Int = if (banners.isEmpty()) 0 else Int.MAX_VALUE

        override fun onBindViewHolder(holder: BannerHolder, position: Int) {
            // With 3 banners, position 7 gives index 1; the click listener gets both the banner
            // and that index.
            val index = position % banners.size
            holder.itemView.setOnClickListener(PresetClickListener(this, banners[index], index, 0))
        }
    }
}
