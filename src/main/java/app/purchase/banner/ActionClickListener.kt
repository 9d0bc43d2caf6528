/*
 * Runs one of several click actions, chosen by actionId, on a target cast to the type that action
 * needs. The actions are: showing a banner's first tab, forwarding to a menu controller or the
 * settings screen, scoring a rate dialog, going back from the start page, choosing VIP card style
 * C, advancing a guide overlay, or stopping a test export. The cast happens only when the view is
 * clicked, so a target of the wrong type throws ClassCastException then, not when the listener is
 * made.
 */
package app.purchase.banner

import android.content.Intent
import android.net.Uri
import android.view.View
import analytics2.Analytics
import app.context.AppInfo
import app.dialog.RateUsDialog
import app.page.guide.GuideOverlay
import app.lanvavo.LanvaVoMenuController
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.startPage.StartPageActivity
import com.weltetec.depthEditor.app.page.vip.VipActivity
import com.weltetec.depthEditor.app.page.vip.VipCardStyle
import com.prilaren.vavcomposition.export.TestExportActivity
import dispatch.DeviceUtils
import zenterio.ZenteRioData
import rating.RatingStarManager

class ActionClickListener(val target: Any, val actionId: Int) : View.OnClickListener {
    
    override fun onClick(v: View)
    {
        // Any actionId other than 0 through 6 falls through to the export-stopping branch.
        when(actionId){
            0 -> (target as FeatureBannerView).showFirstTab()
            1 -> (target as LanvaVoMenuController).onMenuClick(v)
            2 -> {
                (target as SettingActivity).onClick(v)
            }
            3 -> {
                val dialog = target as RateUsDialog
                DeviceUtils.logUnactivatedDialogScore(dialog.rating)
                // progress only picks which analytics event is logged; a value outside 0 to 2 logs
                // nothing, and the scoring below runs either way.
                when (dialog.progress) {
                    0 -> {
                        Analytics.logEvent("A版本_非激励性弹窗_点击")
                    }
                    1 -> {
                        Analytics.logEvent("B版本_非激励性弹窗_点击")
                    }
                    2 -> {
                        Analytics.logEventScore("非激励性弹窗_回放相册_评分")
                    }
                }
                // The rating splits three ways: 3 opens a mail chooser, exactly 4 shows a toast,
                // and 5 opens the store page. Only the last two call markRateDialogShown, so a low
                // rating does not mark the dialog as shown.
                val mCurrentRating = dialog.rating
                // mail
                if (mCurrentRating < 4) {
                    val data = Uri.parse("mailto:feedback@mail.example")
                    val intent = Intent(Intent.ACTION_SENDTO, data)
                    intent.putExtra(Intent.EXTRA_SUBJECT, dialog.context.getString(R.string.be_sent_to))
                    intent.putExtra(Intent.EXTRA_TEXT, "")
                    dialog.context.startActivity(Intent.createChooser(intent, ""))
                    DeviceUtils.logUnactivatedDialogFeedback(dialog.rating)
                } else if (mCurrentRating == 4) {
                    ToastUtils.showLong(dialog.context.getString(R.string.sending_feedback))
                    RatingStarManager.instance.markRateDialogShown()
                } else {
                    Analytics.logEventScore("非激励性弹窗_评分_5_点击评分")
                    AppInfo.openMarket(dialog.context, dialog.context.packageName)
                    RatingStarManager.instance.markRateDialogShown()
                }
                // Runs after whichever rating branch was taken, so the dialog closes on all three
                // paths.
                dialog.dismiss()
            }
            4-> (target as StartPageActivity).pageContext.onBackPressed()
            5-> (target as VipActivity).vipViewModel.selectStyle(VipCardStyle.VipCardStyleC)
            6->{
                // Each click advances one page. On reaching pages.size the event is sent once,
                // guarded by canAdvance. Earlier pages send it on every click. A null state does
                // nothing.
                val guideOverlay = target as GuideOverlay
                guideOverlay.state?.apply {
                    currentPage+=1
                    // The state must be ZenteRioData, otherwise the cast throws.
                    val dataTip = this as ZenteRioData
                    val serviceState = dataTip.zenteRioViewServiceState
                    // Example with pages.size 3: clicks one and two raise currentPage to 1 and 2
                    // and dispatch each time. Click three reaches 3, clears canAdvance and
                    // dispatches once. Later clicks still raise currentPage but dispatch nothing.
                    if(currentPage>=dataTip.pages.size) {
                        if(canAdvance) {
                            canAdvance=false
                            serviceState.pageContext.dispatchEvent(serviceState.event)
                        }
                    }else{
                        serviceState.pageContext.dispatchEvent(serviceState.event)
                    }
                }
            }
            else -> {
                // Acts only while an exporter exists: it destroys and drops the exporter, then
                // leaves only the export button enabled. With a null exporter nothing changes.
                with(target as TestExportActivity) {
                    exporter?.apply {
                        destroy()
                        exporter = null
                        exportButton.isEnabled = true
                        playButton.isEnabled = false
                        stopButton.isEnabled = false
                    }
                }
            }
        }
    }
}
