/*
 * Turns five view-model overlay states into views that are added to or removed from the fragment's
 * flContainer. The five flows are combined into one array in a fixed order, and each array is
 * checked index by index against the array stored in fragment.pendingResults. Only the entries
 * that changed are routed, by their runtime type, to a branch that inflates, updates or tears down
 * that overlay's binding. Each branch keeps its binding on a holder object owned by the fragment,
 * so a binding that is non-null means its overlay is on screen. After every emission the new array
 * becomes the baseline for the next comparison.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.media3.exoplayer.PayloadTaskRunnable
import app.entitlement.GoodsInfoManager
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAssistantTipsViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraImportedElreVanViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraVideoWatermarkPreviewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraWhiteBalanceIntroduceViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraRemoveWatermarkViewState
import com.weltetec.depthEditor.databinding.BaseGuideViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureWatermarkPreviewViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView3Binding
import com.weltetec.depthEditor.databinding.PageEditImportedElreVanDialogBinding
import com.weltetec.depthEditor.databinding.PageRemoveWatermarkViewBinding
import app.camera.ui.ClickDispatcher
import util.DensityUtils
import guide.PageChangeCallback
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import app.listener.ActionClickListener
import app.listener.ClickRouter
import app.listener.ClickRouter2
import app.listener.ViewClickDispatcher
import app.camera.preset.ClickListener
import app.listener3.SwitchClickListener
import app.context.AppInfo
import app.context.ScreenUtil
import app.context.ThreadUtil
import com.bumptech.glide.load.resource.bitmap.VideoDecoder
import app.camera.watermark.ClipReadyListener
import app.camera.watermark.PlaybackCallback
import app.camera.watermark.ProgressSeekListener
import app.camera.watermark.WatermarkPlaybackHost
import app.camera.watermark.WatermarkPositionTask
import java.util.Locale

/**
 * Holds no state of its own; all bindings, holders and the last-handled array are read from and
 * written back to the fragment.
 */
