/*
 * Drives a paywall screen whose state lives in a PurchasePageContext that the activity looks up in
 * PageNavigator when it is created. The layout is built lazily, on the first EventBus event of
 * type 1 or 2. Every later event except type 4 reapplies prices, plan selection, coupon and
 * festival styling, and the overlay dialogs from that context. Each click goes to the static
 * handleClick, which maps the view to a context call, a web page or a purchase. Purchases pick a
 * product id from pageMode and call PayManager, but only when the context is not already awaiting
 * a purchase.
 */
package com.weltetec.depthEditor.app.page.purchase

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.anim2.NewYearPurchaseViewHolder
import app.banner.BannerController
import app.base.PageNavigator
import app.config.coupon.CouponManager
import app.context.ScreenUtil
import app.entitlement.GoodsInfoManager
import app.entitlement.PayRecordManager
import app.events.PayManager
import app.events.WxLoginManager
import app.imageutils.CommonUtils
import lens.intro.DepthPageTransformer
import app.purchase.LabourDayDialog
import app.purchase.banner.FeatureBannerView
import app.purchase.banner.FeatureBannerView2
import app.purchase.hesitate.PurchaseHesitateHolder
import app.purchase.ui.SpringFestivalViewHolder
import app.page.flare.RunnableDispatcher as DeferredTask
import app.listeners2.TouchRouter
import app.mibetro.MibeTroController
import dialog2.ConfirmDialogView
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.LongClickDispatcher as SharedLongClickListener
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditTask
import com.weltetec.depthEditor.app.page.purchase.coupondialog.CouponDialogController
import com.weltetec.depthEditor.app.page.purchase.view.AutoPollRecyclerView
import com.weltetec.depthEditor.app.page.purchase.mibeTroBanner.FeatureBannerBeanCN86
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.ActivityPurchaseBinding
import com.weltetec.depthEditor.databinding.PageEditMibeTroView2Binding
import com.weltetec.depthEditor.databinding.PagePurchase2025NewyearViewholderBinding
import com.weltetec.depthEditor.databinding.PagePurchase2026SpringFestivalViewHolderBinding
import com.weltetec.depthEditor.databinding.PagePurchaseHesitateDialogViewBinding
import com.weltetec.depthEditor.databinding.PagePurchaseLabourDayDialogBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlin.math.max
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Keeps only view-side objects; plan choice, coupon use and purchase state are read from
 * pageContext on every refresh and written back there by handleClick.
 */
class PurchaseActivity : PurchaseBaseActivity() {

    /**
     * Inflated inside onReceiveEvent on the first type 1 or 2 event, not in onCreate, so the type
     * 4 path checks isInitialized before touching it.
     */
    lateinit var binding: ActivityPurchaseBinding
    /**
     * Assigned in onCreate only when a PurchasePageContext is found; otherwise the activity
     * finishes with this unset, which is why handleClick checks isInitialized first.
     */
    lateinit var pageContext: PurchasePageContext
    /**
     * Stays null until the first layout build creates it around pageContext.
     */
    var bannerAdapter: BannerPagerAdapter? = null
    /**
     * Each of these controllers gets its state from a matching pageContext property on every
     * refresh, then updates or inflates its part of binding.root.
     */
    val couponDialog = CouponDialogController()
    val tipsController = ConfirmDialogView()
    val bannerController = BannerController()
    val hesitateDialogController = PurchaseHesitateHolder()
    /**
     * These three dialog holders are built from their binding classes and get their state plus the
     * event through dispatchState on every refresh.
     */
    val labourDayDialogController = LabourDayDialog(PagePurchaseLabourDayDialogBinding::class.java)
    val newYearDialogController = NewYearPurchaseViewHolder(PagePurchase2025NewyearViewholderBinding::class.java)
    val springFestivalDialogController = SpringFestivalViewHolder(PagePurchase2026SpringFestivalViewHolderBinding::class.java)
    val mibeTroController = MibeTroController()

    /**
     * Only the first active festival in the order labour day, spring festival, double day,
     * national day is shown. If labour day and spring festival are both active, only the labour
     * day card appears. This method only makes views VISIBLE; the !couponEnabled block in
     * onReceiveEvent is what hides them again.
     */
    fun updateCouponVisibility() {
        if (pageContext.isLabourDayActive) {
            binding.llCouponCountdownTips.visibility = View.INVISIBLE
            binding.cl2026LabourDay.visibility = View.VISIBLE
            binding.iv2026LabourDayDeco.visibility = View.VISIBLE
            binding.iv2026LabourDayUseCoupon.isSelected = pageContext.useCoupon
            // The yearly card takes the festival background. When no festival is active, this
            // method leaves the background as it was.
            binding.clYearlyItem.setBackgroundResource(R.drawable.bg_select_card_a_labour_day)
        } else if (pageContext.isSpringFestivalActive) {
            binding.llCouponCountdownTips.visibility = View.INVISIBLE
            binding.cl2026SpringFestival.visibility = View.VISIBLE
            binding.iv2026SpringFestivalDeco.visibility = View.VISIBLE
            binding.iv2026SpringFestivalUseCoupon.isSelected = pageContext.useCoupon
            binding.clYearlyItem.setBackgroundResource(R.drawable.bg_select_card_spring_festival)
        } else if (pageContext.isDoubleDayActive) {
            binding.llCouponCountdownTips.visibility = View.INVISIBLE
            binding.cl2025NewYearDay.visibility = View.VISIBLE
            binding.iv2025NewyearDeco.visibility = View.VISIBLE
            binding.iv2025NewYearDayUseCoupon.isSelected = pageContext.useCoupon
            binding.clYearlyItem.setBackgroundResource(R.drawable.bg_select_card_new_year)
        } else if (pageContext.isNationalDayActive) {
            binding.llCouponCountdownTips.visibility = View.INVISIBLE
            binding.cl2025NationalDay.visibility = View.VISIBLE
            binding.iv2025NationalDayUseCoupon.isSelected = pageContext.useCoupon
            binding.clYearlyItem.setBackgroundResource(R.drawable.bg_select_card_national_day)
        }
    }

