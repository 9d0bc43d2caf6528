package app.listener

import android.animation.ValueAnimator
import android.view.View
import com.weltetec.depthEditor.app.page.camera.view.CompareView

/**
 * 动画更新监听器。
 * 处理 ValueAnimator 的 AnimatorUpdateListener 回调，
 * 根据 [type] 区分不同的目标 View。
 */
class AnimatorUpdateHandler(

    /** 监听器类型，决定 onAnimationUpdate 中的操作分支 */
    val type: Int,

    /** 动画作用的目标 View，根据 [type] 转换为对应子类执行属性更新 */
    val target: View
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Every type casts to CompareView, so a target of the wrong class throws ClassCastException
     * on the first frame.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) = when (type) {
        else -> {
            val view = target as CompareView
            view.setSplitPosition(animation.animatedValue as Float)
            view.invalidate()
        }
    }
}
