/*
 * Tracks an in-app purchase started from a page and reacts to its billing result.
 * showPurchaseDialog records whether PayManager began a purchase. onReceiveEvent is an EventBus
 * subscriber on the main thread and handles only the first billing event after that. Depending on
 * the page type, it shows a success dialog or re-enables the lens controller, reports user
 * behaviour and logs analytics.
 */
package app.purchase3

import android.app.Activity
import analytics2.Analytics
import billing.BillingEvent
import app.commonui.PurchaseSuccessDialog
import app.events.PayManager
import app.tracking.UserBehaviorReporter
import app.tracking.UserBehaviorRequestFactory
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.manager.CameraRecipeManager
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import com.weltetec.depthEditor.app.page.camera.model.CameraRecipeBean
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.tuneEditGesture.TuneEditDispatchTask
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PurchaseSuccessHandler(val pageContext:BasePageContext<*>) {
    /**
     * This flag is true from a purchase call that returned true until the next billing event
     * arrives. That event clears it whatever its type.
     */
    var dialogShowing = false

    /** Whether the purchase view is up; only the old camera page's back press reads it (nothing shows that view there). */
    var enabled = false

    fun disable() {
        enabled = false
    }

    companion object{
        // 上报购买成功埋点
        @JvmStatic
        fun reportPurchaseSuccess(str:String, str2:String) {
            Analytics.logEvent("${str}_付费保存页_内购弹窗_购买成功")
            Analytics.logEvent("${str}_付费保存页_内购弹窗_购买成功_${str2}")
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveEvent(billingEvent: BillingEvent) {
        // The flag is cleared before the type is checked, so a billing result of any type ends the
        // wait. Only type 1 goes on.
        if (!dialogShowing) {
            return
        }
        dialogShowing = false
        val type = billingEvent.type
        if (type == 1) {
            val purchasedGoodsId = billingEvent.purchaseGoodsId
            val page = pageContext
            // relens_dewatermark skips the behaviour report and the dialog. On a camera page it
            // enables the lens controller instead.
            if (purchasedGoodsId != "relens_dewatermark") {
                // Behaviour is reported only when the config exists and statisticsPurchaseSwitch
                // is on. An unknown goods id still reports, with an empty vipType.
                val uploadEnabled = ConfigManager2.getInstance().getConfig()
                if (uploadEnabled != null && uploadEnabled.statisticsPurchaseSwitch) {
                    val userBehaviorRequest = UserBehaviorRequestFactory.createRequest()
                    userBehaviorRequest.eventInfo.statisticsTiming = "首次购买"
                    val eventInfo = userBehaviorRequest.eventInfo
                    eventInfo.vipType = when (purchasedGoodsId) {
                        "relens_monthly" -> "月订阅会员"
                        "relens_yearly" -> "年订阅会员"
                        "relens_forever_2" -> "永久会员"
                        else -> ""
                    }
                    userBehaviorRequest.eventInfo.purchaseStatus = "已购买"
                    userBehaviorRequest.eventInfo.unlockFunctions = "编辑付费保存页"
                    UserBehaviorReporter.reportUserBehavior(userBehaviorRequest)
                }
                // The cast uses as, so an activity that is not an Activity throws here.
                val activity = page.activity as Activity
                val purchaseSuccessDialog: PurchaseSuccessDialog = PurchaseSuccessDialog(activity)
                purchaseSuccessDialog.purchaseType = purchasedGoodsId
                purchaseSuccessDialog.dismissAction = TuneEditDispatchTask(this,2)
                purchaseSuccessDialog.showOnce()
            } else if (page is CameraPageContext) {
                val shootModeController = page.shootModeController
                // The GL filter layout is the filter panel (lensController); enable shows it.
                shootModeController.lensController.enable()
            }

            // Camera analytics run for every purchased id, including relens_dewatermark, and they
            // add up. For example, beauty mode with a recipe logs the 相机_美颜, 相机_预设_配方, template,
            // 相机_预设 and 相机 events.
            if (page is CameraPageContext) {
                val filterAreaController = page.cameraAreaController
                val operationModel = filterAreaController.filterModel
                var currentPresetName = ""
                if (operationModel.isUseVelvaNix) {
                    reportPurchaseSuccess("相机_智能优化", purchasedGoodsId)
                }

                if (operationModel.isUseBeautyMode()) {
                    reportPurchaseSuccess("相机_美颜", purchasedGoodsId)
                }
                // With both ids at -1, the preset events are skipped. A recipe id other than -1
                // takes precedence over the preset id.
                if (operationModel.recipeId != -1 || operationModel.presetId != -1) {
                    val recipeId = operationModel.recipeId
                    if (recipeId != -1) {
                        reportPurchaseSuccess("相机_预设_配方", purchasedGoodsId)

                        // The recipe's presetId leads to the template. A missing recipe or preset
                        // logs no template event. A missing English name leaves the name empty,
                        // which gives 相机_预设_模板__购买成功.
                        val recipeBean : CameraRecipeBean? = CameraRecipeManager.findRecipeById(
                            operationModel.recipeId
                        )

                        if (recipeBean != null) {
                            val camPreset: BraviNorListBean2? = BraviNorConfig.instance.getPresetById(recipeBean.presetId)
                            if (camPreset != null) {
                                val braviNorName = camPreset.name
                                if (braviNorName != null) {
                                    val englishName = braviNorName["en"]
                                    if (englishName != null) {
                                        currentPresetName = englishName
                                    }
                                }
                                Analytics.logEvent("相机_预设_模板_$currentPresetName" + "_购买成功")
                            }
                        }
                    } else {
                        reportPurchaseSuccess("相机_预设_模版", purchasedGoodsId)
                        val camPreset: BraviNorListBean2? = BraviNorConfig.instance.getPresetById(operationModel.presetId)
                        if (camPreset != null) {
                            val braviNorName = camPreset.name
                            if (braviNorName != null) {
                                val englishName = braviNorName["en"]
                                if (englishName != null) {
                                    currentPresetName = englishName
                                }
                            }
                            Analytics.logEvent("相机_预设_模板_$currentPresetName" + "_购买成功")
                        }
                    }

                    reportPurchaseSuccess("相机_预设", purchasedGoodsId)
                }
                reportPurchaseSuccess("相机",purchasedGoodsId)
            } else if (page is BaseEditPageContext) {
                Analytics.logEvent("付费导出拦截弹窗_内购弹窗_购买成功")
                Analytics.logEvent("付费导出拦截弹窗_内购弹窗_购买成功_${purchasedGoodsId}")
            }
        }
    }

    
    // 发起购买，记录是否在等待购买结果
    fun showPurchaseDialog(goodsId:String) {
        // A false return here means the next billing event is ignored. The activity cast throws if
        // the page's activity is not an Activity.
        dialogShowing = PayManager.Holder.instance.purchase(pageContext.activity as Activity, goodsId)
    }
}
