/*
 * Runs after layout and places one overlay icon relative to the image, as the image sits fitted
 * and centred inside clContainer. It compares the image and container aspect ratios to get the
 * fitted size, then translates ivVip near the fitted image's bottom-left or ivCameraWatermark near
 * its bottom-right, and makes it visible. Nothing happens while the controller's binding is null.
 * The container must already be measured, or its zero size skews the maths.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.view.View
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding
import util.DensityUtils
import kotlin.math.abs

/**
 * Runnable for positioning watermark and vip icons
 */
internal class PreviewOverlayPositioner(
    private val adapter: AlbumPreviewController,
    private val binding: PageCameraAlbumPreviewViewBinding,
    private val imageWidth: Int,
    private val imageHeight: Int,
    private val layoutMode: Int  // 0 = VIP, otherwise watermark
) : Runnable {

    override fun run() {
        when (layoutMode) {
            0 -> {
                if (adapter.binding != null) {
                    val containerWidth = binding.clContainer.width
                    val containerHeight = binding.clContainer.height
                    val imageAspect = imageWidth.toFloat() / imageHeight.toFloat()
                    val containerAspect = containerWidth.toFloat() / containerHeight.toFloat()
                    
                    // A wider image fills the width. For a 1080x1920 container and a 2000x1000
                    // image, the aspect is 2.0, above 0.5625, so the height is 1080 / 2.0 = 540
                    // and the width is 1080. NaN from zero sizes fails both tests and falls to the
                    // else branch.
                    val (fitHeight, fitWidth) = when {
                        imageAspect > containerAspect -> {
                            val calculatedHeight = (containerWidth.toFloat() / imageAspect).toInt()
                            calculatedHeight to containerWidth
                        }
                        imageAspect < containerAspect -> {
                            val calculatedWidth = (containerHeight.toFloat() * imageAspect).toInt()
                            containerHeight to calculatedWidth
                        }
                        else -> containerHeight to containerWidth
                    }

                    // (fitHeight + containerHeight) / 2 is the y of the centred image's bottom
                    // edge: (540 + 1920) / 2 = 1230, minus 30dp.
                    val bottomY: Int = (fitHeight + containerHeight) / 2 - DensityUtils.dpToPx(30f)
                    // Half the unused width is the fitted image's left edge, and the icon is
                    // placed 10dp inside it.
                    val leftX: Int = abs(fitWidth - containerWidth) / 2 + DensityUtils.dpToPx(10f)
                    
                    binding.ivVip.translationX = leftX.toFloat()
                    binding.ivVip.translationY = bottomY.toFloat()
                    binding.ivVip.setVisibility(View.VISIBLE)
                }
            }
            else -> {
                if (adapter.binding != null) {
                    val containerWidth = binding.clContainer.width
                    val containerHeight = binding.clContainer.height
                    val imageAspect = imageWidth.toFloat() / imageHeight.toFloat()
                    val containerAspect = containerWidth.toFloat() / containerHeight.toFloat()
                    
                    val (fitHeight, fitWidth) = when {
                        imageAspect > containerAspect -> {
                            val calculatedHeight = (containerWidth.toFloat() / imageAspect).toInt()
                            calculatedHeight to containerWidth
                        }
                        imageAspect < containerAspect -> {
                            val calculatedWidth = (containerHeight.toFloat() * imageAspect).toInt()
                            containerHeight to calculatedWidth
                        }
                        else -> containerHeight to containerWidth
                    }
                    
                    // The watermark's top is placed 22dp above the centred image's bottom edge.
                    val bottomY: Int = (fitHeight + containerHeight) / 2 - DensityUtils.dpToPx(22f)
                    // (fitWidth + containerWidth) / 2 is the image's right edge, and the
                    // watermark's left is placed 139dp before it.
                    val leftX: Int = (fitWidth + containerWidth) / 2 - DensityUtils.dpToPx(139f)
                    
                    binding.ivCameraWatermark.translationX = leftX.toFloat()
                    binding.ivCameraWatermark.translationY = bottomY.toFloat()
                    binding.ivCameraWatermark.setVisibility(View.VISIBLE)
                }
            }
        }
    }
}
