/*
 * A page context that gates image enhancement behind connectivity, a stored privacy agreement,
 * WeChat binding and an entitlement check, then either opens the album with the pending task or
 * launches enhancement on the current image path. WeChat events are delivered from construction
 * until onEnterPage unregisters the receiver. The largeImageWarned flag links onEnterPage, onHide
 * and enhanceDirectly: a large portrait-mode image first shows a dialog once, and the next onHide
 * call launches enhancement.
 */
package com.weltetec.depthEditor.app.page.renvovo.introduce

import analytics2.Analytics
import app.base.PageNavigator
import app.dialogs.EnhanceWxLoginState
import app.entitlement.PayRecordManager
import app.entitlement.ProCardFetcher
import app.events.WxLoginManager
import app.renvovo.EnhanceLauncher
import app.renvovo.EnhanceGalnoDex
import app.renvovo.RenvoVoPassData
import app.renvovo.ImageLoadRequest
import app.renvovo.WatermarkSizer
import app.dalnoza.DalnoZaUtils
import app.toast.ToastUtils
import billing.PurchaseState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import org.greenrobot.eventbus.Subscribe
import tracking.PageInfo
import android.graphics.BitmapFactory
import android.widget.Toast
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.max

open class EnhanceIntroducePageContext(navigator: PageNavigator?, pageSource: Int) :
    BaseEnhanceIntroducePageContext(navigator, pageSource) {

    /**
     * Set once the large-image dialog has been requested, so the following onHide call launches
     * instead of warning again.
     */
    @JvmField
    var largeImageWarned = false

    @JvmField
    val purchaseGuard = EnhanceWxLoginState(this)

    init {
        // 注册微信事件接收
        WxLoginManager.Holder.instance.register(this)
    }


    final override fun onEnterPage() {
        // 取消微信事件接收
        WxLoginManager.Holder.instance.unregister(this)
        // Clearing it here makes every entry to the page warn again before the first large
        // portrait-mode launch.
        largeImageWarned = false
        super.onEnterPage()
    }

    //region 用于微信事件回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onReceiveEvent(event: PurchaseState) {
        // State 0 shows success and refreshes the free count, 3 starts binding, and any other
        // value shows a generic failure.
        when (event.state) {
            0 -> {
                ToastUtils.showLong("微信登录成功")

                //登陆成功后刷新次数
                ProCardFetcher.ProCardFetcherHolder.INSTANCE.fetchProCard()
            }
            3 -> {
                WxLoginManager.Holder.instance.bindWeixin()
            }
            else -> {
                val context = App.context
                Toast.makeText(
                    context,
                    context.getString(R.string.operation_fail),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // Runs after every branch, failures included.
        dispatchEvent(Event.EventPresets.SCALE)
    }

    /**
     * Each check that fails shows its own prompt and returns, so later checks only run once
     * earlier ones pass, e.g. an offline user never sees the privacy dialog.
     */
    final override fun onHide() {
        // 须在线才允许使用hd功能
        if (!DalnoZaUtils.isNetworkConnected()) {
            ToastUtils.show(R.string.network_requires)
            return
        }

        if (!EnhanceGalnoDex.kvStore.getBoolean("HSA_AGREE_HD_ENHANCE_PRIVACY", false)) {
            proCardHelper.showPrivacyDialog()
            return
        }

        // 未绑定微信则进入微信登录
        if (!WxLoginManager.isWeixinBound()) {
            // 微信登录
            purchaseGuard.activate()
            return
        }

        // 无会员、活动权益或免费次数时跳转至购买页
        val activeCameraBenefit = NewUserBenefitManager.isCameraBenefitActive()
        // Any one of the three suffices: an active camera benefit, a valid "vip" item, or picFree
        // above zero.
        if (activeCameraBenefit ||
            PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") ||
            ProCardFetcher.ProCardFetcherHolder.INSTANCE.proCard.picFree > 0
        ) {
            // pageState is copied into WatermarkSizer.mode; only modes 1 and 3 are tracked.
            pageState.also {
                WatermarkSizer.mode = it
                if (it == 1) {
                    Analytics.trackEvent("画质增强_详情页_超清模式_应用")
                } else if (it == 3) {
                    Analytics.trackEvent("画质增强_详情页_人像模式_应用")
                }
            }

            // picFree is forwarded only without a camera benefit or vip; e.g. a vip user with
            // picFree 5 passes 0, while a non-vip user with picFree 2 passes 2.
            val freeTimes =
                ProCardFetcher.ProCardFetcherHolder.INSTANCE.proCard.picFree
                    .takeIf { !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") }
                    ?: 0
            val passData = RenvoVoPassData(freeTimes)
            // From source 1 the album opens with passData as its pending task instead of enhancing
            // now.
            if (pageSource == 1) {
                AlbumPageContext(PageNavigator.Holder.instance, 2).apply {
                    pendingTask = passData
                }.showThisPage()
            } else {
                // 人像模式下图片边长大于3000时，先弹出提示
                val path = ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.path
                // inJustDecodeBounds fills only outWidth and outHeight without allocating pixels.
                BitmapFactory.Options().apply { inJustDecodeBounds = true }.let {
                    BitmapFactory.decodeFile(path, it)
                    // E.g. mode 3 with a 4000x2500 image, not yet warned, shows the dialog; the
                    // same image in mode 1 launches directly.
                    if (WatermarkSizer.mode == 3
                        && max(it.outHeight, it.outWidth) > 3000
                        && !largeImageWarned
                    ) {
                        val dialogState = dialogHelper
                        // Visibility is set and SCALE dispatched only if the dialog is not already
                        // showing.
                        if (!dialogState.visible) {
                            dialogState.visible = true
                            dialogState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                        }
                        largeImageWarned = true
                    } else {
                        EnhanceLauncher.launch(path, true, passData)
                    }
                }
            }
        } else {
            PurchasePageContext(pageManager, PageInfo(
                "超清修复"
            )).showThisPage()
        }
    }

    /**
     * Skips every check in onHide, computes freeTimes the same way and enhances the current path,
     * then clears the warning flag.
     */
    fun enhanceDirectly() {
        val freeTimes =
            ProCardFetcher.ProCardFetcherHolder.INSTANCE.proCard.picFree
                .takeIf { !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") }
                ?: 0
        val passData = RenvoVoPassData(freeTimes)

        EnhanceLauncher.launch(
            ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.path,
            true,
            passData
        )

        largeImageWarned = false
    }

}
