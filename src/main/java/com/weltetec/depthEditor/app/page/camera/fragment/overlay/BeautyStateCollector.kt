/*
 * Shows, refreshes and hides a beauty panel inside the fragment's flContainer, driven by a
 * combined flow collected only while the fragment is at least STARTED. Each emission is an array
 * holding the beauty state at index 0 and the bottom-menu state at index 1. The holder
 * fragment.continuousShootState carries the binding, adapter and layout manager between emissions,
 * and a null binding means the panel is not inflated. A shown state inflates the panel once and
 * slides it in, then every shown emission rewrites its labels, seek bar and buttons. A hidden
 * state slides the panel out, then removes it and clears the binding.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import camera.beauty.BeautyParamDiffCallback
import camera.beauty.BeautySeekListener
import app.camera.click.ViewClickHandler
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickHandler
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomBeautyState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraBottomMenuViewState
import com.weltetec.depthEditor.databinding.LayoutCameraTopFirstBeautyViewBinding
import com.weltetec.depthEditor.utils.CenterLayoutManager
import geometry2.GeometryUtils
import kotlinx.coroutines.flow.Flow
import app.listener3.ClickListener
import app.listener3.DispatchClickListener
import app.listener3.SwitchClickListener
import app.listener.ClickRouter2
import app.context.ScreenUtil
import app.storage.CameraSettings

class BeautyStateCollector(
    private val fragment: CameraOverlayFragment2,
) {
    /**
     * repeatOnLifecycle cancels the collection when the fragment drops below STARTED and starts it
     * again on the next STARTED, so this suspends until the lifecycle is destroyed.
     */
    suspend fun collect(beautyCombineFlow: Flow<Array<Any>>) {
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // 监听美颜状态和控制面板显示的状态
            beautyCombineFlow.collect {
                // These casts depend on the array order; if the order is swapped, they throw
                // ClassCastException.
                val bottomMenuState = it[1] as CameraBottomMenuViewState
                val beautyState = it[0] as CameraBottomBeautyState
                val beautyPanel = fragment.continuousShootState
                val flContainer = fragment.binding.flContainer

                // The state is stored on every emission, whether the panel is shown or hidden.
                beautyPanel.state = beautyState
                if (beautyState.isShow()) {
                    // A null binding means the panel is not in the container, and inflating with
                    // attachToParent true adds it to flContainer.
                    if (beautyPanel.binding == null) {
                        beautyPanel.binding = LayoutCameraTopFirstBeautyViewBinding.inflate(
                            LayoutInflater.from(flContainer.context),
                            flContainer,
                            true
                        )
                        beautyPanel.binding!!.run {
                            clBeautyPanel.alpha = 0f
                            // The panel starts 35% of the real screen height below its place and
                            // fades in over 100 ms; on a 2400 px screen it starts 840 px lower.
                            clBeautyPanel.translationY = ScreenUtil.getRealScreenHeight() * 0.35f
                            clBeautyPanel.animate()
                                .setDuration(100)
                                .translationY(0f)
                                .alpha(1f)
                                .start()
                        }
                        // The adapter and layout manager are created only alongside a fresh
                        // binding, so they always match the inflated view.
                        beautyPanel.adapter = beautyPanel.BeautyParamAdapter(BeautyParamDiffCallback())
                        beautyPanel.binding!!.rvBeautyParams.adapter = beautyPanel.adapter
                        beautyPanel.layoutManager = CenterLayoutManager(RecyclerView.HORIZONTAL)
                        beautyPanel.binding!!.rvBeautyParams.layoutManager = beautyPanel.layoutManager
                        beautyPanel.binding!!.ivPortrait.setOnClickListener(ClickRouter2(beautyPanel, 18))
                        beautyPanel.binding!!.ivVideoShot.setOnClickListener(SwitchClickListener(beautyPanel, 17))

                        beautyPanel.binding!!.ivHideBeauty.setOnClickListener(ClickListener(beautyPanel, 19))
                        beautyPanel.binding!!.ivBeautyShoot.setOnClickListener(DispatchClickListener(beautyPanel, 24))

                        beautyPanel.binding!!.ivContinuousShoot.setOnClickListener(ClickDispatcher2(beautyPanel, 25))
                        beautyPanel.binding!!.btnSkin.setOnClickListener(ClickHandler(beautyPanel, 23))
                        beautyPanel.binding!!.btnShape.setOnClickListener(ViewClickHandler(beautyPanel, 18))
                        beautyPanel.binding!!.sbBeauty.setOnSeekBarChangeListener(BeautySeekListener(beautyPanel))
                    } else {
                        // Cancelling a ViewPropertyAnimator skips its withEndAction, so a hide
                        // still in progress will not remove the view or null the binding.
                        beautyPanel.binding!!.clBeautyPanel.animate().cancel()
                        beautyPanel.binding!!.clBeautyPanel.animate()
                            .setDuration(100)
                            .translationY(0f)
                            .alpha(1f)
                            .start()
                    }

                    // submitList diffs the new list with BeautyParamDiffCallback; if there is no
                    // adapter, nothing happens.
                    beautyPanel.adapter?.submitList(beautyState.beautyParamsList)

                    beautyPanel.binding?.let { binding ->
                        val vipEditModel = bottomMenuState.isContinuousShooting

                        // INVISIBLE rather than GONE keeps the level row's space in the layout
                        // when beautyMode is 0.
                        binding.rlBeautyLevel.visibility = if (beautyState.beautyMode != 0) View.VISIBLE else View.INVISIBLE

                        // 开始loading，才显示占位
                        binding.vLiveLoadingBtn.visibility = if (bottomMenuState.recordingLivePhoto) View.VISIBLE else View.GONE

                        // The label, button selection and seek bar all use the same test, so they
                        // always show the same value, either skin or shape.
                        binding.tvBeautyNumber.text = if (beautyState.isVideoOrAdjustModeZero()) {
                            beautyState.beautySkin.toString()
                        } else {
                            beautyState.beautyShape.toString()
                        }

                        binding.btnSkin.isSelected = beautyState.isVideoOrAdjustModeZero()
                        binding.btnShape.isSelected = !beautyState.isVideoOrAdjustModeZero()
                        // The shape button is removed entirely in video mode, not just deselected.
                        GeometryUtils.setVisibleOrGone(binding.btnShape, !beautyState.isVideoMode)

                        if (beautyState.isVideoOrAdjustModeZero()) {
                            binding.sbBeauty.setProgress(beautyState.beautySkin)
                        } else {
                            binding.sbBeauty.setProgress(beautyState.beautyShape)
                        }

                        // Modes 0, 1 and 2 each show exactly one shoot button; any other value
                        // leaves all three invisible.
                        val showVideoShot = bottomMenuState.cameraShootMode == 1
                        val showBeautyShot = bottomMenuState.cameraShootMode == 0
                        val showContinuousShoot = bottomMenuState.cameraShootMode == 2

                        GeometryUtils.setVisibleOrInvisible(binding.ivVideoShot, showVideoShot)
                        GeometryUtils.setVisibleOrInvisible(binding.ivBeautyShoot, showBeautyShot)
                        GeometryUtils.setVisibleOrInvisible(binding.ivContinuousShoot, showContinuousShoot)
                        GeometryUtils.updateSelected(binding.ivVideoShot, bottomMenuState.isRecording)

                        // In continuous mode, when continuous shooting is not allowed and not
                        // already running, the tip replaces the shutter style image.
                        if (showContinuousShoot && !beautyState.canContinuousShoot && !vipEditModel) {
                            binding.ivShutterStyle.visibility = View.GONE
                            binding.tvVipTip.visibility = View.VISIBLE
                        } else {
                            binding.tvVipTip.visibility = View.GONE
                            // The shutter style image appears only when the setting is on and no
                            // live photo is recording; it is square in mode 1 and circle
                            // otherwise.
                            if (CameraSettings.isUseRelensShutterStyle()
                                && !bottomMenuState.recordingLivePhoto
                            ) {
                                binding.ivShutterStyle.visibility = View.VISIBLE
                                val shutterBgRes = when {
                                    !showContinuousShoot && showVideoShot -> R.drawable.autoe_shutter_style_square
                                    else -> R.drawable.autoe_shutter_style_circle
                                }
                                binding.ivShutterStyle.setImageResource(shutterBgRes)
                            } else {
                                binding.ivShutterStyle.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    // With no binding, hiding does nothing; otherwise the panel slides down 35% of
                    // the screen height and fades out over 100 ms.
                    beautyPanel.binding?.clBeautyPanel?.animate()?.run {
                        setDuration(100)
                        translationY(ScreenUtil.getRealScreenHeight() * 0.35f)
                        alpha(0f)
                        withEndAction {
                            // This runs only if the animation ends without being cancelled;
                            // afterwards the next shown state inflates a new panel and adapter.
                            flContainer.removeView(beautyPanel.binding!!.root)
                            beautyPanel.binding = null
                        }
                        start()
                    }
                }
            }
        }
    }
}
