/*
 * A suspend lambda that a coroutine launcher can run against the fragment. After the delay, it
 * animates two views back to scale 1 over 100 ms, attaching runnables to the start and end of each
 * animation.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import androidx.activity.MultiActionRunnable
import app.dispatch5.DispatchRunnable2
import kotlinx.coroutines.CoroutineScope
import depth.util.DepthUtils

/** Waits two seconds, then scales the project and VIP views back to full size. */
class ProjectAndVipScaleCoroutine(private val fragment: CameraBottomMenuFragment) :
    suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {
        DepthUtils.delay(2000L)
        // ViewPropertyAnimator runs withStartAction and withEndAction runnables on the UI thread
        // as the animation begins and finishes.
        fragment.binding.clProject.animate().scaleX(1f).scaleY(1f).setDuration(100L)
            .withStartAction(DispatchRunnable2(fragment, 10))
            .withEndAction(
                MultiActionRunnable(
                    fragment,
                    11
                )
            ).start()
        fragment.binding.ivVipRemain.animate().scaleX(1f).scaleY(1f).setDuration(100L)
            .withStartAction(TopActivityTask(0))
            .withEndAction(AppLifecycleTask(0)).start()
    }
}
