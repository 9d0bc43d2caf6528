/*
 * Holds the white balance rating dialog's star count and reports a submission to
 * SmartClassifyTracker. It picks the old or the new variant's label set from a stored type flag,
 * then logs a submit count, a star label and a usage-bucket label.
 */
package whitebalance

import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import tracking.SmartClassifyTracker

class WhiteBalanceState(val pageContext: NewHomePageContext) {

    var enabled = false
    var starCount = 0

    fun trackStats() {
        val spHelper = SpHelper.spStore
        // Type 0, which includes a missing key, selects the old variant's labels; any other value
        // selects the new variant's.
        val type = spHelper.getInt("SP_KEY_NEW_WB_TYPE", 0)
        val tracker= SmartClassifyTracker.getInstance()
        if(type == 0)  {
            tracker.logActionPrimary("旧版_白平衡评分弹窗_提交次数")
            tracker.logActionPrimary("旧版_白平衡评分弹窗_旧版_" + starCount + "星")
            // Usage buckets 0 to 2 each log a label with starCount concatenated in; any other
            // stored value logs no bucket event.
            when (spHelper.getInt("SP_KEY_OLD_WHITE_BALANCE_USE_NUMBER", 0)) {
                0 -> tracker.logActionPrimary("旧版_白平衡区间_1w_4801_" + starCount + "星")
                1 -> tracker.logActionPrimary("旧版_白平衡区间_4800_3800_" + starCount + "星")
                2 -> tracker.logActionPrimary("旧版_白平衡区间_3799_2000_" + starCount + "星")
            }
        } else {
            tracker.logActionPrimary("新版_白平衡评分弹窗_提交次数")
            tracker.logActionPrimary("新版_白平衡评分弹窗_新版_" + starCount + "星")
            // The new variant reads its own usage counter key, separate from the old variant's.
            when (spHelper.getInt("SP_KEY_NEW_WHITE_BALANCE_USE_NUMBER", 0)) {
                0 -> tracker.logActionPrimary("新版_白平衡区间_1w_4801_" + starCount + "星")
                1 -> tracker.logActionPrimary("新版_白平衡区间_4800_3800_" + starCount + "星")
                2 -> tracker.logActionPrimary("新版_白平衡区间_3799_2000_" + starCount + "星")
            }
        }
    }
}
