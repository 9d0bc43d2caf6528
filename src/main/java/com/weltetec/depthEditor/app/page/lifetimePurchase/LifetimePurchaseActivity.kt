/*
 * Shows the lifetime purchase page, driven by a page context that onCreate looks up from the
 * navigator. The first event of type 1 or 2 inflates the layout, styles the titles, sets the
 * struck-through original price and discount subtext, and wires click listeners to the context.
 * Every later event refreshes the price, the loading indicator and the original-price visibility
 * from the context's isActive, isReady and configEnabled. Resume and stop are forwarded to the
 * context, and back closes the page and dispatches a SCALE event.
 */
package com.weltetec.depthEditor.app.page.lifetimePurchase

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.View
import app.base.PageNavigator
import app.context.AppInfo
import app.entitlement.GoodsInfoManager
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.ServiceConfig
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext
import com.weltetec.depthEditor.databinding.ActivityLifetimePurchaseBinding

class LifetimePurchaseActivity : BasePageActivity() {

    private var binding: ActivityLifetimePurchaseBinding? = null
    lateinit var pageContext: LifetimePurchasePageContext
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if no LifetimePurchasePageContext is registered with the navigator; pageContext
        // must be set here before bindActivity or any callback uses it.
        pageContext = PageNavigator.Holder.instance.findPage(
            LifetimePurchasePageContext::class.java
        )!!
        pageContext.bindActivity(this, savedInstanceState)
    }

    override fun onReceiveEvent(event: Event) {
        // Only these two event types inflate the layout. Events that arrive before that find
        // binding null and skip both refresh blocks below.
        if (event.type == 1 || event.type == 2) {
            if (binding == null) {
                binding = ActivityLifetimePurchaseBinding.inflate(layoutInflater)
                setContentView(binding!!.getRoot())

                AppInfo.getAppContext()
                binding!!.tvVipAgreement.visibility = View.VISIBLE

                if (binding != null) {
                    // The gradient runs vertically from y=0 to the title's text size in pixels,
                    // and CLAMP keeps the end colour beyond it. The same shader is shared by both
                    // titles, and the root is invalidated so they redraw.
                    val linearGradient = LinearGradient(
                        0f,
                        0f,
                        0f,
                        binding!!.tvTitle2.paint.getTextSize(),
                        Color.parseColor("#FFE6C3"),
                        Color.parseColor("#D98816"),
                        Shader.TileMode.CLAMP
                    )
                    binding!!.tvTitle2.paint.setShader(linearGradient)
                    binding!!.tvTitle3.paint.setShader(linearGradient)
                    binding!!.getRoot().invalidate()

                    val totalText = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(
                        LifetimePurchasePageContext.getForeverProductId()
                    )
                    // When the formatted total equals the fixed original-price string, the
                    // original price is hidden; otherwise that string is shown with a
                    // strikethrough over its full length. The refresh blocks below reassign this
                    // visibility.
                    if (TextUtils.equals("\uffe5368", totalText)) {
                        binding!!.tvOriginalPrice.visibility = View.GONE
                    } else {
                        val originalPrice: Spannable = SpannableString("\uffe5368")
                        originalPrice.setSpan(
                            StrikethroughSpan(),
                            0,
                            originalPrice.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )
                        binding!!.tvOriginalPrice.setText(originalPrice)
                    }

                    // Fills the percentage into the format string: "relens_forever_a" gives "60%",
                    // "relens_forever_year" gives "80%", and any other product id gives "50%".
                    binding!!.tvForeverSub.setText(String.format(
                        getString(R.string.intro_subtext_forever_content),
                        if (TextUtils.equals(
                                LifetimePurchasePageContext.getForeverProductId(),
                                "relens_forever_a"
                            )) "60%"
                        else if (TextUtils.equals(
                                LifetimePurchasePageContext.getForeverProductId(),
                                "relens_forever_year"
                            )
                        ) "80%"
                        else "50%"
                    ))
                }

                // Listeners are attached only once, because this code runs only while binding was
                // still null.
                binding!!.ivBack.setOnClickListener { pageContext.closeActivity() }
                binding!!.clPurchase.setOnClickListener {
                    pageContext.togglePurchase()
                }
                binding!!.tvPrivacyPolicy.setOnClickListener {
                    launchPrivacyPolicyUrl(
                        this
                    )
                }
                binding!!.tvTermsOfUse.setOnClickListener { launchVipServiceAgreementUrl(this) }
                binding!!.tvVipAgreement.setOnClickListener { launchVipServiceAgreementUrl(this) }
                binding!!.llCouponTips.setOnClickListener { pageContext.toggleConfig() }

                // Debug builds only: a long press on the purchase button flips configEnabled.
                if (ServiceConfig.debug) binding!!.clPurchase.setOnLongClickListener {
                    pageContext.configEnabled = !pageContext.configEnabled
                    true
                }
            }
        }

        // Runs on every event once the layout exists. The coupon tips row is hidden each time,
        // while its selected state still follows isActive.
        if (binding != null) {
            binding!!.llCouponTips.visibility = View.GONE

            binding!!.tvPrice.text = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(
                LifetimePurchasePageContext.getForeverProductId()
            )
            binding!!.llCouponTips.setSelected(pageContext.isActive())
            binding!!.tvOriginalPrice.visibility =
                if (pageContext.isActive()) View.VISIBLE else View.GONE
            // The subtext is hidden only for the product id "relens_forever_2".
            binding!!.tvForeverSub.visibility =
                (if (LifetimePurchasePageContext.getForeverProductId() == "relens_forever_2") View.GONE else View.VISIBLE)
            binding!!.tvOriginalPrice.visibility = (if (pageContext.configEnabled
                && LifetimePurchasePageContext.getForeverProductId() != "relens_forever_2"
            ) View.VISIBLE else View.GONE)
        }
        if (binding != null) {
            binding!!.ivForeverPriceLoading.visibility =
                (if (pageContext.isReady()) View.GONE else View.VISIBLE)
            // This assignment runs last, so it decides the final original-price visibility. The
            // price must be ready, configEnabled must be true and the id must not be
            // "relens_forever_2". For example, a ready page with configEnabled and the id
            // "relens_forever_a" shows it, while a page that is not ready hides it along with
            // tvPrice and shows the loading indicator.
            binding!!.tvOriginalPrice.visibility = if (pageContext.isReady()
                && pageContext.configEnabled
                && LifetimePurchasePageContext.getForeverProductId() != "relens_forever_2"
            ) View.VISIBLE else View.GONE
            binding!!.tvPrice.visibility =
                (if (pageContext.isReady()) View.VISIBLE else View.GONE)
        }
    }

    /**
     * super is not called, so the default back handling does not run here; the page is closed
     * before the SCALE event is dispatched.
     */
    override fun onBackPressed() {
        pageContext.closeActivity()
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    override fun onResume() {
        super.onResume()
        // Lets the page context react each time the page becomes visible again.
        pageContext.onResumePage()
    }

    override fun onStop() {
        super.onStop()
        // Tells the page context the page is hidden whenever the activity stops.
        pageContext.onHidePage()
    }

    /** The privacy policy (web detail type 1). */
    private fun launchPrivacyPolicyUrl(activity: LifetimePurchaseActivity) =
        WebDetailPageContext(activity.pageContext.pageManager, 1).showThisPage()

    /** The VIP service agreement (web detail type 4). */
    private fun launchVipServiceAgreementUrl(activity: LifetimePurchaseActivity) =
        WebDetailPageContext(activity.pageContext.pageManager, 4).showThisPage()
}
