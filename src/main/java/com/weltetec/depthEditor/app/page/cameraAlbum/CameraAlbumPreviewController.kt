/*
 * Shows, updates and removes the full-screen album preview in response to page events, using the
 * binding, adapter, context and previewView fields it inherits from AlbumPreviewController. A null
 * binding means no preview is attached. The first call after the media list loads inflates the
 * view, wires its listeners, selects the starting page and plays the enter animation. Later calls
 * skip that setup. Events of type 5 then run handlers for close, delete, refresh, VIP and
 * picture-path changes. The ad-resume margin adjustment runs on every call, whatever the state.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import app.clicklistener.ClickDispatcher as ActionClickListener
import app.camera.control.ClickRouter
import app.ui.click.ClickDispatcher
import app.context.ScreenUtil
import app.dispatch6.TaskRunnable5
import app.entitlement.PayRecordManager
import app.listener.ClickHandler
import app.listener.ClickRouter2
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.AboutUsClickListener
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisClickListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.PromotionClickHandler
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.AlbumPreviewController
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumActionClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.CameraAlbumPreviewPresenter
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.EditClickListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewClickHandler
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewFinishAnimListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.PreviewPageChangeListener
import com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview.ProgressSeekListener
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding
import kotlin.math.max
import kotlin.math.min

class CameraAlbumPreviewController : AlbumPreviewController() {

    fun updatePreview(event: Event, parent: RelativeLayout) {
        // Copying state into a local lets the compiler smart-cast it. When it is null, only the
        // ad-margin step at the end runs.
        val state = state
        if (state != null) {
            // When the list is not loaded, the inflated root is detached and binding is cleared,
            // so the next loaded call rebuilds the preview from scratch.
            if (!state.listLoaded) {
                binding?.let { b ->
                    parent.removeView(b.root)
                    binding = null
                }
            } else {
                context = parent.context
                // The null check ensures inflation, listener wiring and the enter animation happen
                // once per shown preview. Repeat calls fall straight through to the event handling
                // below.
                if (binding == null) {
                    // Passing true as attachToParent adds the root to parent at once. That is why
                    // the root's layoutParams can later be cast to RelativeLayout.LayoutParams.
                    val binding = PageCameraAlbumPreviewViewBinding.inflate(
                        LayoutInflater.from(context),
                        parent,
                        true
                    )
                    this@CameraAlbumPreviewController.binding = binding
                    // The root stays INVISIBLE while it is being configured and is made visible
                    // just before the enter animation starts.
                    binding.root.visibility = View.INVISIBLE

                    val pagerAdapter = this@CameraAlbumPreviewController.PreviewPagerAdapter()
                    adapter = pagerAdapter
                    binding.viewPager.adapter = pagerAdapter
                    // An offscreenPageLimit of 1 keeps one neighbouring page on each side alive
                    // while swiping.
                    binding.viewPager.offscreenPageLimit = 1

                    if (state.pageContext is PortfolioPageContext) {
                        binding.ivShoot.setImageResource(R.drawable.icon_preview_shoot2)
                    }

                    val currentIndex = state.currentIndex
                    if (state.mediaList.isNotEmpty()) {
                        // Clamps the saved index into the list. For example, with currentIndex 7
                        // and 5 items, min(7, 4) = 4 and the counter reads "5/5". With -2, max(0,
                        // -2) = 0 and it reads "1/5".
                        val finalIndex =
                            max(0, min(currentIndex, state.mediaList.size - 1))
                        binding.viewPager.setCurrentItem(finalIndex, false)
                        binding.tvCount.text = "${finalIndex + 1}/${state.mediaList.size}"
                        state.mediaList[finalIndex].also {
                            // Type 0 hides the video controls. Type 1 shows them unless the item
                            // is a live photo, and resets the seek bar and time label to the zero
                            // duration. Any other type leaves the controls as inflated.
                            if (it.type == 0) {
                                binding.videoController.visibility = View.INVISIBLE
                            } else if (it.type == 1) {
                                binding.videoController.isVisible = !it.isLivePhoto
                                binding.seekBarProgress.progress = 0
                                binding.tvTimePlay.text = CameraAlbumPreviewPresenter.formatDuration(0L)
                            }
                        }
                    }

                    // Each listener is built from the shared state, the binding or this controller
                    // plus an integer argument. What a tap does is decided inside those listener
                    // classes, not here.
                    binding.ivSave
                        .setOnClickListener(PromotionClickHandler(state, 4))
                    binding.ivDelete
                        .setOnClickListener(PreviewClickHandler(state, 0, this, binding))
                    binding.ivBack
                        .setOnClickListener(AboutUsClickListener(binding, 28))
                    binding.ivNext
                        .setOnClickListener(ClickHandler(binding, 25))
                    binding.ivShoot
                        .setOnClickListener(ActionClickListener(state, 1))
                    binding.ivToEdit
                        .setOnClickListener(CameraAlbumClickListener(state, 0))
                    binding.ivAlbum
                        .setOnClickListener(CameraAlbumActionClickListener(this, 0))
                    binding.ivHd
                        .setOnClickListener(EditClickListener(state, 0))
                    binding.ivVip
                        .setOnClickListener(ClickRouter2(state, 27))
                    binding.ivPlay
                        .setOnClickListener(ClickRouter(6, binding, this))
                    // The page-change and seek-bar listeners receive the controller, the state and
                    // the binding together, so they can act on all three.
                    binding.viewPager.registerOnPageChangeCallback(PreviewPageChangeListener(this, state, binding))
                    binding.seekBarProgress.setOnSeekBarChangeListener(
                        ProgressSeekListener(
                            this,
                            state,
                            binding
                        )
                    )

                    binding.clQuickEdit
                        .setOnClickListener(DepthAnalysisClickListener(this, 22))

                    binding.ivCameraWatermark
                        .setOnClickListener(ClickDispatcher(state, 25))

                    // Enter animation: fade in and grow the pager from the thumbnail's offset and scale
                    val startScale = state.scale
                    val startOffsetX = state.clickCount
                    val startOffsetY = state.retryCount
                    binding.root.visibility = View.VISIBLE
                    val startIndex = state.currentIndex
                    // The animation runs only when startIndex lies between 0 and the list size.
                    // Otherwise the preview simply appears at its final position and scale.
                    if (startIndex >= 0 && startIndex <= state.mediaList.size) {
                        val animatorSet = AnimatorSet()
                        val alphaAnimator = ObjectAnimator.ofFloat(binding.clMain, "alpha", 0f, 1f)
                        val translationXAnimator = ObjectAnimator.ofFloat(
                            binding.viewPager, "translationX", -startOffsetX.toFloat(), 0f
                        )
                        val translationYAnimator = ObjectAnimator.ofFloat(
                            binding.viewPager, "translationY", -startOffsetY.toFloat(), 0f
                        )
                        // Both scale animators grow from state.scale to 1. For example, a start
                        // scale of 0.3 reaches full size over the 500 ms shared by the whole set,
                        // while the translations move from the negated offsets back to 0.
                        val scaleXAnimator = ObjectAnimator.ofFloat(binding.viewPager, "scaleX", startScale, 1f)
                        val scaleYAnimator = ObjectAnimator.ofFloat(binding.viewPager, "scaleY", startScale, 1f)
                        animatorSet.playTogether(
                            alphaAnimator,
                            scaleXAnimator,
                            scaleYAnimator,
                            translationXAnimator,
                            translationYAnimator
                        )
                        animatorSet.duration = 500L
                        animatorSet.start()
                        animatorSet.addListener(PreviewFinishAnimListener(this))
                    }
                }

                // Type-5 events are handled on every loaded call, including the call that just
                // inflated the view. Each extra-info key is checked independently, so one event
                // can trigger several of the updates below.
                if (event.type == 5) {
                    val pageContext = state.pageContext
                    // Only camera-album and portfolio contexts supply a close key. Any other
                    // context yields a null key here.
                    val eventKey = when (pageContext) {
                        is CameraAlbumPageContext -> pageContext.closePreviewEventKey
                        is PortfolioPageContext -> pageContext.closePreviewEventKey
                        else -> null
                    }
                    if (event.getExtraInfoAs(Any::class.java, eventKey) != null) {
                        // Runs the exit animation, passing zero offsets and unit scales.
                        animateToThumbnail(0f, 0f, 1f, 1f)
                    }

                    val deleteEventKey = when (pageContext) {
                        is CameraAlbumPageContext -> pageContext.deleteItemEventKey
                        is PortfolioPageContext -> pageContext.deleteItemEventKey
                        else -> null
                    }
                    if (event.getExtraInfoAs(Any::class.java, deleteEventKey) != null) {
                        // RemindTimeLoop sends this key after expired media are removed, so the
                        // pager is rebuilt without those items.
                        refreshPager()
                    }

                    val refreshByCyriLix = event.getExtraInfoAs(Any::class.java, " RefreshByCyriLix")
                    if (refreshByCyriLix != null) {
                        // The adapter's items are replaced with the current mediaList.
                        // TaskRunnable5 is posted to the root's message queue, so it runs after
                        // this event handling returns.
                        adapter?.items = state.mediaList
                        binding?.root?.post(TaskRunnable5(this, 18))
                        // The VIP button is laid out again while a VIP photo is pending. Otherwise
                        // it is hidden.
                        if (state.isVipPhotoPending()) {
                            updatePreviewLayout()
                        } else {
                            binding?.ivVip?.visibility = View.INVISIBLE
                        }
                    }

                    val changeVipState = event.getExtraInfoAs(Any::class.java, "EVENT_EXTRA_INFO_KEY_CHANGE_VIP_STATE")
                    if (changeVipState != null) {
                        updateWatermark()
                    }

                    val updatePicturePath = event.getExtraInfoAs(Any::class.java, "EVENT_UPDATE_PICTURE_PATH")
                    if (updatePicturePath != null) {
                        val index = state.currentIndex
                        val data = state.mediaList
                        // The range check also covers an empty list, where lastIndex is -1 and the
                        // range contains nothing.
                        if (index in 0..data.lastIndex) {
                            val cameraMediaBean = data[index]
                            // previewView is taken from resourceMap for the current index and
                            // keeps that value even when it is null. Nothing further happens in
                            // the null case.
                            previewView = state.resourceMap[index]
                            if (previewView != null) {
                                // Only images (type 0) reload their content. For any other type,
                                // the VIP button is hidden instead.
                                if (cameraMediaBean.type == 0) {
                                    previewView!!.loadImage()
                                    binding?.let { b ->
                                        if (state.isVipPhotoPending()) {
                                            updatePreviewLayout()
                                            // The save-VIP icon appears when the current item is
                                            // not free. ivVip is selected only when the item does
                                            // not use its no-effect path.
                                            b.ivSaveVipIcon.isVisible = !state.isCurrentFree()
                                            if (!cameraMediaBean.useNoEffectPath()) {
                                                b.ivVip.isSelected = true
                                            } else {
                                                b.ivVip.isSelected = false
                                            }
                                        } else {
                                            b.ivVip.visibility = View.INVISIBLE
                                        }
                                    }
                                } else {
                                    binding?.ivVip?.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }

                    // The loading overlay follows editRequested on every type-5 event.
                    binding?.flLoading?.isVisible = state.editRequested
                }
            }
        }

        // This check runs even when state is null or no preview is inflated. In that case binding
        // is null and nothing changes.
        val admobResume = event.getExtraInfoAs(Any::class.java, "RESUME_ADMOB_AD")
        if (admobResume != null) {
            // The bottom margin is 0 dp while the camera benefit is active or the "vip" item is
            // valid, and 50 dp otherwise.
            if (NewUserBenefitManager.isCameraBenefitActive
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
            ) {
                binding?.let { b ->
                    (b.root.layoutParams as RelativeLayout.LayoutParams).bottomMargin = ScreenUtil.dpToPx(0f)
                }
            } else {
                binding?.let { b ->
                    (b.root.layoutParams as RelativeLayout.LayoutParams).bottomMargin = ScreenUtil.dpToPx(50f)
                }
            }
        }
    }

}
