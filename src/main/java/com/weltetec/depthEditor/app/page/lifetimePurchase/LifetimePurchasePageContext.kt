/*
 * Backs the lifetime purchase screen. It picks which forever product to sell from the remaining
 * VIP time, starts the purchase through PayManager, and reacts to billing events on the main
 * thread. onStartPage refreshes the original-price switch, registers for pay events and logs entry
 * analytics. togglePurchase arms awaitingVipUpdate, and onVipStateUpdate acts only on the first
 * event after a purchase that started. On success it shows a success dialog that closes the page.
 * It then reports analytics per product and per lifetimePurchasePageType, plus a user-behavior
 * report when the config allows it.
 */
package com.weltetec.depthEditor.app.page.lifetimePurchase

import analytics2.Analytics
import android.app.Activity
import android.content.Context
import app.tracking.UserBehaviorReporter
import app.tracking.UserBehaviorRequestFactory
import app.entitlement.GoodsInfoManager
import billing.BillingEvent
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehavior
import com.weltetec.depthEditor.app.serviceManager.statistics.bean.UserBehaviorRequest
import app.commonui.PurchaseSuccessDialog
import app.base.PageNavigator
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import pageevents.PageEventHub
import app.events.PayManager
import app.entitlement.PayRecordManager
import app.imageutils.CommonUtils
import app.context.DateUtils2
import app.beauty.preset.VipSupplier
import pool.Supplier2
import com.weltetec.depthEditor.app.page.Event
import java.util.Date

