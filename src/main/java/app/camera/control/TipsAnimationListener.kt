/*
 * Only the end of an animation does anything: it queues a DispatchTask for the panel, with
 * argument 10, on the binding's tips view. The start and repeat callbacks are empty.
 */
package app.camera.control

import android.view.animation.Animation
import app.dispatch2.DispatchTask
import com.weltetec.depthEditor.app.page.camera.UILayer.bottomMenuView.CameraBottomParamsPanel

class TipsAnimationListener(val panel: CameraBottomParamsPanel) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
    }

    override fun onAnimationRepeat(animation: Animation) {
    }

    // 动画结束 1 秒后在提示文字上执行延迟任务
    override fun onAnimationEnd(animation: Animation) {
        panel.binding.tvVelvaNixTips.postDelayed(DispatchTask(panel, 10), 1000L)
    }
}
