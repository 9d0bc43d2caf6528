/*
 * Shows or removes the finish hint layout over a background view according to CalvoLioState;
 * setState must run before updateVisibility because state is lateinit.
 */
package calvolio

import geometry.PointMath
import android.view.LayoutInflater
import android.view.ViewGroup
import com.weltetec.depthEditor.databinding.PageEditExtremeDepthModeFinishHintBinding

/**
 * 极致模式 完成后的引导界面。
 *
 */
class CalvoLioView {
    private var binding: PageEditExtremeDepthModeFinishHintBinding? = null

    lateinit var state: CalvoLioState
        private set

    /**
     * 背景布局
     */
    fun updateVisibility(background: ViewGroup) {
        val state: CalvoLioState = this.state
        // The hint shows only when the flag is set, the depth map is ready and extreme mode is
        // off.
        var shouldBeShow: Boolean = state.visible
        // The edit state is ready once the project's depth map is kept, the check the aperture menu makes.
        shouldBeShow = shouldBeShow && state.pageContext.editState.let { PointMath.isDepthReady(it.id, it.getCurUsedImagePath()) }
        val edit = state.pageContext
        shouldBeShow = shouldBeShow && !edit.renderModel.depthModel.isExtremeMode


        if (shouldBeShow) {
            // Inflated once and then reused. Tapping OK or anywhere on the hint calls resetHint,
            // and the layout is removed the next time updateVisibility runs with the flag cleared.
            if (binding == null) {
                binding = PageEditExtremeDepthModeFinishHintBinding.inflate(LayoutInflater.from(background.context), background, true)
                binding!!.tvOk.setOnClickListener { this.state.resetHint() }
                binding!!.root.setOnClickListener { this.state.resetHint() }
            }
        } else if (binding != null) {
            background.removeView(binding!!.root)
            binding = null
        }
    }

    fun setState(state: CalvoLioState) {
        this.state = state
    }
}
