/*
 * Adds the vip banner and ad banner to the camera settings activity. Events of type 1 or 2 reread
 * whether original prices are shown. Then, whenever a page context is attached, the vip banner is
 * redrawn in one of three styles: an upgrade prompt for non-vip users, a forever-vip offer priced
 * from goods info for paid vip users, or a never-purchased style for vip users flagged as never
 * having been vip. refreshUi hides the ad banner for vip users and otherwise requests a new ad
 * through the splash launcher.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import android.view.View
import app.ads.SplashLauncher
import com.weltetec.depthEditor.R
import app.context.DateUtils2
import app.depth.mibetro.ViewActionClickListener
import app.entitlement.GoodsInfoManager
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import java.util.Date
import java.util.Locale

class CameraSettingActivity : BaseCameraSettingActivity() {
    /**
     * Starts true; only the paid-vip branch reads it, to show or hide the original price row.
     */
    var showOriginalPrice = true

    override fun bindClickListeners() {
        super.bindClickListeners()

        // The vip banner click goes to a listener built with this activity and kind 2.
        getBinding().rlVipBanner.setOnClickListener(ViewActionClickListener(this, 2))
    }

    override fun onReceiveEvent(event: Event) {
        super.onReceiveEvent(event)
        val `val` = event.type
        if (`val` == 1 || `val` == 2) {
            showOriginalPrice = ConfigManager2.getInstance().isPurchaseOriginalPriceShown
        }

        val presenter = this.pageContext
        // Without a page context the banner is not redrawn, though the price flag above may
        // already have been updated.
        if (presenter == null) {
            return
        }
        val isVip =
            NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        if (!isVip) {
            getBinding().ivUserIcon.setImageResource(R.drawable.camera_setting_vip)
            getBinding().tvVipType.setText(R.string.camera_setting_vip_upgrade_title)
            getBinding().tvUpgrade.setText(R.string.camera_setting_upgrade_title)
            getBinding().ivVipBannerBg.setImageResource(R.drawable.camera_setting_upgrade_vip_bg)
            getBinding().rlOriPrice.visibility = View.GONE
        } else if (CameraSettingPageContext.isPaidVipUser()) {
            getBinding().ivUserIcon.setImageResource(R.drawable.camera_setting_forevervip)
            getBinding().tvVipType.setText(R.string.camera_setting_vip_forever_title)
            val vipDays = DateUtils2.daysUntilDate(
                Date(
                    PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime(
                        "vip"
                    )
                )
            )
            // More than 35 days left until the vip expiry picks the yearly goods id: 40 days gives
            // relens_forever_year, 35 gives relens_forever_a.
            val goodsId =
                if (vipDays > 35) "relens_forever_year" else "relens_forever_a"
            val goodsInfo =
                GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(goodsId)
            getBinding().tvUpgrade.text = String.format(
                Locale.US,
                getString(R.string.camera_setting_forever_vip), goodsInfo
            )
            getBinding().ivVipBannerBg.setImageResource(R.drawable.camera_setting_upgrade_vip_bg)
            getBinding().rlOriPrice.visibility =
                if (showOriginalPrice) View.VISIBLE else View.GONE
        } else if (VipChecker.hasNeverBeenVip()) {
            getBinding().ivUserIcon.setImageResource(R.drawable.camera_setting_neverpurchased)
            getBinding().tvVipType.setText(R.string.camera_setting_vip_never_title)
            // Unlike the other branches, this one hides the upgrade text and shows the diamond
            // icon.
            getBinding().tvUpgrade.visibility = View.GONE
            getBinding().ivSvipDiamond.visibility = View.VISIBLE
            getBinding().rlOriPrice.visibility = View.GONE
            getBinding().ivVipBannerBg.setImageResource(R.drawable.camera_setting_never_vip_bg)
        }
    }

    override fun refreshUi() {
        val isVip: Boolean = NewUserBenefitManager.isCameraBenefitActive() ||
                PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        if (isVip) {
            // Vip users get a hidden, empty container, so a leftover ad view is removed as well as
            // hidden.
            getBinding().rlAdBanner.removeAllViews()
            getBinding().rlAdBanner.visibility = View.GONE
        } else {
            getBinding().rlAdBanner.visibility = View.VISIBLE
            // Cleared before the request so an earlier ad view does not sit beside the new one
            // that AdBannerListener adds.
            getBinding().rlAdBanner.removeAllViews()
            SplashLauncher.show(this, AdBannerListener(this))
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
