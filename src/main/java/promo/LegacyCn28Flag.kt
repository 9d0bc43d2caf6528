/*
 * Acts only for users whose lastEnterVersion isn't -1, in both branches; with -1 run does nothing.
 * A v of 1 gives step 102 and version 42, any other v 128 and 63, and any v besides 0 takes the
 * preference branch.
 */
package promo

import app.dispatch6.SolvoVexRunnable
import app.tasks2.RecipeManager
import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager2

/**
 * CN2.8 特判 —— v=1 时为老用户写入 SP_KEY_BEFORE_CN_2_8_USER
 */
class LegacyCn28Flag(val v: Int) :
    UpgradeStep(if (v == 1) 102 else 128, if (v == 1) 42 else 63) {

    override fun run() {
        when (v) {
            0 -> {
                if (UpgradeRunner.lastEnterVersion != -1) {
                    // With v of 0, upgrading users queue SolvoVexRunnable(4) on RecipeManager
                    // rather than writing a preference.
                    RecipeManager.instance.addCallback(
                        SolvoVexRunnable(
                            4
                        )
                    )
                }
            }
            else -> {
                if (UpgradeRunner.lastEnterVersion != -1) {
                    val prefs = ConfigManager2.getInstance().prefs
                    // The flag is set on ConfigManager2's prefs, and apply() is called on that
                    // same object right after.
                    prefs.putBoolean("SP_KEY_BEFORE_CN_2_8_USER", true)
                    prefs.apply()
                }
            }
        }
    }
}