class OverlayStateCollectJob(private val fragment: CameraOverlayFragment2) {
    /**
     * As an extension on CoroutineScope it runs in the caller's coroutine, and collect suspends
     * there until that coroutine is cancelled or the combined flow completes.
     */
    suspend fun CoroutineScope.collectStates() {
        // combine waits until every source flow has emitted once, then emits again whenever any
        // one of them emits, always carrying the latest value of all five.
        combine(
            fragment.viewModel.removeWatermarkViewStateFlow,
            fragment.viewModel.videoWatermarkPreviewStateFlow,
            fragment.viewModel.importedElreVanViewStateFlow,
            fragment.viewModel.assistantTipsViewStateFlow,
            fragment.viewModel.whiteBalanceIntroduceViewStateFlow
        ) { flagState, previewState, elreVanState, tipsState, whiteBalanceState ->
            arrayOf<Any?>(flagState, previewState, elreVanState, tipsState, whiteBalanceState)
        }.collect(object : FlowCollector<Array<Any?>> {
            // The array order is fixed: 0 remove-watermark, 1 watermark preview, 2 imported state,
            // 3 assistant tips, 4 white-balance intro.
            override suspend fun emit(value: Array<Any?>) {
                // Only states that differ from the previously handled ones are applied
                val newList   = ArrayList<Any?>()
                // The loop variable shadows the emitted array; inside the loop value is one
                // element, and after the loop it is the whole array again.
                for ((index, value) in value.withIndex()) {
                    // On the first emission pendingResults is shorter than the array, so all five
                    // states are taken; later, if only the tips state changed, newList holds just
                    // that one, compared with equals.
                    if (fragment.pendingResults.size <= index || fragment.pendingResults[index] != value) {
                        newList.add(value)
                    }
                }
                // States are handled in array order, and each continue below skips only the rest
                // of that state's branch, not the later states or the final update of
                // pendingResults.
                for (state in newList) {
                    when (state) {
                        is CameraVideoWatermarkPreviewState -> {
                            // pageState is written before the show check, so the latest preview
                            // state is recorded even when the overlay is being hidden.
                            val presenter = fragment.shutterHelper
                            val flContainer = fragment.binding.flContainer
                            presenter.pageState = state
                            // Hiding removes the inflated root from flContainer and drops the
                            // binding, so the next shown state inflates a fresh view.
                            if (!state.show) {
                                presenter.binding?.let {
                                    flContainer.removeView(it.root)
                                }
                                presenter.binding = null
                                continue
                            }
                            // Inflation, click wiring and playback setup happen only when no
                            // binding exists; a repeated shown state skips this block and only
                            // refreshes the labels and watermark layout below.
                            if (presenter.binding == null) {
                                // attachToParent is true, so the inflated root is already added to
                                // flContainer when inflate returns.
                                val previewBinding = PageCameraOverlayFeatureWatermarkPreviewViewBinding.inflate(
                                    LayoutInflater.from(flContainer.context),
                                    flContainer,
                                    true
                                )
                                presenter.binding = previewBinding
                                val previewMediaBean = state.cameraMediaBean
                                val requestManager = Glide.with(flContainer.context)
                                // VideoDecoder.TARGET_FRAME is a time in microseconds, so 0L asks
                                // Glide for the frame at the start when the path is a video.
                                val requestOptions = RequestOptions().set(VideoDecoder.TARGET_FRAME, 0L)
                                // The default options are set on the shared request manager for
                                // this context, so they also apply to later loads made through it.
                                synchronized(requestManager) {
                                    requestManager.setDefaultRequestOptions(requestOptions)
                                }
                                requestManager.load(previewMediaBean.path).into(previewBinding.iv)
                                val boundsOptions = BitmapFactory.Options()
                                boundsOptions.inJustDecodeBounds = true
                                // Type 1 shows the pause button and the control row, and type 0
                                // hides them with INVISIBLE, so they keep their layout space; any
                                // other type leaves both as inflated.
                                if (previewMediaBean.type == 1) {
                                    previewBinding.ivPause.visibility = View.VISIBLE
                                    previewBinding.rlControl.visibility = View.VISIBLE
                                    BitmapFactory.decodeFile(previewMediaBean.videoThumbPath, boundsOptions)
                                } else if (previewMediaBean.type == 0) {
                                    BitmapFactory.decodeFile(previewMediaBean.path, boundsOptions)
                                    previewBinding.rlControl.visibility = View.INVISIBLE
                                    previewBinding.ivPause.visibility = View.INVISIBLE
                                }
                                // The numeric argument selects which action the listener triggers
                                // on the presenter; tvGetPro, ivPlay and llSaveWithWatermark all
                                // pass 19, through different listener classes.
                                previewBinding.ivPause.setOnClickListener(ActionClickListener(presenter, 17))
                                previewBinding.ivBack.setOnClickListener(SwitchClickListener(presenter, 16))
                                previewBinding.tvGetPro.setOnClickListener(ClickRouter(presenter, 19))
                                previewBinding.ivPlay.setOnClickListener(ClickRouter(presenter, 19))
                                previewBinding.llSaveWithWatermark.setOnClickListener(ClickRouter2(presenter, 19))
                                previewBinding.ivCameraWatermark.setOnClickListener(ViewClickDispatcher(presenter, 15))
                                previewBinding.llPriceLoading.setOnClickListener(ClickRouter2(presenter, 14))
                                previewBinding.seekBarProgress.setOnSeekBarChangeListener(ProgressSeekListener(presenter))
                                // Both callbacks are attached to the presenter before any playback
                                // starts below.
                                presenter.callback = PlaybackCallback(presenter)
                                presenter.frameCallback = ClipReadyListener(presenter)
                                val context = flContainer.context
                                val playMediaBean = state.cameraMediaBean
                                // Any non-zero type starts the playback path: a playback host is
                                // created on flContainer, the play button is marked selected, and
                                // a background task is queued with the media bean and context.
                                if (playMediaBean.type != 0) {
                                    presenter.playbackHost = WatermarkPlaybackHost(presenter, flContainer)
                                    previewBinding.ivPause.visibility = View.VISIBLE
                                    previewBinding.ivPlay.isSelected = true
                                    ThreadUtil.execute(PayloadTaskRunnable(presenter, 4, playMediaBean, context), "")
                                }
                            }
                            // Reads back the state just stored on the presenter; if it is null the
                            // label and layout updates are skipped.
                            val fixState = presenter.pageState ?: continue
                            // Runs for every shown preview state, including ones arriving while
                            // the binding already exists.
                            presenter.binding?.let { binding ->
                                // 更新界面显示
                                if (fixState.showWatermark) {
                                    binding.tvSave.setText(R.string.dual_camera_save_with_watermark_short_model)
                                } else {
                                    // When the watermark is off, the purchase button is hidden;
                                    // this branch never makes it visible again for the same
                                    // binding.
                                    binding.tvSave.setText(R.string.dual_camera_save_with_watermark_short)
                                    // 隐藏获取去水印权限
                                    binding.tvGetPro.visibility = View.GONE
                                }
                                // 显示去水印价格
                                binding.tvGetPro.text = String.format(
                                    Locale.US,
                                    App.instance.getString(R.string.dual_camera_price),
                                    GoodsInfoManager.GoodsInfoManagerHolder.INSTANCE.getPriceText("relens_dewatermark")
                                )

                                val mediaBean = fixState.cameraMediaBean
                                val actualWidth = mediaBean.width
                                val actualHeight = mediaBean.height
                                val isVideo = mediaBean.isVideo
                                // The watermark image is set to GONE in both branches, so only its
                                // size and the container margin depend on showWatermark.
                                if (fixState.showWatermark) {
                                    binding.ivCameraWatermark.visibility = View.GONE
                                    val rlContainerLayoutParams =
                                        binding.rlContainer.layoutParams as RelativeLayout.LayoutParams
                                    // The 50dp bottom margin is applied only to video previews;
                                    // images use no margin.
                                    if (isVideo) {
                                        // 当预览视频并且展示水印时，设置预览布局距离底部50dp
                                        rlContainerLayoutParams.bottomMargin =
                                            DensityUtils.dp2px(50f)
                                    } else {
                                        // Setting it back to 0 clears a margin left from an
                                        // earlier video state on the same binding.
                                        rlContainerLayoutParams.bottomMargin = 0
                                    }
                                    val toDelayLayoutParams =
                                        binding.ivCameraWatermark.layoutParams as RelativeLayout.LayoutParams
                                    // The watermark image is fixed at 140 by 23 dp, and
                                    // reassigning layoutParams makes the view request a new layout
                                    // with that size.
                                    binding.ivCameraWatermark.setImageResource(R.drawable.toy_preset_watermark_portrait)
                                    toDelayLayoutParams.height =
                                        DensityUtils.dp2px(23f)
                                    toDelayLayoutParams.width =
                                        DensityUtils.dp2px(140f)
                                    // The position task is posted to rlContainer so it runs after
                                    // the pending layout pass, when the container has its measured
                                    // size, and it receives the media's width and height to place
                                    // the watermark.
                                    binding.ivCameraWatermark.layoutParams = toDelayLayoutParams

                                    // 延迟适配水印位置
                                    binding.rlContainer
                                        .post(
                                            WatermarkPositionTask(
                                                presenter,
                                                actualWidth,
                                                actualHeight
                                            )
                                        )
                                } else {
                                    binding.ivCameraWatermark.visibility = View.GONE
                                }
                            }
                        }
                        is CameraRemoveWatermarkViewState -> {
                            // The remove-watermark overlay keeps its binding on the fragment's
                            // flashState holder.
                            val holder = fragment.flashState
                            val flContainer = fragment.binding.flContainer
                            if (state.show) {
                                // A second shown state while the overlay is up does nothing, so
                                // the view is never inflated twice.
                                if (holder.binding != null) continue
                                holder.binding = PageRemoveWatermarkViewBinding.inflate(
                                    LayoutInflater.from(flContainer.context),
                                    flContainer,
                                    true
                                )
                                holder.binding?.let { binding ->
                                    val context = AppInfo.context
                                    // All three views share one dispatcher built with code 2, the
                                    // binding and the holder, so it must tell them apart from the
                                    // view it receives.
                                    for (view in arrayOf<View>(binding.ivCancel, binding.rlGoToPurchase, binding.rlRemoveWatermark)) {
                                        view.setOnClickListener(ClickDispatcher(2, binding, holder))
                                    }
                                }
                            } else {
                                // A hidden state with no binding is a no-op; otherwise the root is
                                // removed and the binding cleared so a later show inflates again.
                                holder.binding?.let { binding ->
                                    flContainer.removeView(binding.root)
                                    holder.binding = null
                                }
                            }
                        }
                        is CameraImportedElreVanViewState -> {
                            // The imported-state overlay uses the fragment's timerState holder,
                            // and listView is set to the incoming state before the show check, so
                            // it is stored even on hide.
                            val holder = fragment.timerState
                            val flContainer = fragment.binding.flContainer
                            holder.listView = state
                            if (!state.show) {
                                holder.binding?.let { binding ->
                                    flContainer.removeView(binding.root)
                                    holder.binding = null
                                }
                                continue
                            }
                            // Already shown means no re-inflation and no second set of listeners.
                            if (holder.binding != null) continue
                            holder.binding = PageEditImportedElreVanDialogBinding.inflate(
                                LayoutInflater.from(flContainer.context),
                                flContainer,
                                true
                            )
                            holder.binding?.let { binding ->
                                for (view in arrayOf<View>(binding.btnCancel, binding.btnOk)) {
                                    // Cancel and OK share one listener built with code 2, the
                                    // binding and the holder.
                                    view.setOnClickListener(ClickListener(2, binding, holder))
                                }
                            }
                        }
                        is CameraAssistantTipsViewState -> {
                            // The tips overlay uses the fragment's levelState holder, and its only
                            // action is the confirm button, wired with code 21.
                            val holder = fragment.levelState
                            val flContainer = fragment.binding.flContainer
                            if (state.show) {
                                if (holder.binding != null) continue
                                holder.binding = PageCameraZenteRioCameraGuideView3Binding.inflate(
                                    LayoutInflater.from(flContainer.context),
                                    flContainer,
                                    true
                                ).apply {
                                    tvConfirm.setOnClickListener(ClickRouter(holder, 21))
                                }
                            } else {
                                holder.binding?.let { binding ->
                                    flContainer.removeView(binding.root)
                                }
                                // The binding is cleared even when it was already null, so hiding
                                // is safe to repeat.
                                holder.binding = null
                            }
                        }
                        is CameraWhiteBalanceIntroduceViewState -> {
                            // The white-balance guide uses the fragment's gestureState holder;
                            // hiding removes any existing root and clears the binding.
                            val holder = fragment.gestureState
                            val flContainer = fragment.binding.flContainer
                            if (!state.show) {
                                holder.binding?.let { binding ->
                                    flContainer.removeView(binding.root)
                                }
                                holder.binding = null
                                continue
                            }
                            if (holder.binding != null) continue
                            holder.binding = BaseGuideViewBinding.inflate(
                                LayoutInflater.from(flContainer.context),
                                flContainer,
                                true
                            ).apply {
                                tvTitle.setText(R.string.camera_guidance_white_balance_title)
                                // The adapter is an inner class of the holder, so pages are built
                                // from the holder's own data, and the page callback also reports
                                // to the holder.
                                viewPager.adapter = holder.GuidePagerAdapter()
                                viewPager.registerOnPageChangeCallback(PageChangeCallback(holder))
                                // Both the cancel icon and the overlay root trigger code 27, so a
                                // tap anywhere on the guide's background acts like cancel.
                                for (view in arrayOf<View>(ivCancel, root)) {
                                    view.setOnClickListener(SwitchClickListener(holder, 27))
                                }
                            }
                            // Indicators are rebuilt only after a fresh inflation, since an
                            // existing binding returns early above.
                            holder.binding?.let { binding ->
                                holder.indicators = ArrayList()
                                binding.llIndicator.removeAllViews()
                                holder.indicators?.clear()
                                // One 20 by 6 dp indicator with 1dp side margins is added per
                                // step; with three steps the row is three images, each 22dp wide
                                // including margins.
                                for (i in 0 until holder.steps.size) {
                                    val imageView = ImageView(flContainer.context)
                                    val params = RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.WRAP_CONTENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    params.leftMargin = ScreenUtil.dpToPx(1f)
                                    params.rightMargin = ScreenUtil.dpToPx(1f)
                                    params.height = ScreenUtil.dpToPx(6f)
                                    params.width = ScreenUtil.dpToPx(20f)
                                    imageView.layoutParams = params
                                    imageView.setImageResource(R.drawable.page_camera_overlay_guide_indicator)
                                    holder.indicators?.add(imageView)
                                    binding.llIndicator.addView(imageView)
                                }
                                // Marks the first page as current; holder.steps must hold at least
                                // one entry, or get(0) throws.
                                holder.indicators?.get(0)?.isSelected = true
                            }

                        }
                        else -> {

                        }
                    }
                }
                // Stores the whole array as the new baseline, including states whose branch ended
                // with continue, so an unchanged state is not applied again on the next emission.
                fragment.pendingResults = value  // 更新状态
            }
        })
    }
}
