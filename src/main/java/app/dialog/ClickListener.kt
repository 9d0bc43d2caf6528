/*
 * Routes View clicks by kind to one of three targets. Kind 0 dismisses a ContactUsDialog, and kind
 * 1 may open the purchase page from a sound-effect screen. Any other kind lets a
 * TestExportActivity pick a video.
 */
package app.dialog

import android.content.Intent
import android.view.View
import app.base.PageNavigator
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.soundeffect.BaseSoundEffectActivity
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.prilaren.vavcomposition.export.TestExportActivity
import tracking.PageInfo

class ClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(kind){
            0->{
                val target = target as ContactUsDialog
                target.dismiss()
            }
            1->{
                val target = target as BaseSoundEffectActivity
                // The purchase page opens only when the page needs VIP, no camera benefit is
                // active and no valid "vip" pay record exists. Otherwise the click does nothing.
                if(target.pageContext.isNeedsVip){
                    if(!NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")){
                        val pageInfo=PageInfo("音效_付费悬浮banner")
                        PurchasePageContext(PageNavigator.Holder.instance,pageInfo).showThisPage()
                    }
                }
            }
            else->{
                val target = target as TestExportActivity
                val i: Intent =
                    Intent(Intent.ACTION_GET_CONTENT)
                i.setType("video/*")
                // The picked video comes back through the activity's onActivityResult with request
                // code 123.
                target.startActivityForResult(i, 123)
            }
        }
    }
}
