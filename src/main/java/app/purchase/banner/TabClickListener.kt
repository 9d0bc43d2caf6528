/*
 * Runs a click action chosen by actionId. 0 shows a banner's second tab, 1 forwards to settings, 2
 * goes back from the subscription screen, and any other value picks VIP card style A. target is
 * cast separately for each action, so a wrong type throws on click.
 */
package app.purchase.banner

import android.view.KeyEvent
import android.view.View
import com.weltetec.depthEditor.app.page.setting.SettingActivity
import com.weltetec.depthEditor.app.page.subscriptionInfo.SubscriptionInfoActivity
import com.weltetec.depthEditor.app.page.vip.VipActivity
import com.weltetec.depthEditor.app.page.vip.VipCardStyle

class TabClickListener(val target: KeyEvent.Callback, val actionId: Int) : View.OnClickListener {
    
    override fun onClick(v: View)
    {
        when(actionId){
            0 -> (target as FeatureBannerView).showSecondTab()
            1 -> (target as SettingActivity).onClick(v)
            2-> (target as SubscriptionInfoActivity).pageContext.onBackPressed()
            else-> (target as VipActivity).vipViewModel.selectStyle(VipCardStyle.VipCardStyleA)
        }
    }
}
