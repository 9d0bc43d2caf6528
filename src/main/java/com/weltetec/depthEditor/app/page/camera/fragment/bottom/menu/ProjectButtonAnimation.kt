/*
 * After a 2 s wait, scales clProject and ivVipRemain to 1 over 100 ms each; clProject gets start
 * and end runnables, and ivVipRemain gets a start runnable.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import depth.util.DepthUtils
import app.dispatch6.DispatchRunnable6
import app.dispatch6.TaskRunnable5

internal suspend fun PortraitCameraBottomMenuFragment.animateProjectButton() {
    DepthUtils.delay(2000L)
    binding.clProject.animate().scaleX(1f).scaleY(1f).setDuration(100)
        .withStartAction(DispatchRunnable6(this, 10))
        .withEndAction(TaskRunnable5(this, 11)).start()

    binding.ivVipRemain.animate().scaleX(1f).scaleY(1f).setDuration(100).withStartAction(BottomMenuRunnable(0)).start()
}