class LifetimePurchasePageContext(
    appContext: PageNavigator,
    val lifetimePurchasePageType: Int
) : BaseLifetimePurchasePageContext(appContext) {

    /**
     * Set from purchase's result and cleared by the next billing event. While it is false, billing
     * events are ignored, so events from purchases not started on this page show no dialog.
     */
    var awaitingVipUpdate = false
    /**
     * Only read here: when true, a successful purchase also logs the membership-page events,
     * including one suffixed with the bought product id.
     */
    var permanentPurchaseTracking = false
    var firstShow = true
    val closeEnabled = true

    /**
     * The back button and the back key close the page through this, while closeEnabled allows it.
     */
    fun closeActivity() {
        if (closeEnabled) finish()
    }

    // Refreshed from the remote config each time the page starts.
    var configEnabled = true

    /** Whether the coupon tip is chosen; the tip shows it selected and the original price beside it. */
    var couponChosen = false

    /** The coupon tip: flips the choice and redraws the page. */
    fun toggleConfig() {
        couponChosen = !couponChosen
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Reports the coupon choice as flipped by toggleConfig; it starts false.
     */
    fun isActive(): Boolean = couponChosen

    /** The purchase button: starts paying for the forever product; its billing event is awaited only if the pay started. */
    fun togglePurchase() {
        // The cast throws if the page has no activity attached. A false return leaves the page not
        // waiting, so no success dialog follows.
        awaitingVipUpdate = PayManager.Holder.instance.purchase(activity as Activity, getForeverProductId())
    }

    /** The forever product's price has arrived from the store, so the page shows it instead of the loading mark. */
    fun isReady(): Boolean =
        GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getTotalText(getForeverProductId()).isNotEmpty()

    init {
        PageEventHub(this, VipSupplier(1) as Supplier2<Boolean>)
    }

    companion object {

        // More than 35 days of VIP left selects the yearly lifetime product, otherwise the monthly one.
        fun getForeverProductId(): String {
            // Date(long) reads the expiry as milliseconds since the epoch. The comparison is
            // strict: 36 days left gives the year product, exactly 35 gives the other one.
            val vipValidTime = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip")

            val diffDays = DateUtils2.daysUntilDate(Date(vipValidTime))
            return if (diffDays > 35) {
                "relens_forever_year"
            } else {
                "relens_forever_a"
            }
        }
    }

    override fun getActivityClass(): Class<out Activity> {
        return LifetimePurchaseActivity::class.java
    }

    override fun onEnterPage() {
        super.onEnterPage()
        PayManager.Holder.instance.unregister(this)
    }

    override fun onStartPage() {
        configEnabled = ConfigManager2.getInstance().isPurchaseOriginalPriceShown
        super.onStartPage()
        PayManager.Holder.instance.register(this)

        val vipValidTime = PayRecordManager.PayRecordManagerHolder.INSTANCE.getExpireTime("vip")
        val diffDays = DateUtils2.daysUntilDate(Date(vipValidTime))
        // Uses the same 35-day rule as getForeverProductId, so entry events fall in the year
        // branch exactly when the page offers the year product.
        val isForever = diffDays > 35

        if (isForever) {
            Analytics.logEvent("买断内购页_年会员_进入")
            // Types 1 to 6 report through CommonUtils with a page label. Type 7 logs its own
            // event. Other types get only the generic entry event above.
            when (lifetimePurchasePageType) {
                1 -> {
                    CommonUtils.reportAnnualPurchaseEntry("镜头商店页")
                }

                2 -> {
                    CommonUtils.reportAnnualPurchaseEntry("相框商店页")
                }

                3 -> {
                    CommonUtils.reportAnnualPurchaseEntry("滤镜商店页")
                }

                4 -> {
                    CommonUtils.reportAnnualPurchaseEntry("滤镜介绍页")
                }

                5 -> {
                    CommonUtils.reportAnnualPurchaseEntry("镜头光晕商店页")
                }

                6 -> {
                    CommonUtils.reportAnnualPurchaseEntry("预设商店页")
                }

                7 -> {
                    Analytics.logEvent("相机设置内购卡片_买断内购页_年会员_进入")
                }

                else -> {}
            }
        } else {
            Analytics.logEvent("买断内购页_月会员_进入")
            when (lifetimePurchasePageType) {
                1 -> {
                    CommonUtils.reportMonthlyPurchaseEntry("镜头商店页")
                }

                2 -> {
                    CommonUtils.reportMonthlyPurchaseEntry("相框商店页")
                }

                3 -> {
                    CommonUtils.reportMonthlyPurchaseEntry("滤镜商店页")
                }

                4 -> {
                    CommonUtils.reportMonthlyPurchaseEntry("滤镜介绍页")
                }

                5 -> {
                    CommonUtils.reportMonthlyPurchaseEntry("镜头光晕商店页")
                }

                6 -> {
                    CommonUtils.reportMonthlyPurchaseEntry("预设商店页")
                }

                7 -> {
                    Analytics.logEvent("相机设置内购卡片_买断内购页_月会员_进入")
                }

                else -> {}
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onVipStateUpdate(event: BillingEvent) {
        // The flag is consumed before the type is checked. A non-success event also ends the wait,
        // and a later success is ignored until another purchase starts.
        if (!awaitingVipUpdate) return
        awaitingVipUpdate = false
        // Only type 1 is handled as a completed purchase; other types do nothing beyond clearing
        // the wait.
        if (event.type == 1) {
            val context: Context = activity as Context
            // The dialog's purchaseType is recomputed from the current VIP time rather than taken
            // from the event. Dismissing the dialog finishes the page.
            PurchaseSuccessDialog(context).apply {
                purchaseType = getForeverProductId()
                dismissAction = Runnable {
                    this@LifetimePurchasePageContext.finish()
                }
                showOnce()
            }
            // Success reports are keyed on the goods id in the event. An id matching neither
            // product skips both blocks but still reaches the reports below.
            if (event.purchaseGoodsId == "relens_forever_year") {
                when (lifetimePurchasePageType) {
                    1 -> {
                        CommonUtils.reportAnnualPurchaseSuccess("镜头商店页")
                    }

                    2 -> {
                        CommonUtils.reportAnnualPurchaseSuccess("相框商店页")
                    }

                    3 -> {
                        CommonUtils.reportAnnualPurchaseSuccess("滤镜商店页")
                    }

                    4 -> {
                        CommonUtils.reportAnnualPurchaseSuccess("滤镜介绍页")
                    }

                    5 -> {
                        CommonUtils.reportAnnualPurchaseSuccess("镜头光晕商店页")
                    }

                    6 -> {
                        CommonUtils.reportAnnualPurchaseSuccess("预设商店页")
                    }

                    7 -> {
                        Analytics.logEvent("相机设置内购卡片_买断内购页_年会员_购买成功")
                    }

                    else -> {}
                }
                Analytics.logEvent("买断内购页_年会员_购买成功")
            } else if (event.purchaseGoodsId == "relens_forever_a") {
                when (lifetimePurchasePageType) {
                    1 -> {
                        CommonUtils.reportMonthlyPurchaseSuccess("镜头商店页")
                    }

                    2 -> {
                        CommonUtils.reportMonthlyPurchaseSuccess("相框商店页")
                    }

                    3 -> {
                        CommonUtils.reportMonthlyPurchaseSuccess("滤镜商店页")
                    }

                    4 -> {
                        CommonUtils.reportMonthlyPurchaseSuccess("滤镜介绍页")
                    }

                    5 -> {
                        CommonUtils.reportMonthlyPurchaseSuccess("镜头光晕商店页")
                    }

                    6 -> {
                        CommonUtils.reportMonthlyPurchaseSuccess("预设商店页")
                    }

                    7 -> {
                        Analytics.logEvent("相机设置内购卡片_买断内购页_月会员_购买成功")
                    }

                    else -> {}
                }
                Analytics.logEvent("买断内购页_月会员_购买成功")
            }
            if (permanentPurchaseTracking) {
                Analytics.logEvent("首页_会员页_永久购买_购买成功")
                val product = event.purchaseGoodsId
                Analytics.logEvent("首页_会员页_永久购买_购买成功_$product")
            }

            // A missing config or a disabled statistics switch skips the user-behavior report
            // entirely.
            val config: Config? = ConfigManager2.getInstance().config
            if (config != null) {
                if (config.statisticsPurchaseSwitch) {
                    val request: UserBehaviorRequest =
                        UserBehaviorRequestFactory.createRequest()
                    request.eventInfo.statisticsTiming = "订阅升级"
                    request.eventInfo.vipType = "永久会员"
                    request.eventInfo.purchaseStatus = "已购买"
                    val eventInfo: UserBehavior = request.eventInfo
                    var owner = ""
                    // The result is the type's label followed directly by a fixed suffix, with no
                    // separator. Type 3 gives its label plus the suffix; a type outside 1 to 7
                    // leaves only the suffix.
                    when (lifetimePurchasePageType) {
                        1 -> {
                            owner += "镜头商店页"
                        }

                        2 -> {
                            owner += "相框商店页"
                        }

                        3 -> {
                            owner += "滤镜商店页"
                        }

                        4 -> {
                            owner += "滤镜介绍页"
                        }

                        5 -> {
                            owner += "镜头光晕商店页"
                        }

                        6 -> {
                            owner += "预设商店页"
                        }

                        7 -> {
                            owner += "相机设置内购卡片"
                        }
                    }
                    owner += "买断内购页"
                    eventInfo.unlockFunctions = owner
                    UserBehaviorReporter.reportUserBehavior(request)
                }
            }
            // Logged for every type 1 event that reaches here. The suffix comes from
            // getForeverProductId at this moment, not from the event's goods id.
            Analytics.logEvent("买断内购页_永久会员_购买成功_" + getForeverProductId())
        }
    }

}
