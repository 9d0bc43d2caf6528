/*
 * Settings-page membership banner that inflates one layout holding three alternative panels and,
 * on each refresh, shows exactly one of them based on the user's VIP status. For subscribers it
 * fills in the expiry date, a formatted price for a goods id chosen from the remaining days, and a
 * struck-through original price. The refreshConfig flag decides whether the original-price config
 * is read again.
 */
package com.weltetec.depthEditor.app.page.setting

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.databinding.PageSettingBannerViewBinding
import app.context.DateUtils2
import app.entitlement.GoodsInfoManager
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import java.text.SimpleDateFormat
import java.util.Date

class SettingBannerView(context: Context, attr: AttributeSet) :
    ConstraintLayout(context, attr) {
    val binding: PageSettingBannerViewBinding
    /**
     * Whether the struck-through original price may be shown; starts true and changes only when
     * refresh is called with refreshConfig set.
     */
    var discountPriceEnabled = true

    init {
        val view = View.inflate(context, R.layout.page_setting_banner_view, this)
        binding = PageSettingBannerViewBinding.bind(view)
    }

    fun refresh(refreshConfig: Boolean) {
        if (refreshConfig) {
            discountPriceEnabled = ConfigManager2.getInstance().isPurchaseOriginalPriceShown()
        }
        val binding = binding
        // All three panels are hidden first so that exactly one ends up visible whichever branch
        // runs.
        binding.clLifetimeVip.visibility = GONE
        binding.clSubscribeVip.visibility = GONE
        binding.clNotVip.visibility = GONE
        // The checks run in order: never-VIP wins over an active benefit or valid vip record, and
        // anything else falls to the not-VIP panel.
        if (VipChecker.hasNeverBeenVip()) {
            binding.clLifetimeVip.visibility = VISIBLE
        } else if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            binding.clSubscribeVip.visibility = VISIBLE

            binding.tvExpireDay.text = expireDate
            binding.tvBannerGetLifetime1.text = String.format(
                this.context.getString(R.string.purchase_page_banner_paid_tip_1),
                this.price
            )

            val spannableString = SpannableString(this.originalPrice)
            val strikethroughSpan = StrikethroughSpan()
            spannableString.setSpan(
                strikethroughSpan,
                0,
                spannableString.length,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
            binding.tvBannerGetLifetime2.text = spannableString
            binding.tvBannerGetLifetime2.visibility =
                if (discountPriceEnabled && goodsId != "relens_forever_2") VISIBLE else GONE
        }
        else{
            binding.clNotVip.visibility = VISIBLE
        }
    }

    private val expireDate: String
        get() {
            val time = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip")
            // Formats the vip expire time, taken by Date as epoch milliseconds, using the device's
            // default locale and time zone.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
            return simpleDateFormat.format(Date(time))
        }

    private val originalPrice: String
        get() = "￥368"

    private val goodsId: String
        get() {
            val time = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip")
            // More than 35 days left picks the yearly goods id, otherwise the other one; for
            // example 40 days gives relens_forever_year, while 35 gives relens_forever_a.
            return if (DateUtils2.daysUntilDate(Date(time)) > 35) "relens_forever_year" else "relens_forever_a"
        }

    private val price: String
        get() = GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(this.goodsId)


}
