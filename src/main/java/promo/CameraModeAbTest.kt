/*
 * Randomly picks the default camera direction and the front-camera mode, stores both as booleans
 * and logs the draw events.
 */
package promo

import com.weltetec.depthEditor.app.serviceManager.SpHelper
import tracking.PortraitBeautyTracker
import kotlin.random.Random

class CameraModeAbTest(stepCode: Int, versionCode: Int) : UpgradeStep(stepCode, versionCode) {
    override fun run() {
        // nextInt(0, 2) excludes 2, so each value is 0 or 1 with even odds, and 1 is stored as
        // true.
        var isFront = Random.nextInt(0, 2)
        var isPortrait = Random.nextInt(0, 2)

        SpHelper.putValue(isFront == 1, "SP_KEY_CAMERA_START_MODE_FRONT_DIRECTION")
        SpHelper.putValue(isPortrait == 1, "SP_KEY_CAMERA_FRONT_DIRECTION_TO_PORTRAIT")

        // All six events are logged whatever the two draws were.
        val events = PortraitBeautyTracker.instance
        events.logActionPrimary("2507默认镜头实验_抽中人数")
        events.logActionPrimary("2507默认镜头实验_抽中人数_B版")
        events.logActionPrimary("2507前置默认模式_抽中人数")
        events.logActionPrimary("2507前置默认模式_抽中人数_B版")
        events.logActionPrimary("2507默认镜头_默认模式_抽中人数")
        events.logActionPrimary("2507默认镜头_默认模式_抽中人数_1B2B")
    }
}
