/*
 * Shows or removes a half-screen VIP camera dialog inside the fragment's normal view, following
 * the view model's dialog state while the fragment is at least STARTED. Each emitted state is
 * stored on the fragment's holder. A hidden state detaches the inflated layout and clears the
 * binding. A shown state inflates the layout once and fills in the thumbnail, subtitle, gradient
 * title, click handlers and a camera-specific offset. The binding doubles as the "already shown"
 * flag, so later shown states update only the presenter and leave the views as they are.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.text.TextUtils
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.jalvevo.JalveVoDialogHolder
import app.ui.click.ClickDispatcher2
import app.ui.click.ClickHandler
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraHalfVipDialogViewState
import com.weltetec.depthEditor.databinding.LayoutDslrHalfVipCameraDialogBinding
import depth.util.DepthUtils

class DslrOverlayStartCollector(private val fragment: DslrOverlayAreaFragment) {
    suspend fun collect() {
        // repeatOnLifecycle suspends until the lifecycle is destroyed, cancelling collection below
        // STARTED and restarting it when the fragment starts again, so collect should be launched
        // from a coroutine tied to the fragment.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.dslrCameraHalfVipDialogState.collect { newState: DSLRCameraHalfVipDialogViewState ->
                val holder = fragment.dslrCameraHalfVipReceiveView
                val view = fragment.binding.clNormalView
                // The presenter is replaced before the show check, so the holder always carries
                // the newest state even when the existing views are kept.
                holder.presenter = newState
                if (!holder.presenter!!.show) {
                    if (holder.binding != null) {
                        view.removeView(holder.binding!!.root)
                    }
                    holder.binding = null
                } else if (holder.binding == null) {
                    // attachToRoot true adds the layout to clNormalView at once; while a binding
                    // exists, this block is skipped.
                    holder.binding = LayoutDslrHalfVipCameraDialogBinding.inflate(
                        LayoutInflater.from(view.context), view, true
                    )
                    val binding: LayoutDslrHalfVipCameraDialogBinding = holder.binding!!
                    val iapVipWallReceiveView2: JalveVoDialogHolder = holder
                    Glide.with(binding.ivCamera)
                        .load(iapVipWallReceiveView2.presenter!!.bean.thumbFilePath)
                        .into(binding.ivCamera)
                    var name = ""
                    // Daily free-try quota uses a different subtitle text than the total quota
                    if (TextUtils.equals(
                            holder.presenter!!.bean.freeTryFrequency,
                            "day"
                        )
                    ) {
                        name = String.format(
                            App.instance.getString(2131886497),
                            holder.presenter!!.bean.freeTryCounts
                        )
                    } else {
                        name = String.format(
                            App.instance.getString(2131886498),
                            holder.presenter!!.bean.freeTryCounts
                        )
                    }
                    binding.tvSubTitle.text = name
                    // The gradient runs vertically from the top to one text-size down, and CLAMP
                    // holds the end color past that height.
                    binding.tvTitle.paint.shader =
                        android.graphics.LinearGradient(
                            0f,
                            0f,
                            0f,
                            binding.tvTitle.textSize,
                            android.graphics.Color.parseColor("#EEA135"),
                            android.graphics.Color.parseColor("#FFFFFF"),
                            android.graphics.Shader.TileMode.CLAMP
                        )
                    binding.tvShoot.setOnClickListener(
                        ClickDispatcher2(
                            iapVipWallReceiveView2,
                            28
                        )
                    )
                    binding.ivCancel.setOnClickListener(ClickHandler(iapVipWallReceiveView2, 24))
                    // Only these two camera ids shift the try badge, and only at inflation, so the
                    // offset follows the state that first showed the dialog.
                    if (holder.presenter!!.bean.cameraId == 9) {
                        binding.ivTry.translationX = DepthUtils.dpToPx(2.0f).toFloat()
                    } else if (holder.presenter!!.bean.cameraId == 15) {
                        binding.ivTry.translationX = DepthUtils.dpToPx(7.0f).toFloat()
                        binding.ivTry.translationY = DepthUtils.dpToPx(11.0f).toFloat()
                    }
                }
            }
        }
    }
}
