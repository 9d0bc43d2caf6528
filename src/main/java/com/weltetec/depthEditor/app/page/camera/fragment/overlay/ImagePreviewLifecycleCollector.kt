/*
 * Shows and hides the camera filter image preview overlay from the view model's imagePreviewState
 * flow while the fragment is at least started. It uses the same three layers: a repeatOnLifecycle
 * wrapper, a flow collector, and an emitter that writes each state into dslrImagePreviewPanel. The
 * first show state inflates the pager into clNormalView, registers a page-change listener and
 * builds one indicator view per image URL. Every show state then resizes the indicators to mark
 * the current index. A hide state removes the inflated root at once, without animation, and clears
 * the binding so the next show inflates again.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImagePreviewViewState
import com.weltetec.depthEditor.databinding.PageCameraOverlayFilterImagePreviewBinding
import util.DensityUtils
import kotlinx.coroutines.flow.FlowCollector
import app.camera.dslrintro.PreviewPageChangeListener

/**
 * 图片预览的流的收集.
 */
class ImagePreviewLifecycleCollector(
    private val fragment: DslrOverlayAreaFragment
) {
    suspend fun collect() {
        fragment.apply {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ImagePreviewFlowCollector(fragment).collect()
            }
        }
    }

    private class ImagePreviewFlowCollector(private val fragment: DslrOverlayAreaFragment) {
        suspend fun collect() {
            fragment.apply {
                viewModel.imagePreviewState.collect(ImagePreviewStateEmitter(this))
            }
        }

        private class ImagePreviewStateEmitter(private val fragment: DslrOverlayAreaFragment) :
            FlowCollector<CameraImagePreviewViewState> {
            override suspend fun emit(value: CameraImagePreviewViewState) {
                fragment.apply {
                    val page = dslrImagePreviewPanel
                    val clNormalView = binding.clNormalView
                    page.state = value
                    if (value.show) {
                        // pageViews must already be non-null whenever a show state arrives.
                        val views = page.pageViews!!
                        if (page.binding == null) {
                            val viewBinding = PageCameraOverlayFilterImagePreviewBinding.inflate(
                                LayoutInflater.from(clNormalView.context),
                                clNormalView,
                                true
                            )
                            page.binding = viewBinding
                            viewBinding.apply {
                                vp.adapter = page.PreviewPagerAdapter()
                                // The callback is registered once per inflation, since this block
                                // runs only while no binding exists.
                                vp.registerOnPageChangeCallback(
                                    PreviewPageChangeListener(
                                        viewBinding,
                                        page
                                    )
                                )
                                vp.setCurrentItem(page.state.index, false)
                                //指示器
                                views.clear()
                                for (i in 0 until page.state.imageUrlList.size) {
                                    val v = View(clNormalView.context)
                                    v.setBackgroundResource(R.drawable.bg_camera_filter_preview_indicator)
                                    views.add(v)
                                    llIndicator.addView(v)
                                }
                            }
                        }
                        // This runs for every show state, so index changes resize the dots. With
                        // three images and index 1, the widths become 5, 20 and 5 dp, each 5 dp
                        // high with 3.5 dp on both sides.
                        for (i in views.indices) {
                            val v = views[i]
                            // The cast requires that the views' layout params, assigned when they
                            // were added to llIndicator, are LinearLayout.LayoutParams.
                            val layoutParams = v.layoutParams as LinearLayout.LayoutParams
                            layoutParams.apply {
                                marginStart = DensityUtils.dpToPx(3.5f)
                                marginEnd = DensityUtils.dpToPx(3.5f)
                                height = DensityUtils.dpToPx(5.0f)
                                width = DensityUtils.dpToPx(
                                    if (i == page.state.index) {
                                        20.0f
                                    } else {
                                        5.0f
                                    }
                                )
                            }
                            // Reassigning the params makes the view apply the changed size and
                            // margins.
                            v.layoutParams = layoutParams
                        }
                    } else {
                        page.binding?.let {
                            clNormalView.removeView(it.root)
                            page.binding = null
                        }
                    }
                }
            }
        }
    }
}
