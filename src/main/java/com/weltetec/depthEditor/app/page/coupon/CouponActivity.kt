/*
 * Shows the user's coupon list and a pay button whose look and price text depend on which
 * promotion is active. onCreate fetches the CouponPageContext from the navigator. If a coupon of
 * one of the listed types is still unexpired, it also starts a one-second Timer that runs
 * CouponRefreshTask. The layout is inflated only when the first event of type 1 or 2 reaches
 * onReceiveEvent. Every event after that re-evaluates the pay button, rebuilds the CouponAdapter
 * from CouponManager's coupons and passes the event on to the dialog container. The adapter maps
 * each coupon's type to one of five card layouts and reads expiry, label and price state from the
 * shared page context while binding.
 */
package com.weltetec.depthEditor.app.page.coupon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navbar.BasePageActivity
import app.context.DateUtils2
import app.config.coupon.CouponManager
import app.entitlement.GoodsInfoManager
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.base.PageNavigator
import app.events.PayManager
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.coupon.bean.Coupon
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.config.NewYearPromo
import com.weltetec.depthEditor.app.serviceManager.config.PromotionConfig
import com.weltetec.depthEditor.app.serviceManager.config.SpringFestivalPromo
import com.weltetec.depthEditor.databinding.ActivityCouponBinding
import com.weltetec.depthEditor.databinding.RecycleItemCoupon2025NationalBinding
import com.weltetec.depthEditor.databinding.RecycleItemCoupon2025NewyearBinding
import com.weltetec.depthEditor.databinding.RecycleItemCoupon2026LabourDayBinding
import com.weltetec.depthEditor.databinding.RecycleItemCoupon2026SpringFestivalBinding
import com.weltetec.depthEditor.databinding.RecycleItemCouponBinding
import java.util.Locale
import java.util.Timer

/**
 * Keeps no coupon data of its own: CouponManager, the page context and the pay and entitlement
 * managers are read on each event, so the screen reflects their state when that event arrives.
 */
class CouponActivity : BasePageActivity() {

    /**
     * Set in onCreate from the page the navigator holds. onViewClick, onBackPressed, onResume and
     * onReceiveEvent read it with !!, so they rely on onCreate having found it.
     */
    var pageContext: CouponPageContext? = null
    /**
     * Stays null until onReceiveEvent gets an event of type 1 or 2. Click handling and list setup
     * assume it has been inflated by then.
     */
    var binding: ActivityCouponBinding? = null

    /**
     * Replaced with a fresh instance on every event that finds usable coupons.
     */
    var adapter: CouponAdapter? = null

    /**
     * Holds the countdown timer started in onCreate. onDestroy cancels and clears it so its thread
     * stops with the activity.
     */
    var updateTimer: Timer? = null
    /**
     * Index in CouponManager's list of the coupon that started the timer, or -1 when no timer was
     * started.
     */
    var couponIndex = -1

