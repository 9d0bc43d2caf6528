/*
 * Builds, refreshes and removes a purchase overlay inside a given container, driven by a
 * PurchaseView2 state object. Each updateView call does one of two things. If state says the
 * overlay is hidden, it removes the overlay and stops auto-scrolling. Otherwise it inflates the
 * overlay once, wiring the looping banner, tabs and click handlers, then rewrites selection,
 * visibility and price texts from the current state. The banner adapter, page-change listener and
 * auto-scroll timer all read state.items and state.retryCount, and timer ticks run their work in
 * the main scope.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.entitlement.GoodsInfoManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.PageCameraAlbumPurchaseViewBinding
import com.weltetec.depthEditor.databinding.RecycleItemCameraAlbumPurchaseBannerBinding
import kotlinx.coroutines.MainScope
import app.ui.pager.ViewPagerAdapter
import app.imageutils.CommonUtils
import app.listener.ClickHandler
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher as RemoveWatermarkClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DispatchingClickListener as SaveWithWatermarkClickListener
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale
import java.util.Timer

class PurchaseView {

    /**
     * Must be assigned before the first updateView call, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var state: PurchaseView2
    //view
    var binding: PageCameraAlbumPurchaseViewBinding? = null
    private var adapter: BannerAdapter? = null
    //other
    val scope = MainScope()
    /**
     * A new Timer is created each time auto-scroll restarts, since a cancelled java.util.Timer
     * cannot schedule tasks again. It stays null until the overlay is first built.
     */
    var timer: Timer? = null

    fun updateView(contentView: ViewGroup) {
        // Hidden state stops auto-scroll ticks and detaches the overlay. Calling this repeatedly
        // while hidden does nothing once binding is null.
        if (!state.isShowing) {
            timer?.cancel()
            binding?.let {
                contentView.removeView(it.root)
                // Clearing binding makes the next visible call inflate a fresh overlay and a new
                // timer.
                binding = null
            }
            return
        }

        // init view
        if (binding == null) {
            // Passing true attaches the inflated root to contentView directly.
            binding = PageCameraAlbumPurchaseViewBinding.inflate(LayoutInflater.from(contentView.context), contentView, true)
            adapter = BannerAdapter()
            binding?.let {
                //banner
                it.indicatorView.pageNum = state.items.size-2
                it.indicatorView.currPage = 1
                it.vpBanner.setAdapter(adapter)
                it.vpBanner.addOnPageChangeListener(BannerPageChangeListener(this, it))
                // Starts at item 1, because item 0 is the edge copy that the listener redirects
                // away from.
                it.vpBanner.setCurrentItem(1, false)
                it.vpBanner.setOnTouchListener { _, event ->
                    when (event.action) {
                        // A press pauses auto-scroll so ticks do not fight the user's drag.
                        MotionEvent.ACTION_DOWN -> timer?.cancel()
                        MotionEvent.ACTION_UP -> {
                            timer?.cancel()
                            // Restarting on release gives the user a full 3000 ms before the next
                            // automatic advance.
                            timer = Timer()
                            timer?.scheduleAtFixedRate(BannerAutoScrollTask(this), 3000L, 3000L)
                        }
                        else -> {}
                    }
                    // Returning false leaves the event unconsumed, so the pager still handles the
                    // swipe.
                    false
                }

                // tabs
                val viewState = state
                it.tvRestore.visibility = View.GONE
                it.tvRemoveWatermark.post {
                    it.tvRemoveWatermark.isSelected = true
                }
                val hasPromo = state.isPromoOne
                        || state.isPromoTwo
                        || state.isPromoThree
                        || state.isPromoFour
                it.llCoupon.run {
                    val linerLayout2 = layoutParams as ConstraintLayout.LayoutParams
                    // If any promotion flag is set, the coupon's start edge is constrained to the
                    // yearly tab; otherwise it is constrained to the forever tab.
                    linerLayout2.startToStart = if (hasPromo)
                        it.llYearlyTab.id
                    else
                        it.llForeverTab.id

                    // Reassigning layoutParams requests a layout pass so the changed constraint
                    // takes effect.
                    layoutParams = linerLayout2
                }
                // Tab clicks only write productId. The highlight changes only on the next
                // updateView call, which reads it.
                it.llMonthlyTab.setOnClickListener { viewState.productId = "relens_monthly" }
                it.llYearlyTab.setOnClickListener { viewState.productId = "relens_yearly" }
                it.llForeverTab.setOnClickListener { viewState.productId = "relens_forever_2" }

                it.rlRemoveWatermark.setOnClickListener(RemoveWatermarkClickListener(viewState, 29))
                it.tvTermsOfUse.setOnClickListener(ClickHandler(viewState, 27))//terms of use
                it.tvRestore.setOnClickListener { viewState.onRestoreClick() }
                it.tvPrivacyPolicy.setOnClickListener { viewState.onPrivacyPolicyClick() } //privacy policy
                it.tvVipAgreement.setOnClickListener { }

                // coupon
                it.llCoupon.setOnClickListener { viewState.onCouponClick() }

                it.root.setOnClickListener(DispatchingClickListener(viewState, 0))

                it.clEditWithWatermark.setOnClickListener(NewYearClickListener(viewState, 6))
                it.clSaveWithWatermark.setOnClickListener(SaveWithWatermarkClickListener(viewState, 5))

                CommonUtils.setViewPagerScroller(it.vpBanner,contentView.context)
                timer?.cancel()
                timer = Timer()
                // This is the initial auto-scroll: the first tick comes 3000 ms after inflation
                // and repeats at that rate.
                timer?.scheduleAtFixedRate(BannerAutoScrollTask(this), 3000L, 3000L)
            }
        }

        // refresh data
        binding?.let {
            // tab UI
            it.llForeverTab.setSelected(state.productId == "relens_forever_2")
            // At most one tab ends up selected; a productId matching none of the three ids leaves
            // all of them unselected.
            it.llYearlyTab.setSelected(state.productId == "relens_yearly")
            it.llMonthlyTab.setSelected(state.productId == "relens_monthly")

            // coupon
            it.llCoupon.setSelected(state.ready)
            it.llCoupon.visibility = if (state.needsVipCheck) View.VISIBLE else View.GONE
            it.tvVipAgreement.visibility = View.VISIBLE

            // update price
            it.tvForeverPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.let { manager ->
                if (state.ready
                    && state.notVip
                    && !state.isPromoOne
                    && !state.isPromoTwo
                    && !state.isPromoThree
                    && !state.isPromoFour
                ) manager.getTotalText("relens_forever_b") else manager.getTotalText("relens_forever_2")
            }

            // remove watermark
            it.rlRemoveWatermark.visibility = if (ConfigManager2.getInstance().isCameraWatermarkShown()) View.VISIBLE else View.INVISIBLE

            it.tvMonthlyPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly")

            // yearly product tab
            it.tvYearlyPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(state.getPurchaseProductId())
            // The original-price text is fixed and is only shown when showOriginalPrice is set.
            it.tvForeverPriceOri.visibility = if (state.showOriginalPrice) View.VISIBLE else View.GONE
            it.tvForeverPriceOri.text = "￥368"

            // The per-day price strips ￥, divides by 30 and formats with up to two decimals. For
            // example, "￥30" becomes 1.0, which is formatted as "￥1/天", and "￥25" becomes 0.8333,
            // formatted as "￥0.83/天". An empty price gives empty text.
            it.tvMonthlyPerDayPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly").let {monthlyPrice->
                if (monthlyPrice.isEmpty()) return@let ""
                val monthlyPriceWithoutSymbol = monthlyPrice.replace("￥", "")
                val preDayValue = monthlyPriceWithoutSymbol.toFloat() / 30f
                val decimalFormat = DecimalFormat("#.##")
                // HALF_UP replaces DecimalFormat's default HALF_EVEN rounding.
                decimalFormat.roundingMode = RoundingMode.HALF_UP
                decimalFormat.format(preDayValue).let { preDayPrice -> "￥$preDayPrice/天" }
            }

            // The yearly per-day price uses the same id as the yearly price text, so both follow
            // getPurchaseProductId.
            it.tvYearlyPerDayPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(state.getPurchaseProductId()).let {yearlyPrice->
                if (yearlyPrice.isEmpty()) return@let ""
                val yearlyPriceWithoutSymbol = yearlyPrice.replace("￥", "")
                // Dividing by 365 means "￥198" gives 0.5424, shown as "￥0.54/天".
                val preDayValue = yearlyPriceWithoutSymbol.toFloat() / 365f
                val decimalFormat = DecimalFormat("#.##")
                decimalFormat.roundingMode = RoundingMode.HALF_UP
                decimalFormat.format(preDayValue).let { preDayPrice -> "￥$preDayPrice/天" }
            }

            //watermark
            it.tvWatermarkPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_dewatermark")

            // Uses the same promotion test as the coupon's anchoring: any flag gives "￥20",
            // otherwise "￥230". The result is inserted into the string resource with Locale.US.
            it.tvCouponPrice.text = String.format(
                Locale.US, it.tvCouponPrice.context.getString(R.string.btn_couponPrice),
                if (state.isPromoOne || state.isPromoTwo || state.isPromoThree || state.isPromoFour) "￥20" else "￥230"
            ) // update coupon price value
        }
    }

    // region private class
    private inner class BannerAdapter : ViewPagerAdapter() {
        /**
         * The count includes both edge copies, so 5 items give 5 pager positions while the
         * indicator shows 3 pages.
         */
        override fun getCount(): Int = state.items.size

        /**
         * An identity check is enough because instantiateItem returns the page root itself as the
         * key object.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun instantiateItem(position: Int, container: ViewGroup): Any {
            // Inflating with attachToParent true adds the page to the container before its root is
            // returned as the key.
            val bannerBinding = RecycleItemCameraAlbumPurchaseBannerBinding.inflate(
                LayoutInflater.from(container.context),
                container,
                true)
            val item = state.items[position]
            bannerBinding.run {
                ivBanner.setImageResource(item.bannerResId)
                tvTitle.setText(item.titleResId)
                ivIcon.setImageResource(item.iconResId)
            }
            return bannerBinding.root
        }

        /**
         * Removes the same root view that instantiateItem added and returned.
         */
        override fun destroyItem(container: ViewGroup, `object`: Any) =
            container.removeView(`object` as View)
    }
    // endregion
}
