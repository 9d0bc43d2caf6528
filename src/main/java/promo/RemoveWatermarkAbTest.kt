/*
 * Upgrade step for the watermark-removal test: v of 1 gives step 140 and version 82, other values
 * 83 and 32. A v of 0 opts upgrading users out of the test; any other v draws a group for every
 * user.
 */
package promo

import android.util.Log
import analytics2.Analytics
import app.prefs.MiscHelper
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2
import java.util.Random

/** 去水印 A/B 实验 */
class RemoveWatermarkAbTest(val v: Int) :
    UpgradeStep(if (v == 1) 140 else 83, if (v == 1) 82 else 32) {
    override fun run() {
        when (v) {
            0 -> {
                if (UpgradeRunner.lastEnterVersion != -1) {
                    // -1 说明是新用户
                    MiscHelper.saveBoolean(ConfigManager2.getInstance().prefs, "SP_KEY_NOT_PARTICIPATE_AB_TEST", true)
                }
            }
            else -> {
                // true means group A and is stored as the flag, so the second event ends in A版 for
                // true and B版 for false.
                val isGroupA = Random().nextBoolean()
                SpHelper.putValue(isGroupA, "SP_KEY_REMOVE_WATERMARK_AB_TEST")
                Analytics.sendEvent("409去水印实验_抽中人数")
                val eventABtest = "409去水印实验_抽中人数_" + (if (isGroupA) "A版" else "B版")
                Analytics.sendEvent(eventABtest)
                Log.d("GACN4_9", "_409去水印实验_抽中人数: ")
            }
        }
    }
}