    companion object {

        /**
         * Position of the only common coupon card that can show the expiring-soon tip;
         * onBindViewHolder compares the bound position with it.
         */
        const val initialIndex = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val navigator = PageNavigator.Holder.instance
        // Without a navigator the page context cannot be found, so the activity closes at once and
        // skips timer setup.
        if (navigator == null) {
            finish()
            return
        }
        pageContext = navigator.findPage(CouponPageContext::class.java)
        // Binds this activity and any saved state to the page context. onReceiveEvent and the
        // adapter later read its flags, such as newYearExpired and showLabel.
        pageContext?.bindActivity(this, savedInstanceState)

        // Guards against scheduling a second timer if one already exists.
        if (updateTimer == null) {
            // Start the countdown refresh for the first unexpired promotion coupon.
            CouponManager.getInstance().coupons.forEachIndexed { index, coupon ->
                if (coupon.type in listOf(8, 9, 10, 11, 13, 14, 15, 16)) {
                    // A coupon qualifies only if its type is in the list and DateUtils2 reports
                    // its validTime as not yet expired; expired coupons of those types are
                    // skipped.
                    if (!DateUtils2.isExpiredDate(coupon.validTime)) {
                        couponIndex = index
                        updateTimer = Timer("updateTimeTimer")
                        // Runs CouponRefreshTask at once and then every 1000 ms on the Timer's own
                        // background thread, not on the main thread.
                        updateTimer!!.schedule(CouponRefreshTask(this), 0, 1000)
                        // Returning here leaves onCreate after the first match, so at most one
                        // timer is created and couponIndex names the earliest qualifying coupon.
                        return
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops future runs of the refresh task; the field is then cleared so a later
        // null check sees no timer.
        updateTimer?.let {
            it.cancel()
        }
        updateTimer = null
    }

    /**
     * Matches the clicked view by identity against three binding fields; a view that matches none
     * of them is ignored.
     */
    fun onViewClick(view: View) {
        when (view) {
            binding!!.ivBack -> {
                pageContext!!.finish()
            }
            binding!!.llPayBtn -> {
                val p = pageContext!!
                // isPurchasing blocks a second purchase request while one is outstanding. The flag
                // takes the boolean that PayManager.purchase returns, so a call returning false
                // leaves the button usable again.
                if (!p.isPurchasing) {
                    val activity = p.getActivity()
                    if (activity != null) {
                        // purchaseGoodsId() on the page context decides which goods id is bought.
                        p.isPurchasing = PayManager.Holder.instance.purchase(activity, p.purchaseGoodsId())
                    }
                }
            }
            // Opens the usage tips page through the shared navigator instance.
            binding!!.rlHowToUse -> {
                CouponTipPageContext(PageNavigator.Holder.instance).showThisPage()
            }
        }
    }

    /**
     * Closing is delegated to the page context instead of the default back handling.
     */
    override fun onBackPressed() {
        pageContext!!.finish()
    }

    /**
     * Each received event refreshes the whole screen: the pay button, the coupon list and the
     * dialog container.
     */
    override fun onReceiveEvent(event: Event) {
        // Inflation happens once: only an event of type 1 or 2 can create the binding, and later
        // events reuse it.
        if ((event.type == 1 || event.type == 2) && binding == null) {
            binding = ActivityCouponBinding.inflate(layoutInflater)
            setContentView(binding!!.root)

            // All three click listeners route to onViewClick, which compares the clicked view with
            // the binding's fields.
            binding?.let {
                it.llPayBtn.setOnClickListener { v -> onViewClick(v) }
                it.ivBack.setOnClickListener { v -> onViewClick(v) }
                it.rlHowToUse.setOnClickListener { v -> onViewClick(v) }
            }
        }
        // The pay button shows when at least one coupon is not valid or any of the four promotion
        // flags is false. It also needs the camera benefit to be inactive and the user to have no
        // VIP. For example, with every coupon valid and all four flags true, the left side is
        // false and the button is hidden.
        binding?.let {b->
            pageContext?.let {p->
                b.llPayBtn.isVisible =
                    (!CouponManager.getInstance().allCouponsValid() || !p.nationalExpired|| !p.newYearExpired || !p.springFestivalExpired || !p.labourDayExpired)
                            && !NewUserBenefitManager.isCameraBenefitActive() && !VipChecker.VipCheckerHolder.INSTANCE.hasVip()
                // The three locals below hold the negation of the page context flags, so the
                // newYearExpired branch, for example, runs when p.newYearExpired is false.
                val inState18 = CouponManager.getInstance().isState18
                val newYearExpired = !p.newYearExpired
                val springFestivalExpired = !p.springFestivalExpired
                val labourDayExpired = !p.labourDayExpired
                // Branches are checked in order, so state 18 wins over any promotion. With
                // isState18 false, p.newYearExpired true and p.springFestivalExpired false, the
                // spring festival look is used whatever the labour day flag says.
                when {
                    inState18 -> {
                        b.llPayBtn.setBackgroundResource(R.drawable.shape_bg_coupon_pay)
                        b.tvPayPrice.text = getString(2131888502)
                        b.rlOriginalPrice.isVisible = false
                    }
                    newYearExpired -> {
                        b.llPayBtn.setBackgroundResource(R.drawable.shape_bg_coupon_pay_new_year)
                        b.tvPayPrice.text =
                            getString(R.string.timed_purchase_status_limited_particle)
                        b.rlOriginalPrice.isVisible = false
                    }
                    springFestivalExpired -> {
                        b.llPayBtn.setBackgroundResource(R.drawable.shape_bg_coupon_pay_spring)
                        b.tvPayPrice.text =
                            getString(R.string.timed_purchase_status_limited_particle)
                        b.rlOriginalPrice.isVisible = false
                    }

                    // Shows the total text of the relens_first_year goods, formatted into a string
                    // resource using the default locale.
                    labourDayExpired -> {
                        b.llPayBtn.setBackgroundResource(R.drawable.shape_bg_coupon_pay_29_9)
                        b.tvPayPrice.text = String.format(
                            getString(R.string.priviliges_total_last_payment_price),
                            GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE
                                .getTotalText("relens_first_year")
                        )
                        b.rlOriginalPrice.isVisible = false
                    }
                    else -> {
                        // Fallback look. The price comes from relens_forever_2 when all coupons
                        // are valid and from relens_forever_b otherwise, and Locale.US fixes the
                        // number formatting.
                        b.llPayBtn.setBackgroundResource(R.drawable.shape_bg_coupon_pay_429)
                        val currPriceText = String.format(
                            Locale.US, getString(R.string.coupon_purchase_price),
                            if (CouponManager.getInstance().allCouponsValid())
                                GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE
                                    .getTotalText("relens_forever_2")
                            else
                                GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE
                                    .getTotalText("relens_forever_b")
                        )
                        b.tvPayPrice.text = currPriceText
                        // Only this fallback look can show the original price, and only when the
                        // page context's showOriginalPrice asks for it.
                        b.rlOriginalPrice.isVisible = p.showOriginalPrice
                    }
                }
            }
        }
        val couponManager = CouponManager.getInstance()
        // During promotions the purchase check for promotion goods decides whether coupons are still usable.
        val noCoupons = couponManager.coupons.isEmpty() ||
                // Pro is the "vip" item, the one item the records keep; promotion goods are bought
                // as the same item.
                if (!couponManager.isState18 && !couponManager.isNewYearPromo && !couponManager.isSpringFestivalPromo && !couponManager.isLabourDayPromo)
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                else
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        // noCoupons is true when the list is empty or the vip item check returns true. In that
        // case the empty placeholder replaces the list.
        if (!noCoupons) {
            binding!!.rlCoupons.visibility = View.VISIBLE
            binding!!.rlNoCoupons.visibility = View.GONE
            // A new adapter is built on each event and reads CouponManager's list directly.
            adapter = CouponAdapter()
            adapter!!.coupons = couponManager.coupons
            val layoutManager = LinearLayoutManager(this)
            layoutManager.orientation = RecyclerView.VERTICAL
            binding!!.rvCoupons.setAdapter(adapter)
            // Removing the item animator keeps the full rebind triggered by notifyDataSetChanged
            // from animating.
            binding!!.rvCoupons.setItemAnimator(null)
            binding!!.rvCoupons.setLayoutManager(layoutManager)
            adapter!!.notifyDataSetChanged()
        } else {
            binding!!.rlCoupons.visibility = View.GONE
            binding!!.rlNoCoupons.visibility = View.VISIBLE
        }
        // The dialog container first receives the page context's restore state and then the event,
        // in that order.
        binding!!.jalneZoFlowDialogContainer.setState(pageContext!!.restoreState)
        binding!!.jalneZoFlowDialogContainer.updateSections(event)
    }

    /**
     * Notifies the page context each time the activity returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        pageContext!!.onResumePage()
    }

    /**
     * Declared inner so binding code can read the activity's pageContext, resources and getString.
     */
    inner class CouponAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The four promotion view types use values other than 0, which is the view type of the
         * common card.
         */
        val nationalViewType: Int = 11

        val newYearViewType: Int = 12

        val springFestivalViewType: Int = 13

        val labourDayViewType: Int = 14

        /**
         * Must be set before the adapter is attached, because getItemCount dereferences it with
         * !!.
         */
        var coupons: List<Coupon>? = null

        /**
         * Example: coupon type 15 gives view type 13 and the spring festival card, and type 13
         * gives 11, the national card. Any other type, or an empty list, gives 0 and the common
         * card.
         */
        override fun getItemViewType(position: Int): Int {
            if (coupons.isNullOrEmpty()) {
                return 0
            }
            val currCoupon = coupons?.get(position)
            return when {
                currCoupon != null && currCoupon.type == 13 -> {
                    nationalViewType
                }
                currCoupon != null && currCoupon.type == 14 -> {
                    newYearViewType
                }
                currCoupon != null && currCoupon.type == 15 -> {
                    springFestivalViewType
                }
                currCoupon != null && currCoupon.type == 16 -> {
                    labourDayViewType
                }

                else -> {
                    0
                }
            }
        }

        override fun getItemCount(): Int {
            return coupons!!.size
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {

            // Each branch inflates its own binding class without attaching it to the parent;
            // RecyclerView attaches the item view itself.
            return when (viewType) {
                nationalViewType -> {
                    return NationalCouponViewHolder(
                        RecycleItemCoupon2025NationalBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                newYearViewType -> {
                    return NewYearCouponViewHolder(
                        RecycleItemCoupon2025NewyearBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                springFestivalViewType -> {
                    return SpringFestivalCouponViewHolder(
                        RecycleItemCoupon2026SpringFestivalBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                labourDayViewType -> {
                    return LabourDayCouponViewHolder(
                        RecycleItemCoupon2026LabourDayBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
                else -> {
                    return CommonCouponViewHolder(
                        RecycleItemCouponBinding.inflate(
                            LayoutInflater.from(parent.context), parent, false
                        )
                    )
                }
            }
        }

        /**
         * The branch is chosen by holder class, which follows the view type returned by
         * getItemViewType for this position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is CommonCouponViewHolder -> {
                    // The elvis return skips binding if the list holds null at this position.
                    val coupon = coupons!![position] ?: return
                    // Destructures the coupon, taking its second and third components as code and
                    // validTime.
                    val (_, code, validTime) = coupon
                    val bind = holder.binding
                    bind.clCoupons.setBackgroundResource(R.drawable.bg_coupons)
                    // The price text is a fixed string passed into the coupon_price format, not
                    // read from goods info.
                    bind.tvPurchasePrice.text = String.format(Locale.US, getString(R.string.coupon_price), "230\u5143")
                    bind.tvPurchaseValidTime.text = String.format(Locale.US, getString(R.string.coupon_valid_time), validTime)
                    bind.tvSpecialOffer1.isVisible = true
                    bind.tvSpecialOffer2.isVisible = true
                    bind.tvSpecialOffer1.setTextSize(20f)
                    // The tip row is made visible first and then either filled or hidden again in
                    // the branches below.
                    val hasExpired = DateUtils2.isExpiredDate(validTime)
                    bind.clExpiringTips.visibility = View.VISIBLE
                    if (hasExpired) {
                        bind.tvExpiringTips.setText(R.string.coupon_expired)
                    } else if (position == CouponActivity.initialIndex) {
                        // validTime is parsed with the pattern yyyy.MM.dd, and only the card at
                        // initialIndex computes days left. If daysUntilDate returns 6 or less the
                        // tip reads expiring soon; at 7 the whole tip row is hidden.
                        val days = DateUtils2.daysUntilDate(
                            DateUtils2.parseDate(
                                validTime,
                                "yyyy.MM.dd"
                            )
                        )
                        if (days <= 6) {
                            bind.tvExpiringTips.setText(R.string.coupon_expiring_soon)
                        } else {
                            bind.clExpiringTips.setVisibility(View.GONE)
                        }
                    } else {
                        bind.clExpiringTips.setVisibility(View.GONE)
                    }
                    // The container's selected state mirrors expiry: it is true only for expired
                    // cards.
                    bind.clContainer.isSelected = hasExpired
                }
                is NewYearCouponViewHolder -> {
                    // If the page context is null, nothing is set on this card.
                    pageContext?.let {p->
                        val showLabel: Boolean = p.showLabel
                        with(holder.binding) {
                            // showLabel toggles the same six label, discount and time views on
                            // both the active and the expired halves.
                            tvCouponLabel.isVisible = showLabel
                            tvCouponLabelExpired.isVisible = showLabel
                            tvCouponOff.isVisible = showLabel
                            tvTimeLeft.isVisible = showLabel
                            tvCouponOffExpired.isVisible = showLabel
                            tvTimeLeftExpired.isVisible = showLabel
                            if (p.newYearExpired ) {
                                // INVISIBLE rather than GONE keeps the hidden half's space in the
                                // layout while the expired half is shown.
                                clCoupons.visibility = View.INVISIBLE
                                clCouponsExpired.isVisible = true
                                tvTimeLeftExpired.setText(R.string.coupon_expired)
                                tvCouponOffExpired.text = String.format("\u7acb\u51cf%s", "\uffe520")
                            } else {
                                clCouponsExpired.visibility = View.INVISIBLE
                                clCoupons.isVisible = true
                                // The time text formats a numeric string resource with the
                                // validTime of NewYearPromo's coupon, or with empty text when
                                // there is none.
                                tvTimeLeft.text = String.format(
                                    resources.getString(2131887164),
                                    NewYearPromo.getPromoCoupon()?.validTime ?: ""
                                )
                                holder.binding.tvCouponOff.text = String.format("\u7acb\u51cf%s", "\uffe520")
                            }
                        }
                    }

                }
                is SpringFestivalCouponViewHolder -> {
                    // Same handling as the new year card, driven by p.springFestivalExpired and by
                    // SpringFestivalPromo's coupon for the date.
                    pageContext?.let {p->
                        val showLabel: Boolean = p.showLabel
                        with(holder.binding) {
                            tvCouponLabel.isVisible = showLabel
                            tvCouponLabelExpired.isVisible = showLabel
                            tvCouponOff.isVisible = showLabel
                            tvTimeLeft.isVisible = showLabel
                            tvCouponOffExpired.isVisible = showLabel
                            tvTimeLeftExpired.isVisible = showLabel
                            if (p.springFestivalExpired) {
                                clCoupons.visibility = View.INVISIBLE
                                clCouponsExpired.isVisible = true
                                tvTimeLeftExpired.setText(R.string.coupon_expired)
                                tvCouponOffExpired.text = String.format("\u7acb\u51cf%s", "\uffe520")
                            } else {
                                clCouponsExpired.visibility = View.INVISIBLE
                                clCoupons.isVisible = true
                                tvTimeLeft.text = String.format(
                                    resources.getString(2131887164),
                                    SpringFestivalPromo.getPromoCoupon()?.validTime ?: ""
                                )
                                holder.binding.tvCouponOff.text = String.format("\u7acb\u51cf%s", "\uffe520")
                            }
                        }
                    }

                }
                is LabourDayCouponViewHolder -> {
                    pageContext?.let {p->
                        val showLabel: Boolean = p.showLabel
                        with(holder.binding) {
                            tvCouponLabel.isVisible = showLabel
                            tvCouponLabelExpired.isVisible = showLabel
                            tvCouponOff.isVisible = showLabel
                            tvTimeLeft.isVisible = showLabel
                            tvCouponOffExpired.isVisible = showLabel
                            tvTimeLeftExpired.isVisible = showLabel
                            // The labour day card takes its discount text from
                            // PromotionConfig.getPromotionTitle() instead of a fixed string.
                            if (p.labourDayExpired) {
                                // The expired half of this card also shows the promotion title as
                                // its discount text.
                                clCoupons.visibility = View.INVISIBLE
                                clCouponsExpired.isVisible = true
                                tvTimeLeftExpired.setText(R.string.coupon_expired)
                                tvCouponOffExpired.text = PromotionConfig.getPromotionTitle()
                            } else {
                                clCouponsExpired.visibility = View.INVISIBLE
                                clCoupons.isVisible = true
                                // Unlike the other promotion cards, this time text uses a
                                // different numeric string resource, and it takes its date from
                                // PromotionConfig.findCoupon().
                                tvTimeLeft.text = String.format(
                                    resources.getString(2131887111),
                                    PromotionConfig.findCoupon()?.validTime ?: ""
                                )
                                holder.binding.tvCouponOff.text = PromotionConfig.getPromotionTitle()
                            }
                        }
                    }

                }

                is NationalCouponViewHolder -> {
                    // Uses the same layout switching as the other promotion cards, keyed on
                    // p.nationalExpired. Both discount texts come from
                    // PromotionConfig.getPromotionTitle() and the time from
                    // PromotionConfig.findCoupon().
                    pageContext?.let {p->
                        val showLabel: Boolean = p.showLabel
                        with(holder.binding) {
                            tvCouponLabel.isVisible = showLabel
                            tvCouponLabelExpired.isVisible = showLabel
                            tvCouponOff.isVisible = showLabel
                            tvTimeLeft.isVisible = showLabel
                            tvCouponOffExpired.isVisible = showLabel
                            tvTimeLeftExpired.isVisible = showLabel
                            if (p.nationalExpired) {
                                clCoupons.visibility = View.INVISIBLE
                                clCouponsExpired.isVisible = true
                                tvTimeLeftExpired.setText(R.string.coupon_expired)
                                tvCouponOffExpired.text = PromotionConfig.getPromotionTitle()
                            } else {
                                clCouponsExpired.visibility = View.INVISIBLE
                                clCoupons.isVisible = true
                                tvTimeLeft.text = String.format(
                                    resources.getString(2131887164),
                                    PromotionConfig.findCoupon()?.validTime ?: ""
                                )
                                holder.binding.tvCouponOff.text = PromotionConfig.getPromotionTitle()
                            }
                        }
                    }

                }
            }
        }

        /**
         * Each holder keeps only its view binding, which onBindViewHolder fills in; being inner,
         * it belongs to one adapter instance.
         */
        inner class CommonCouponViewHolder(val binding: RecycleItemCouponBinding) : RecyclerView.ViewHolder(binding.root)
        inner class NewYearCouponViewHolder(val binding: RecycleItemCoupon2025NewyearBinding) : RecyclerView.ViewHolder(binding.root)

        inner class NationalCouponViewHolder(val binding: RecycleItemCoupon2025NationalBinding) : RecyclerView.ViewHolder(binding.root)

        inner class SpringFestivalCouponViewHolder(val binding: RecycleItemCoupon2026SpringFestivalBinding) : RecyclerView.ViewHolder(binding.root)

        inner class LabourDayCouponViewHolder(val binding: RecycleItemCoupon2026LabourDayBinding) : RecyclerView.ViewHolder(binding.root)


    }

}