    /**
     * super is not called, so the system back action does not finish the activity here; closing is
     * left to pageContext.finishPage.
     */
    override fun onBackPressed() {
        pageContext.finishPage()
    }

    /**
     * No content view is set here; the layout waits for the first type 1 or 2 event so that
     * pageContext is bound before any view reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activity = this
        // 找到之前创建的父类context
        val findContext = PageNavigator.Holder.instance.findPage(PurchasePageContext::class.java)
        // Without an existing context there is no state to draw from, so the activity closes at
        // once and pageContext stays uninitialized.
        if (findContext == null) {
            finish()
            return
        }
        pageContext = findContext
        // The context receives the activity and the saved state, and from here on it is the side
        // that sends events back into onReceiveEvent.
        findContext.bindActivity(activity, savedInstanceState)
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, so every view call below runs
     * where views may be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onReceiveEvent(event: Event) {
        val type = event.type
        // Types 1 and 2 build the layout if needed and restart the feature list auto-scroll, then
        // refresh. Type 4 only stops the auto-scroll and returns. Any other type goes straight to
        // the refresh, which needs binding to exist already.
        if (type != 1 && type != 2) {
            if (type == 4) {
                // A type 4 event can arrive before the layout has ever been built.
                if (::binding.isInitialized) {
                    // 停止功能列表自动滚动
                    val rvFeature: AutoPollRecyclerView = binding.rvFeature
                    rvFeature.pollScheduled = false
                    // Clearing pollScheduled and removing the queued pollRunnable together means
                    // the restart below sees a consistent state.
                    rvFeature.removeCallbacks(rvFeature.pollRunnable)
                }
                return
            }
        } else {
            // This one-time build runs only once per activity instance; later type 1 or 2 events
            // skip to the debug listeners and the refresh.
            if (!::binding.isInitialized) {
                binding = ActivityPurchaseBinding.inflate(layoutInflater)
                setContentView(binding.root)

                // Only the B layout is used; the A container is hidden for good.
                binding.clTestVersionA.visibility = View.GONE
                binding.clTestVersionB.visibility = View.VISIBLE

                // Every click goes through handleClick, which tells the views apart by identity
                // against binding fields.
                binding.clMonthlyItem.setOnClickListener { handleClick(this, it) }
                binding.clYearlyItem.setOnClickListener { handleClick(this, it) }
                binding.clForeverItem.setOnClickListener { handleClick(this, it) }
                binding.vQuitPage.setOnClickListener { handleClick(this, it) }

                binding.cl2025NationalDay.setOnClickListener { handleClick(this, it) }
                binding.cl2025NewYearDay.setOnClickListener { handleClick(this, it) }
                binding.cl2026SpringFestival.setOnClickListener { handleClick(this, it) }
                binding.cl2026LabourDay.setOnClickListener { handleClick(this, it) }
                // The DeferredTask is queued on the root view's message queue, so it runs after
                // this event handler returns.
                binding.root.post(DeferredTask(this, 15))

                // adapter
                val bannerManager = pageContext
                bannerAdapter = BannerPagerAdapter(bannerManager)
                binding.vpTestVersionB.adapter = bannerAdapter
                // Keeps two pages on each side of the current one alive, so the depth transformer
                // has neighbours to draw.
                binding.vpTestVersionB.offscreenPageLimit = 2
                binding.vpTestVersionB.setPageTransformer(true, DepthPageTransformer())
                val layoutParams = binding.vpTestVersionB.layoutParams as ConstraintLayout.LayoutParams
                // The margins centre a 240dp-wide pager. On a 1080px screen where 240dp is 720px,
                // each side gets (1080 - 720) / 2 = 180px.
                layoutParams.leftMargin = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(240f)) / 2
                layoutParams.rightMargin = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(240f)) / 2
                binding.vpTestVersionB.layoutParams = layoutParams

                // 从中间位置开始，以便左右都能无限滑动
                pageContext.selectedPosition = 1073741823 - 1073741823 % BannerList.banners.size
                binding.vpTestVersionB.setCurrentItem(1073741823 - 1073741823 % BannerList.banners.size, false)
                // The indicator always gets at least one page, even when BannerList.banners is
                // empty.
                binding.indicatorViewB.setPageNum(max(BannerList.banners.size, 1))
                binding.indicatorViewB.setCurrPage(0)
                binding.indicatorViewB.setDotSelectorResId(R.drawable.point_selector_surface3)
                // The page listener, touch router and custom scroller are attached once, together
                // with the adapter.
                binding.vpTestVersionB.addOnPageChangeListener(BannerPageChangeListener(this))
                binding.vpTestVersionB.setOnTouchListener(TouchRouter(this, 7))
                CommonUtils.setViewPagerScroller(binding.vpTestVersionB, this)

                // Turned off once, right after the banner pager is set up.
                pageContext.needsTracking = false

                binding.llCouponCountdownTips.setOnClickListener { handleClick(this, it) }
                binding.btnContinue.setOnClickListener { handleClick(this, it) }
                binding.tvLinkPrivacyPolicy.setOnClickListener { handleClick(this, it) }
                binding.tvLinkRestorePurchase.setOnClickListener { handleClick(this, it) }
                binding.tvLinkTermsOfUse.setOnClickListener { handleClick(this, it) }
                binding.tvLinkVipAgreement.setOnClickListener { handleClick(this, it) }
                binding.tvPleaseLoginFirst.setOnClickListener { handleClick(this, it) }
                binding.rlTabForever.setOnClickListener { handleClick(this, it) }
                binding.btnFloatBtn.setOnClickListener { handleClick(this, it) }

                binding.tvOtherPlan.setOnClickListener { handleClick(this, it) }
                binding.llMoreFeatureBtn.setOnClickListener { handleClick(this, it) }
                binding.rlTabWithoutWatermark.setOnClickListener { handleClick(this, it) }
                binding.ivPremiumFeatureDetailBack.setOnClickListener { handleClick(this, it) }

                // Every item is cast to FeatureBannerBeanCN86, so any other type throws
                // ClassCastException. Items with one banner group get a FeatureBannerView2, items
                // with two get a FeatureBannerView, and any other group count adds no view.
                pageContext.items.forEach {
                    it as FeatureBannerBeanCN86
                    if (it.bannerGroupList.size == 1) {
                        val featureBannerView2 = FeatureBannerView2(this@PurchaseActivity)
                        featureBannerView2.setFeatureBannerBean(it)
                        binding.llBanner.addView(featureBannerView2)
                    } else if (it.bannerGroupList.size == 2) {
                        val featureBannerView = FeatureBannerView(this@PurchaseActivity)
                        featureBannerView.setFeatureBannerBean(it)
                        binding.llBanner.addView(featureBannerView)
                    }
                }

                // The listener receives the activity and is attached once, at build time.
                binding.scrollView.setOnScrollChangeListener(PurchaseScrollListener(this))

                // This is the starting label; the refresh below sets it again from pageMode. The
                // forever price uses relens_forever_b only when the coupon is both chosen and
                // CouponManager.state is 1.
                binding.btnFloatBtn.text = pageContext.activity.getString(R.string.purchase_container_continue_button) +
                    (if (pageContext.useCoupon && CouponManager.instance.state == 1) GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_b") else GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_2"))
                // The WeChat-bind tip text is only set when the camera watermark config is on;
                // otherwise the layout's own text stays.
                if (ConfigManager2.getInstance().isCameraWatermarkShown) {
                    binding.tvBottomBindWxTip.text =
                        getString(R.string.purchase_confirm_dialog_message_prefix) + getString(
                            R.string.purchase_wx_bind
                        )
                }
            }
            // In debug builds the long-click listeners are set again on each type 1 or 2 event,
            // each replacing the one before on the same view.
            if (ServiceConfig.debugMode) {
                binding.rlTabMonthly.setOnLongClickListener(FirstOptionSecondaryLongClickListener(this@PurchaseActivity))
                binding.rlTabYearly.setOnLongClickListener(SecondOptionSecondaryLongClickListener(this@PurchaseActivity))
                binding.rlTabForever.setOnLongClickListener(SharedLongClickListener(this@PurchaseActivity, 1))
                binding.clMonthlyItem.setOnLongClickListener(FirstOptionLongClickListener(this@PurchaseActivity))
                binding.clYearlyItem.setOnLongClickListener(SecondOptionLongClickListener(this@PurchaseActivity))
                binding.clForeverItem.setOnLongClickListener(ThirdOptionLongClickListener(this@PurchaseActivity))
            }

            // 重新开始功能列表自动滚动
            val rvFeature: AutoPollRecyclerView = binding.rvFeature
            // Any queued pollRunnable is removed before posting a new one, so only one of them is
            // pending at a time.
            if (rvFeature.pollScheduled) {
                rvFeature.pollScheduled = false
                rvFeature.removeCallbacks(rvFeature.pollRunnable)
            }
            rvFeature.pollEnabled = true
            rvFeature.pollScheduled = true
            // The first scroll step runs after 8 milliseconds; what repeats after that is up to
            // pollRunnable.
            rvFeature.postDelayed(rvFeature.pollRunnable, 8L)
        }

        // The shared refresh starts here and runs for every event type except 4. It rebuilds
        // everything from pageContext and keeps no state of its own between events.
        bannerController.data = pageContext.bannerController
        bannerController.bind(binding.root)

        // b
        binding.tvPriceMonthlyB.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly")
        binding.tvPriceYearlyB.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(pageContext.defaultGoodsId())
        // The monthly total is turned into a per-day price by dropping the currency sign and
        // dividing by 30, rounded HALF_UP to at most two decimals. For example, "￥30" gives
        // "￥1/天", because "#.##" drops trailing zeros. An empty total gives an empty string, and
        // any other non-numeric text makes toFloat throw.
        binding.bTvMonthPerDay.text = if (GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly").isNotEmpty()) "\uFFE5" + DecimalFormat("#.##").apply {
            this.roundingMode = RoundingMode.HALF_UP
        }.format((GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly").replace("\uFFE5", "").toFloat() / 30)) + "/天" else ""
        // The yearly product comes from defaultGoodsId and is divided by 365. For example, "￥198"
        // gives 0.54246…, which shows as "￥0.54/天".
        binding.tvYearlyPerDayB.text = if (GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(pageContext.defaultGoodsId()).isNotEmpty()) "\uFFE5" + DecimalFormat("#.##").apply {
            this.roundingMode = RoundingMode.HALF_UP
        }.format((GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(pageContext.defaultGoodsId()).replace("\uFFE5", "").toFloat() / 365)) + "/天" else ""
        // The same rule chooses the forever product as in handleClick, so the price shown matches
        // what btnContinue buys in mode 3.
        binding.tvPriceForeverB.text = if (pageContext.useCoupon && CouponManager.instance.state == 1) GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_b") else GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_2")
        // The original forever price is a fixed literal, not read from GoodsInfoManager.
        binding.tvOrigForeverPriceB.text = "\uFFE5368"

        binding.tvOrigForeverPriceB.visibility = if (pageContext.showOriginalPrice) View.VISIBLE else View.GONE
        binding.bVOriginalObliqueLine.visibility = if (pageContext.showOriginalPrice) View.VISIBLE else View.GONE

        // pageMode 1, 2 and 3 select the monthly, yearly and forever cards. Mode 4 selects none of
        // them and selects the watermark tab below.
        binding.clMonthlyItem.isSelected = pageContext.pageMode == 1
        binding.clYearlyItem.isSelected = pageContext.pageMode == 2
        binding.clForeverItem.isSelected = pageContext.pageMode == 3

        // All three names are reset to grey first, so the card chosen on an earlier event does not
        // stay white.
        binding.tvPriceMonthlyNameB.setTextColor(Color.parseColor("#9A9A9A"))
        binding.tvPriceYearlyNameB.setTextColor(Color.parseColor("#9A9A9A"))
        binding.tvPriceForeverNameB.setTextColor(Color.parseColor("#9A9A9A"))
        when (pageContext.pageMode) {
            1 -> {
                binding.tvPriceMonthlyNameB.setTextColor(Color.parseColor("#FFFFFF"))
            }

            2 -> {
                binding.tvPriceYearlyNameB.setTextColor(Color.parseColor("#FFFFFF"))
            }

            3 -> {
                binding.tvPriceForeverNameB.setTextColor(Color.parseColor("#FFFFFF"))
            }
        }

        // This first call styles the festival cards before the coupon branch, which may call it
        // again.
        updateCouponVisibility()

        binding.tvPriceWatermark.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_dewatermark")
        binding.rlTabWithoutWatermark.isSelected = pageContext.pageMode == 4

        // The flow dialog container gets the page hub as its state and then rebuilds its sections
        // from this event.
        binding.jalneZoFlowDialogContainer.setState(pageContext.viewUpdateHub)
        binding.jalneZoFlowDialogContainer.updateSections(event)

        // loading遮罩
        binding.loadingView.visibility = if (pageContext.awaitingPurchase) View.VISIBLE else View.GONE

        // 支付按钮登录态
        binding.ivWxIconBeforePleaseLoginFirst.visibility = View.GONE
        binding.tvPleaseLoginFirst.visibility = View.GONE

        // Each festival dialog gets its state from pageContext, then draws itself from the event
        // into the root view.
        val labourDayEventHandler = pageContext.purchaseEventHandler
        labourDayDialogController.state = labourDayEventHandler
        labourDayDialogController.dispatchState(event, binding.root)

        val newYearEventHandler = pageContext.newYearSubCountdown
        newYearDialogController.state = newYearEventHandler
        newYearDialogController.dispatchState(event, binding.root)

        val springFestivalEventHandler = pageContext.dialogCallback
        springFestivalDialogController.state = springFestivalEventHandler
        springFestivalDialogController.dispatchState(event, binding.root)

        val couponState = pageContext.couponDialogState
        couponDialog.state = couponState
        // The coupon dialog draws into its own container rather than into the root.
        couponDialog.updateView(event, binding.clCouponContainer)

        // 原价
        binding.tvOrigForeverPrice.visibility = if (pageContext.showOriginalPrice) View.VISIBLE else View.GONE
        binding.vOriginalObliqueLine.visibility = if (pageContext.showOriginalPrice) View.VISIBLE else View.GONE

        // For pageMode values outside 1 to 4, the button keeps whatever text it already had.
        if (pageContext.pageMode == 3) {
            binding.btnFloatBtn.text = (pageContext.activity.getString(R.string.purchase_container_continue_button)
                + (if (pageContext.useCoupon && CouponManager.instance.state == 1) GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_b") else GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_2")))
        } else if (pageContext.pageMode == 1) {
            binding.btnFloatBtn.text = (pageContext.activity.getString(R.string.purchase_container_continue_month) + GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly"))
        } else if (pageContext.pageMode == 2) {
            binding.btnFloatBtn.text = (pageContext.activity.getString(R.string.purchase_container_continue_year) + GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(pageContext.defaultGoodsId()))
        } else if (pageContext.pageMode == 4) {
            binding.btnFloatBtn.text = (pageContext.activity.getString(R.string.purchase_container_continue_wm) + GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_dewatermark"))
        }

        // The coupon styling applies only when CouponManager reports that not all coupons are
        // valid and no festival is active; any active festival sends the refresh to the else
        // branch.
        val showCoupon = run boolean@{
            if (!CouponManager.instance.allCouponsValid() &&
                    !pageContext.isNationalDayActive &&
                    !pageContext.isDoubleDayActive &&
                    !pageContext.isSpringFestivalActive &&
                    !pageContext.isLabourDayActive) {
                return@boolean true
            }
            return@boolean false
        }
        // Read once and used both inside the branch and by the hiding block after it.
        val couponEnabled = pageContext.couponEnabled

        if (showCoupon) {
            binding.tvOrigForeverPrice.text = "\uFFE5368"
            binding.ivUseCoupon.isSelected = pageContext.useCoupon

            // The isAbState11 and isAbState12 checks pick between two dark-on-light styles for the
            // forever card. Neither matches, so the default only changes the bottom tip text.
            if (CouponManager.instance.isAbState11()) {
                binding.rlTabForever.setBackgroundResource(R.drawable.select_card_forever_a_state11)
                binding.ivSelectIconForever.setImageResource(R.drawable.ic_setting_tab_selector_state2)
                binding.tvPriceForeverName.setTextColor(Color.parseColor("#000000"))
                binding.tvForeverBottomTips.setTextColor(Color.parseColor("#000000"))
                binding.tvForeverBottomTips.text = "五一特惠，购买后终身享受"
                binding.tvPriceForever.setTextColor(Color.parseColor("#000000"))
                binding.tvOrigForeverPrice.setTextColor(Color.parseColor("#88243C0D"))
                binding.vOriginalObliqueLine.setBackgroundColor(Color.parseColor("#88243C0D"))
                binding.llCouponCountdownTips.setBackgroundResource(R.drawable.bg_countdown_tips_cn_state12)
                binding.ivUseCoupon.setImageResource(R.drawable.ic_setting_tab_selector)
                binding.tvCountdown.setTextColor(Color.parseColor("#000000"))
            } else if (CouponManager.instance.isAbState12()) {
                binding.rlTabForever.setBackgroundResource(R.drawable.bg_shape_ffffff_r12_forever_a_coupon)
                binding.ivSelectIconForever.setImageResource(R.drawable.ic_setting_tab_selector_state2)
                binding.tvPriceForeverName.setTextColor(Color.parseColor("#000000"))
                binding.tvForeverBottomTips.setTextColor(Color.parseColor("#000000"))
                binding.tvForeverBottomTips.setText(R.string.purchase_forever_b_bottom_tip)
                binding.tvPriceForever.setTextColor(Color.parseColor("#000000"))
                binding.tvOrigForeverPrice.setTextColor(Color.parseColor("#88243C0D"))
                binding.vOriginalObliqueLine.setBackgroundColor(Color.parseColor("#88243C0D"))
                binding.llCouponCountdownTips.setBackgroundResource(R.drawable.bg_countdown_tips_cn_state2_b)
                binding.llCouponCountdownTips.setPadding(ScreenUtil.dpToPx(28f), ScreenUtil.dpToPx(8f), ScreenUtil.dpToPx(6f), 0)

                val constraintSet = ConstraintSet()
                constraintSet.clone(binding.clAllContainer)
                constraintSet.clear(binding.llCouponCountdownTips.getId(), ConstraintSet.BOTTOM)
                constraintSet.applyTo(binding.clAllContainer)

                val constraintLayoutParams = binding.llCouponCountdownTips.layoutParams as ConstraintLayout.LayoutParams
                constraintLayoutParams.topMargin = ScreenUtil.dpToPx(-22f)
                binding.llCouponCountdownTips.layoutParams = constraintLayoutParams

                binding.ivUseCoupon.setImageResource(R.drawable.ic_setting_tab_selector)
                binding.tvCountdown.setTextColor(Color.parseColor("#000000"))
            } else {
                binding.tvForeverBottomTips.setText(R.string.purchase_forever_bottom_tip)
            }

            // The coupon amount in the countdown text is a fixed literal passed into the format
            // string.
            binding.tvCountdown.text = String.format(getString(R.string.purchase_using_coupon_on), "230元")
            // The coupon toggle and coupon block show only when the context enables coupons.
            binding.ivUseCoupon.visibility = if (couponEnabled) View.VISIBLE else View.GONE
            binding.clCoupon.visibility = if (couponEnabled) View.VISIBLE else View.GONE
            // This second call runs after the coupon styling, so the festival card state is
            // applied last in this branch.
            updateCouponVisibility()
        } else {
            // With no coupon, the countdown tips are restyled as a small grey pill, and the
            // forever card goes back to its dark style.
            binding.tvCountdown.setText(R.string.purchase_using_coupon_on_off)
            binding.ivUseCoupon.visibility = View.GONE
            binding.llCouponCountdownTips.setBackgroundResource(R.drawable.bg_round_rect_7b7b7b_8c8c8c_r10)
            binding.llCouponCountdownTips.setPadding(ScreenUtil.dpToPx(7f), ScreenUtil.dpToPx(1f), ScreenUtil.dpToPx(7f), ScreenUtil.dpToPx(1f))

            // Both vertical anchors of the tips are tied to rlTabForever by editing the layout
            // params directly.
            val constraintLayoutParams = binding.llCouponCountdownTips.layoutParams as ConstraintLayout.LayoutParams
            constraintLayoutParams.topToBottom = binding.rlTabForever.id
            constraintLayoutParams.bottomToTop = binding.rlTabForever.id
            binding.llCouponCountdownTips.layoutParams = constraintLayoutParams

            binding.tvCountdown.setTextColor(Color.parseColor("#FFFFFF"))
            binding.rlTabForever.setBackgroundResource(R.drawable.select_card_forever_a)
            binding.ivUseCoupon.setImageResource(R.drawable.ic_setting_tab_selector_dark)
            binding.tvPriceForever.setTextColor(Color.parseColor("#eea135"))
            binding.tvPriceForeverName.setTextColor(Color.parseColor("#ffffff"))
            binding.tvOrigForeverPrice.setTextColor(Color.parseColor("#99eea135"))
            binding.tvForeverBottomTips.setTextColor(Color.parseColor("#b8b8b8"))
            binding.vOriginalObliqueLine.setBackgroundColor(Color.parseColor("#99eea135"))
            binding.ivSelectIconForever.setImageResource(R.drawable.ic_select_card_selector)
            // TextView.setTextSize with a plain float is in sp units.
            binding.tvCountdown.textSize = 10f
        }

        // This runs after both coupon branches and after updateCouponVisibility, so a disabled
        // coupon hides every festival and coupon view that was just made VISIBLE.
        if (!couponEnabled) {
            binding.clCoupon.visibility = View.GONE
            binding.llCouponCountdownTips.visibility = View.GONE
            binding.tvForeverBottomTips.visibility = View.GONE
            binding.cl2025NationalDay.visibility = View.GONE
            binding.cl2025NewYearDay.visibility = View.GONE
            binding.cl2026SpringFestival.visibility = View.GONE
            binding.cl2026LabourDay.visibility = View.GONE
            binding.iv2025NewyearDeco.visibility = View.GONE
            binding.iv2026SpringFestivalDeco.visibility = View.GONE
            binding.iv2026LabourDayDeco.visibility = View.GONE
        }
        // The national day coupon tip is hidden on every refresh, whatever the festival state.
        binding.tvTipNationalDayCoupon.visibility = View.GONE

        // 去水印卡片只在指定来源页展示
        // The card is offered while photos still get the watermark (as the album's
        // remove-watermark offer checks through MessageHelper.isConfigEnabled).
        val watermarkCardVisibility = if (ConfigManager2.isWatermarkRequired()) {
            val pageInfo = pageContext.enterInfo
            if (!pageInfo.isDefault()) {
                val from = pageInfo.pageId
                if (from != "相机页_付费保存页"
                    && from != "相机_拍摄页" && from != "首页"
                    && from != "设置页内购卡片") {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            } else {
                View.VISIBLE
            }
        } else {
            View.GONE
        }
        binding.rlTabWithoutWatermark.visibility = watermarkCardVisibility

        // The confirm dialog view receives its data from the context and updates inside the root
        // on every refresh.
        val confirmData = pageContext.confirmDialogData
        tipsController.data = confirmData
        tipsController.updateView(binding.root)

        hesitateDialogController.presenter = pageContext.hesitateDecider
        val root = binding.root
        val presenter = hesitateDialogController.presenter
        if (presenter != null) {
            // An unregistered presenter means the dialog must not show, so any inflated view is
            // removed and the binding cleared. The next registered refresh then inflates it fresh.
            if (!presenter.registered) {
                val hesitateBinding = hesitateDialogController.binding
                if (hesitateBinding != null) {
                    root.removeView(hesitateBinding.root)
                    hesitateDialogController.binding = null
                }
            } else if (hesitateDialogController.binding == null) {
                // attachToRoot is true, so the dialog is added to root here. The non-null binding
                // stops later refreshes from inflating it a second time.
                val hesitateBinding = PagePurchaseHesitateDialogViewBinding.inflate(LayoutInflater.from(root.context), root, true)
                hesitateDialogController.binding = hesitateBinding
                val currentPresenter = hesitateDialogController.presenter
                if (currentPresenter != null) {
                    // The click handlers capture the presenter present at inflate time. A
                    // different presenter assigned later is not seen until the dialog is removed
                    // and inflated again.
                    hesitateBinding.ivCancel.setOnClickListener { currentPresenter.close() }
                    hesitateBinding.clPayContinue.setOnClickListener { currentPresenter.onContinueClick() }
                    val content = String.format(
                        root.context.getString(R.string.purchase_hesitate_content),
                        GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_a")
                    )
                    val highlight1 = root.context.getString(R.string.purchase_hesitate_highlight_1)
                    val highlightPrice = String.format(
                        root.context.getString(R.string.purchase_hesitate_highlight_price),
                        GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_forever_a")
                    )
                    val highlight2 = root.context.getString(R.string.purchase_hesitate_highlight_2)
                    // indexOf returns -1 when a highlight is missing, and max turns that into 0. A
                    // missing highlight therefore colours the first highlight-length characters of
                    // the content.
                    val start1 = max(content.indexOf(highlight1), 0)
                    val startPrice = max(content.indexOf(highlightPrice), 0)
                    val start2 = max(content.indexOf(highlight2), 0)
                    val span1 = ForegroundColorSpan(Color.parseColor("#eea135"))
                    val spanPrice = ForegroundColorSpan(Color.parseColor("#eea135"))
                    val span2 = ForegroundColorSpan(Color.parseColor("#eea135"))
                    val builder = SpannableStringBuilder()
                    builder.append(content)
                    // Each span runs from the highlight's start for its full length. For example,
                    // a match at 5 with length 3 colours characters 5 to 7.
                    builder.setSpan(span1, start1, highlight1.length + start1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    builder.setSpan(spanPrice, startPrice, highlightPrice.length + startPrice, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    builder.setSpan(span2, start2, highlight2.length + start2, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    hesitateBinding.tvContent.text = builder
                    hesitateBinding.tvPayRealPrice.text = String.format(
                        root.context.getString(R.string.purchase_hesitate_pay_real_price),
                        GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText("relens_monthly")
                    )
                    // Font size is set in sp after the text is in place.
                    hesitateBinding.tvContent.textSize = 14f
                }
            }
        }

        mibeTroController.state = pageContext.vipPurchaseState
        val vipRoot = binding.root
        val vipState = mibeTroController.state
        // A pending state with no binding inflates the VIP upgrade view. A state that is not
        // pending, or null, removes any inflated view.
        if (vipState != null && vipState.pending) {
            // A user with an active camera benefit or a valid vip record does not get the upgrade
            // view. The pending flag is cleared instead, and a SCALE event is dispatched through
            // the state's page context.
            if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
                // 已是会员，关闭弹窗
                val currentState = mibeTroController.state
                if (currentState != null && currentState.pending) {
                    currentState.pending = false
                    currentState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
            } else {
                if (mibeTroController.binding == null) {
                    // Inflated into root only once; the binding check above keeps later refreshes
                    // from adding a second copy.
                    val vipBinding = PageEditMibeTroView2Binding.inflate(LayoutInflater.from(vipRoot.context), vipRoot, true)
                    mibeTroController.binding = vipBinding
                    vipBinding.tvUpgrade.setText(R.string.vip_feature_upgrade)
                    vipBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
                    vipBinding.rvItem.adapter = mibeTroController.MibeTroAdapter()
                    // A CenterLayoutManager built with 0 lays out the VIP item list.
                    vipBinding.rvItem.layoutManager = CenterLayoutManager(0)
                    vipBinding.ivCancel.setOnClickListener { mibeTroController.onClick(it) }
                    vipBinding.root.setOnClickListener { mibeTroController.onClick(it) }
                    vipBinding.tvUpgrade.setOnClickListener { mibeTroController.onClick(it) }
                    vipBinding.clContent.setOnClickListener { mibeTroController.onClick(it) }
                }
                // The list is rebound on every pending refresh; binding is non-null here because
                // it was either already set or assigned just above.
                mibeTroController.binding!!.rvItem.adapter?.notifyDataSetChanged()
            }
        } else {
            val vipBinding = mibeTroController.binding
            if (vipBinding != null) {
                vipRoot.removeView(vipBinding.root)
                mibeTroController.binding = null
            }
        }

        // Only events carrying this extra move the pager, jumping it to the selectedPosition kept
        // in the context.
        val tag = event.getExtraInfoAs(Any::class.java, "EVENT_INCREASE_BANNER_POSITION")
        if (tag != null) {
            binding.vpTestVersionB.currentItem = pageContext.selectedPosition
        }

    }

    /**
     * Resume and stop are forwarded to the context, which owns the page's lifecycle state.
     */
    override fun onResume() {
        super.onResume()
        pageContext.onResumePage()
    }

