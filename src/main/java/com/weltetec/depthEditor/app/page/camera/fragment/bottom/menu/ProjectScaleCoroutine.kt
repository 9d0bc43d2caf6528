/*
 * Like ProjectAndVipScaleCoroutine, it waits two seconds and then restores both views to full
 * scale over 100 ms, but with different runnables. Here the VIP animation has only an end action.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import androidx.activity.UiTaskRunnable
import app.dispatch5.TagDispatchRunnable
import kotlinx.coroutines.CoroutineScope
import depth.util.DepthUtils

/** Waits two seconds, then scales the project and VIP views back to full size. */
class ProjectScaleCoroutine(private val fragment: CameraBottomMenuFragment) :
    suspend (CoroutineScope) -> Unit
{

    override suspend fun invoke(scope: CoroutineScope) {
        DepthUtils.delay(2000L)
        fragment.binding.clProject.animate().scaleX(1f).scaleY(1f).setDuration(100L)
            .withStartAction(TagDispatchRunnable(fragment, 15))
            .withEndAction(
                UiTaskRunnable(
                    fragment,
                    13
                )
            ).start()
        // Both animators start immediately, so the two views scale back together rather than one
        // after the other.
        fragment.binding.ivVipRemain.animate().scaleX(1f).scaleY(1f).setDuration(100L)
            .withEndAction(ConfigSyncTask(0)).start()
    }
}
