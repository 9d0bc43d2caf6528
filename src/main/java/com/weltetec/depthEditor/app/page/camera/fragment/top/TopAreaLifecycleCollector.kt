/*
 * Applies the beauty panel UI state from the fragment's view model to the top camera toolbar. Each
 * emitted state drives three things: the toolbar layout, the visibility of the top area, and the
 * recording timer. The layout depends on whether the shoot mode is live and on the device and API
 * level. The class holds no state of its own and reads and writes the fragment's binding and
 * pendingFlag directly. collect() must be launched from a coroutine, because it suspends for as
 * long as the fragment's lifecycle lasts.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.os.Build
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.context.AppInfo
import app.util3.CommonUtils

/**
 * DslrTopAreaFragment 的 ViewModel 观察协程集合体。
 */
class TopAreaLifecycleCollector(private val fragment: DslrTopAreaFragment) {

    /**
     * 订阅并处理 beautyPanelState 的 UI 状态流。
     */
    suspend fun collect() {
        // Collection runs only while the fragment is at least STARTED. It is cancelled below
        // STARTED and restarted on return, so the whole state is re-applied after every restart.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.beautyPanelState.collect {
                // Shoot mode 1 selects the live layout; any other value takes the non-live
                // branches.
                val isLive = it.cameraShootMode == 1

                // 非全屏且未录制时显示顶部区域
                val isTopAreaShow = !it.showFullDisplay && !it.isRecording
                // Every branch sets visibility and horizontal bias explicitly, because a later
                // emission can switch branches after an earlier one has changed the same views.
                if (isLive) {
                    //直播模式下隐藏live按钮
                    fragment.binding.ivLive.isVisible = false
                    // The resolution label takes bias 0.278, the slot that the Live button uses in
                    // the default non-live layout.
                    fragment.binding.tvResolution.isVisible = true
                    (fragment.binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams)
                        .apply { horizontalBias = 0.735f }
                        .also { fragment.binding.ivFrontRear.layoutParams = it }
                    (fragment.binding.tvResolution.layoutParams as ConstraintLayout.LayoutParams)
                        .apply { horizontalBias = 0.278f }
                        .also { fragment.binding.tvResolution.layoutParams = it }
                    // E，尺寸按钮（M/F）居中
                    (fragment.binding.tvSize.layoutParams as ConstraintLayout.LayoutParams)
                        .apply { horizontalBias = 0.5f }
                        .also { fragment.binding.tvSize.layoutParams = it }
                    // F，闪光灯按钮靠左
                    (fragment.binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams)
                        .apply { horizontalBias = 0.0435f }
                        .also { fragment.binding.ivFlash.layoutParams = it }

                } else {
                    // SDK_INT 28 is Android 9, so this branch covers Samsung devices on API 27 and
                    // below.
                    if (CommonUtils.isSamsungDevice() && Build.VERSION.SDK_INT < 28) {
                        //低于安卓9的三星设备隐藏Live按钮
                        fragment.binding.ivLive.isVisible = false

                        fragment.binding.tvResolution.isVisible = false
                        (fragment.binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                // With the Live button hidden, the front/rear button moves from
                                // 0.735 to 0.658 and the size button from 0.5 to 0.35.
                                horizontalBias = 0.658f
                            }.also { fragment.binding.ivFrontRear.layoutParams = it }
                        //E，尺寸按钮（M/F）中心偏左
                        (fragment.binding.tvSize.layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                horizontalBias = 0.35f
                            }.also { fragment.binding.tvSize.layoutParams = it }
                        (fragment.binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams)
                            .apply {
                                horizontalBias = 0.0435f
                            }.also { fragment.binding.ivFlash.layoutParams = it }
                    } else {
                        val context = AppInfo.appContext
                        // This restores the Live button after the live or Samsung branches have
                        // hidden it.
                        fragment.binding.ivLive.isVisible = true
                        fragment.binding.ivFlash.isVisible = true

                        fragment.binding.tvResolution.isVisible = false
                        (fragment.binding.ivFrontRear.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { horizontalBias = 0.735f }
                            .also { fragment.binding.ivFrontRear.layoutParams = it }
                        // E，尺寸按钮（M/F）居中
                        (fragment.binding.tvSize.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { horizontalBias = 0.5f }
                            .also { fragment.binding.tvSize.layoutParams = it }
                        // F，闪光灯按钮靠左
                        (fragment.binding.ivFlash.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { horizontalBias = 0.0435f }
                            .also { fragment.binding.ivFlash.layoutParams = it }

                        // B，Live按钮靠左
                        (fragment.binding.ivLive.layoutParams as ConstraintLayout.LayoutParams)
                            .apply { horizontalBias = 0.278f }
                            .also { fragment.binding.ivLive.layoutParams = it }
                    }
                }

                // The top area and the feature row share one flag, shown only when the display is
                // not full screen and nothing is recording.
                fragment.binding.clTopArea.isVisible = isTopAreaShow //顶部功能区域
                fragment.binding.clTopFeature.isVisible = isTopAreaShow

                if (it.isRecording) {
                    fragment.binding.recordTimeView.visibility = View.VISIBLE
                    fragment.binding.tvRecordTime.text = it.recordingTime

                    // States keep arriving while recording as the time text updates, so
                    // pendingFlag makes sure the blink starts only once per recording.
                    if (!fragment.pendingFlag) {
                        fragment.blinkRecordDot()
                        fragment.pendingFlag = true
                    }
                } else {
                    fragment.binding.recordTimeView.visibility = View.GONE

                    // Cancelling the dot animation and clearing the flag lets the next recording
                    // start a new blink.
                    if (fragment.pendingFlag) {
                        fragment.binding.recordDot.animate().cancel()
                        fragment.pendingFlag = false
                    }
                }
            }
        }
    }
}