    override fun onStop() {
        super.onStop()
        pageContext.onHidePage()
    }

    companion object {

        /**
         * Maps each clicked view to an action by identity against the binding. Every listener that
         * calls this is attached after binding is inflated.
         */
        @JvmStatic
        fun handleClick(activity: PurchaseActivity, view: View) {
            // A click can arrive while pageContext is unset only if onCreate finished early; in
            // that case the click is ignored.
            if (!activity::pageContext.isInitialized) return
            val manager = activity.pageContext
            if (view == activity.binding.ivBtnBack) {
                manager.finishPage()
            } else if (view == activity.binding.rlTabMonthly) {
                manager.setTabOne()
            } else if (view == activity.binding.rlTabYearly) {
                manager.setTabTwo()
            } else if (view == activity.binding.btnContinue) {
                // The flag is reset before each purchase attempt from this button.
                PurchasePageContext.dialogShown = false
                // "relens_monthly" is kept as the product for any pageMode outside 1 to 4.
                var productId = "relens_monthly"
                // Modes map as follows: 1 to relens_monthly, 2 to the context's default goods id,
                // 4 to relens_dewatermark. Mode 3 maps to relens_forever_b with the coupon on and
                // CouponManager.state 1, or to relens_forever_2 otherwise.
                when (manager.pageMode) {
                    1 -> {
                        productId = "relens_monthly"
                    }

                    4 -> {
                        productId = "relens_dewatermark"
                    }

                    2 -> {
                        productId = manager.defaultGoodsId()
                    }

                    3 -> {
                        val couponState = CouponManager.instance.state
                        productId = if (manager.useCoupon && couponState == 1) "relens_forever_b" else "relens_forever_2"
                    }
                }

                // While a purchase is awaited, further taps do nothing. The new flag is whatever
                // PayManager.purchase returns, and the later refresh shows the loading mask from
                // it.
                if (!manager.awaitingPurchase) {
                    manager.awaitingPurchase = (PayManager.Holder.instance.purchase(manager.activity, productId))
                    manager.dispatchEvent(Event.EventPresets.SCALE)
                }
            } else if (view == activity.binding.tvLinkPrivacyPolicy) {
                // Only one web detail page may exist at a time. The privacy policy, terms of use
                // and VIP agreement links pass 1, 0 and 4 to WebDetailPageContext.
                if (manager.pageManager.hasPage(WebDetailPageContext::class.java)) {
                    return
                } else {
                    WebDetailPageContext(manager.pageManager, 1).showThisPage()
                }
            } else if (view == activity.binding.tvLinkRestorePurchase) {
                // The purchase restore flow (the page hub's RestoreFlowController), finishing with
                // the WeChat-bound check of TuneEditTask 7, as the page's return does.
                manager.viewUpdateHub.alignHandler.start(TuneEditTask(manager, 7))
            } else if (view == activity.binding.tvLinkTermsOfUse) {
                if (manager.pageManager.hasPage(WebDetailPageContext::class.java)) {
                    return
                } else {
                    WebDetailPageContext(manager.pageManager, 0).showThisPage()
                }
            } else if (view == activity.binding.tvLinkVipAgreement) {
                if (manager.pageManager.hasPage(WebDetailPageContext::class.java)) {
                    return
                } else {
                    WebDetailPageContext(manager.pageManager, 4).showThisPage()
                }
            } else if (view == activity.binding.tvPleaseLoginFirst) {
                // A fresh sequence number is stored on the context and passed to the WeChat login
                // request.
                manager.selectedGroupItemId = WxLoginManager.nextSequence()
                WxLoginManager.Holder.instance.requestLogin(false, manager.selectedGroupItemId)
            } else if (view == activity.binding.rlTabForever) {
                manager.setTabNone()
            } else if (view == activity.binding.btnFloatBtn) {
                // Same purchase path as btnContinue, with the same product mapping and the same
                // awaitingPurchase guard.
                PurchasePageContext.dialogShown = false
                var productId = "relens_monthly"
                when (manager.pageMode) {
                    1 -> {
                        productId = "relens_monthly"
                    }

                    4 -> {
                        productId = "relens_dewatermark"
                    }

                    2 -> {
                        productId = manager.defaultGoodsId()
                    }

                    3 -> {
                        val couponState = CouponManager.instance.state
                        productId = if (manager.useCoupon && couponState == 1) "relens_forever_b" else "relens_forever_2"
                    }
                }

                if (!manager.awaitingPurchase) {
                    manager.awaitingPurchase = (PayManager.Holder.instance.purchase(manager.activity, productId))
                    manager.dispatchEvent(Event.EventPresets.SCALE)
                }
            } else if (view == activity.binding.tvOtherPlan) {
                activity.binding.scrollView.scrollTo(0, 0)
            } else if (view == activity.binding.llMoreFeatureBtn) {
                // Smooth-scrolls to the feature banner's top offset within its parent.
                val top = activity.binding.llFeatureBanner.top
                // 平滑滚动到功能介绍区域
                val scrollView = activity.binding.scrollView
                scrollView.smoothScrollTo(0, top)
            } else if (view == activity.binding.rlTabWithoutWatermark) {
                // This card always buys the watermark removal product, whatever pageMode is.
                if (!manager.awaitingPurchase) {
                    manager.awaitingPurchase = (PayManager.Holder.instance.purchase(manager.activity, "relens_dewatermark"))
                    manager.dispatchEvent(Event.EventPresets.SCALE)
                }
            } else if (view == activity.binding.ivPremiumFeatureDetailBack) {
                manager.dispatchEvent(Event.EventPresets.SCALE)
            } else if (view == activity.binding.llCouponCountdownTips) {
                // The coupon toggle only flips the flag. The SCALE event that follows is how the
                // displayed prices and product choice pick up the change.
                manager.useCoupon = !manager.useCoupon
                manager.dispatchEvent(Event.EventPresets.SCALE)
            } else if (view == activity.binding.clMonthlyItem) {
                manager.setTabOne()
            } else if (view == activity.binding.clYearlyItem) {
                manager.setTabTwo()
            } else if (view == activity.binding.clForeverItem) {
                manager.setTabNone()
            } else if (view == activity.binding.ivTopBannerB) {
                manager.finishPage()
            } else if (view == activity.binding.vQuitPage) {
                manager.finishPage()
            } else if (view == activity.binding.cl2025NationalDay || view == activity.binding.cl2025NewYearDay
                || view == activity.binding.cl2026SpringFestival || view == activity.binding.cl2026LabourDay) {
                manager.useCoupon = !manager.useCoupon
                manager.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
