/*
 * Runs a full-screen album preview. A RecyclerView adapter binds each media item into a
 * PreviewDisplayView, and bindCurrentItem fills the info bar (ISO, shutter, f-number, focal
 * length, file size, date, watermark) for the item at state.currentIndex. The presenter held in
 * state owns mediaList, currentIndex and resourceMap, and both the adapter and the controller read
 * and write them. context, binding and state must be set before the adapter is built or most
 * methods run, because many paths dereference them with !!. playerCallback carries playback
 * progress to the seek bar, and moveCallback carries drag gestures to animateToThumbnail, which
 * shrinks the pager back onto its grid cell.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.media.ExifInterface
import android.os.Handler
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.activity.UiActionTask
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsLoader
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.databinding.PageCameraAlbumPreviewViewBinding
import app.dispatch5.TagDispatchRunnable
import app.context.AppInfo
import app.context.DateUtils2
import util.DensityUtils
import util.MessageHelper
import app.beauty.preset.scaleAndOffset
import app.preview4.PlayerListener
import app.preview4.PreviewDisplayView
import appcontext.ContextHolder
import analytics.ThreadUtils
import geometry2.GeometryUtils
import java.io.File
import java.util.Date
import kotlin.math.floor

abstract class AlbumPreviewController {

    /**
     * Set from outside before onCreateViewHolder or bindCurrentItem runs; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * Null-safe calls on this binding make most UI updates silent no-ops once it is cleared, but
     * updateWatermark, animateToThumbnail and bindCurrentItem still use binding!! on some paths.
     */
    var binding: PageCameraAlbumPreviewViewBinding? = null

    /**
     * Shared model for the preview: the adapter's item list, the current index and the
     * index-to-view map all come from here.
     */
    var state: CameraAlbumPreviewPresenter? = null

    var adapter: PreviewPagerAdapter? = null
    /**
     * The page view for currentIndex, refreshed from state.resourceMap by onBindViewHolder and
     * bindCurrentItem; animateToThumbnail resets it before animating.
     */
    var previewView: PreviewDisplayView? = null

    /**
     * Attached to a page as its listener in bindCurrentItem, and handed to PlayerListener with the
     * player, so player events drive the video controller row.
     */
    val playerCallback = object : PreviewDisplayView.PlaybackListener {

        override fun onPositionChanged(position: Long) {
            // Progress and reset updates go through ThreadUtils.post, while duration and
            // play-state updates below write the views directly in the caller's thread.
            ThreadUtils.post {
                binding?.seekBarProgress?.progress = position.toInt()
                binding?.tvTimePlay?.text = CameraAlbumPreviewPresenter.formatDuration(position)
            }
        }

        override fun onDurationChanged(duration: Long) {
            // The seek bar max and progress share the position units, so a duration of 12000 with
            // position 6000 puts the thumb halfway.
            binding?.tvTimeWhole?.text = CameraAlbumPreviewPresenter.formatDuration(duration)
            binding?.seekBarProgress?.max = duration.toInt()
        }

        override fun onPlayStateChanged(playing: Boolean) {
            // ivPlay is selected while playback is stopped, so the selected state shows the play
            // icon; onReset and bindCurrentItem both set it to true for a fresh video.
            binding?.ivPlay?.isSelected = !playing
        }

        override fun onReset() {
            ThreadUtils.post {
                binding?.ivPlay?.isSelected = true
                binding?.seekBarProgress?.progress = 0
                binding?.tvTimePlay?.text = CameraAlbumPreviewPresenter.formatDuration(0L)
            }
        }
    }

    val moveCallback = object : PreviewDisplayView.MoveCallback {

        override fun onScale(scale: Float) {
            // The drag scale doubles as the background alpha, so a page shrunk to 0.6 leaves
            // clMain at 60% opacity.
            binding?.clMain?.alpha = scale
        }

        override fun onRelease(translateX: Float, translateY: Float, scale: Float, alpha: Float) {
            // Releasing a drag hands the current offsets to the thumbnail animation as its start
            // values.
            animateToThumbnail(translateX, translateY, scale, alpha)
        }
    }

    /**
     * Each page is a full-size PreviewDisplayView; binding also registers it in state.resourceMap
     * and re-applies the info bar for the current index.
     */
    inner class PreviewPagerAdapter : RecyclerView.Adapter<PreviewPagerAdapter.PreviewViewHolder>() {

        /**
         * Holds the same list object as state.mediaList, so changes to that list appear here after
         * notifyDataSetChanged; state must be non-null when the adapter is created.
         */
        var items: ArrayList<CameraMediaBean> = state!!.mediaList

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PreviewViewHolder {
            return PreviewViewHolder(PreviewDisplayView(context).also { view ->
                view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            })
        }

        override fun onBindViewHolder(holder: PreviewViewHolder, position: Int) {
            holder.previewDisplayView.let { previewDisplay ->
                val bean = items[position]
                previewDisplay.media = bean
                previewDisplay.moveCallback = moveCallback
                // posType marks the page's place in a list of two or more: with three items,
                // position 0 gets 0, position 2 gets 1 and position 1 gets 2. A single-item list
                // leaves posType untouched.
                if(items.size > 1){
                    if (position == 0) {
                        previewDisplay.posType = 0
                    } else if (position == items.size-1) {
                        previewDisplay.posType = 1
                    } else {
                        previewDisplay.posType = 2
                    }
                }
                // bindCurrentItem and the code below find the current page only through this map,
                // so the page at currentIndex is reachable only after it has been bound.
                state!!.resourceMap[position] = previewDisplay
            }
            if (state != null) {
                val currentIndex = state!!.currentIndex
                val mediaList = state!!.mediaList
                // An out-of-range index, such as -1 or an index left over from a shrunk list,
                // skips all info-bar updates for this bind.
                if (currentIndex >= 0 && currentIndex < mediaList.size) {
                    // With one item both arrows are hidden here, because updateNavArrows(0) would
                    // show the next arrow.
                    if (mediaList.size == 1) {
                        binding?.let {
                            it.ivNext.visibility = View.GONE
                            it.ivBack.visibility = View.GONE
                        }
                    } else {
                        updateNavArrows(currentIndex)
                    }
                    val currentBean = mediaList[currentIndex]
                    previewView = state!!.resourceMap[currentIndex]
                    if (previewView != null) {
                        binding?.let {
                            // Only type 0 items get the quick-edit, edit and HD controls; other
                            // types keep their layout space invisible.
                            GeometryUtils.setVisibleOrInvisible(it.clQuickEdit, currentBean.type == 0)
                            GeometryUtils.setVisibleOrInvisible(it.ivToEdit, currentBean.type == 0)
                            GeometryUtils.setVisibleOrInvisible(it.ivHd, currentBean.type == 0)
                        }
                        if (currentBean.type == 0) {
                            binding?.let {
                                it.tvShootISO.visibility = View.VISIBLE
                                it.videoController.visibility = View.GONE
                            }
                        } else if (currentBean.type == 1) {
                            binding?.let { itBinding ->
                                itBinding.videoController.visibility =
                                    if (!currentBean.isLivePhoto) View.VISIBLE else View.GONE
                                itBinding.ivPlay.isSelected = true
                                itBinding.seekBarProgress.progress = 0
                                itBinding.tvTimePlay.text = CameraAlbumPreviewPresenter.formatDuration(0L)
                                itBinding.tvShootISO.visibility = View.GONE
                                // A videoFps of 0 is shown as 30FPS rather than 0FPS.
                                if (currentBean.videoFps == 0) {
                                    itBinding.tvShootSpeed.text = "30FPS"
                                } else {
                                    itBinding.tvShootSpeed.text = "${currentBean.videoFps}FPS"
                                }
                                val path = currentBean.path
                                // The ExifInterface constructor throws when the file cannot be
                                // read, so a failure only hides the f-number label.
                                try {
                                    val fNumber =
                                        ExifInterface(path)
                                            .getAttribute(ExifInterface.TAG_F_NUMBER)
                                    binding?.let {
                                        if (null == fNumber) {
                                            it.tvFNumber.visibility = View.GONE
                                        } else {
                                            it.tvFNumber.visibility = View.VISIBLE
                                            it.tvFNumber.text = "f$fNumber"
                                        }
                                    }
                                } catch (e: Exception) {
                                    binding?.tvFNumber?.visibility = View.GONE
                                    e.printStackTrace()
                                }
                            }
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int = items.size

        inner class PreviewViewHolder(val previewDisplayView: PreviewDisplayView) :
            RecyclerView.ViewHolder(previewDisplayView)
    }

    /**
     * Hides the VIP badge and queues a PreviewOverlayPositioner with the item's pixel size and
     * mode 0; updateWatermark queues the same class with mode 1.
     */
    fun updatePreviewLayout() {
        val index = state!!.currentIndex
        // A currentIndex of -1 means no item is selected, so nothing is laid out.
        if (index == -1) {
            return
        }
        val bean = state!!.mediaList[index]
        val width = bean.width
        val height = bean.height

        binding?.apply {
            ivVip.visibility = View.GONE
            // Posting to clContainer runs the positioner after the pending layout pass, so it sees
            // the container's final size.
            clContainer.post(
                PreviewOverlayPositioner(this@AlbumPreviewController, this, width, height, 0)
            )
        }
    }

    fun updateWatermark() {
        val index = state!!.currentIndex
        if (index == -1) {
            return
        }
        val bean = state!!.mediaList[index]
        val width = bean.width
        val height = bean.height
        val video = bean.isVideo
        val burstPhoto = bean.isContinuousPhoto
        val capture4KVideo = bean.isCapture4KVideo
        val preWatermarkEnable = MessageHelper.isConfigEnabled()
        // Any one flag hides the watermark. For example, a 3840x2160 video has a larger side of
        // 3840 and is hidden, while a 1920x1080 video with the other flags off goes on to be
        // shown.
        if (!preWatermarkEnable || burstPhoto || (video && maxOf(height, width) >= 3840) || capture4KVideo
            || bean.useNewUserBenefit
        ) {
            binding!!.ivCameraWatermark.visibility = View.GONE
            return
        }
        binding?.apply {
            // The watermark stays hidden here; its size is fixed at 140x23 dp and the positioner
            // posted below handles its placement.
            ivCameraWatermark.visibility = View.GONE
            val layoutParams = ivCameraWatermark.layoutParams as ConstraintLayout.LayoutParams
            val appContext = AppInfo.appContext
            ivCameraWatermark.setImageResource(2131232022)
            layoutParams.height = DensityUtils.dp(23f)
            layoutParams.width = DensityUtils.dp(140f)

            val containerParams = clContainer.layoutParams as ConstraintLayout.LayoutParams
            // Non-live videos reserve 50 dp at the bottom, the same case in which bindCurrentItem
            // shows videoController; photos and live photos use no margin.
            if (video && !bean.isLivePhoto) {
                containerParams.bottomMargin = DensityUtils.dp(50f)
            } else {
                containerParams.bottomMargin = 0
            }

            clContainer.post(
                PreviewOverlayPositioner(this@AlbumPreviewController, this, width, height, 1)
            )
        }
    }

    @SuppressLint("NotifyDataSetChanged", "SetTextI18n")
    fun refreshPager() {
        // An emptied list closes the preview at once, starting from identity values: no offset,
        // scale 1, alpha 1.
        if (state!!.mediaList.size == 0) {
            animateToThumbnail(0F, 0F, 1F, 1F)
            return
        }
        // refresh data
        adapter?.notifyDataSetChanged()

        // Posting defers the follow-up until after the adapter change has been handed to the
        // pager.
        binding?.viewPager?.post {
            // The task also moves an index past a shrunk list's end to its last item, and the counter.
            UiActionTask(this, 13).run()
        }
    }

    fun animateToThumbnail(
        translationX: Float,
        translationY: Float,
        scale: Float,
        alpha: Float
    ) {
        // The default event is posted first, before any checks, so it is sent even when no
        // animation runs.
        state!!.postDefaultEvent()

        // The grid cell to fly back to comes from whichever page opened the preview; any other
        // page context gets the plain fade below.
        val holder: RecyclerView.ViewHolder? = when (val page = state!!.pageContext) {
            is CameraAlbumPageContext -> page.gridHolder
            is PortfolioPageContext -> page.itemHolder
            else -> null
        }
        // Without a target cell, clMain fades from 1 to 0, and PreviewAnimatorListener handles the
        // end.
        if (holder == null) {
            previewView?.resetViews()
            ObjectAnimator.ofFloat(binding!!.clMain, "alpha", 1F, 0F).apply {
                start()
                addListener(PreviewAnimatorListener(this@AlbumPreviewController))
            }
            return
        }

        val loc = IntArray(2)
        // Cell width assumes a three-column grid with 15 dp of total spacing. On a 1080 px screen
        // at density 3, (1080 - 45) / 3 = 345 px.
        val width = (DensityUtils.screenWidth() - DensityUtils.dp(15f)) / 3
        holder.itemView.getLocationInWindow(loc)
        // These are integer offsets from the screen centre to the cell centre. With the 345 px
        // cell at x = 360: 540 - 360 - 172 = 8 px, which is applied as -8 below.
        val translationXEnd = DensityUtils.screenWidth() / 2 - loc[0] - width / 2
        val translationYEnd = DensityUtils.screenHeight() / 2 - loc[1] - width / 2
        // The end scale is the cell width over the screen width, for example 345 / 1080 ≈ 0.32.
        val scaleEnd = width * 1F / DensityUtils.screenWidth()

        val startX = translationX.toInt()
        val startY = translationY.toInt()

        previewView?.resetViews()

        val size = state!!.mediaList.size

        val position = state!!.currentIndex
        // When the index no longer points into the list, the root is hidden instead of animated.
        // listLoaded is cleared first so the extra default event is posted only once.
        if (position < 0 || position >= size) {
            binding?.root?.visibility = View.INVISIBLE
            val presenter = state!!
            if (presenter.listLoaded) {
                presenter.listLoaded = false
                presenter.postDefaultEvent()
            }
        } else {
            // Over 300 ms the pager moves from the drag offset to the cell and scales to the cell
            // size while clMain fades out from the drag alpha; PreviewResetAnimListener handles
            // the end.
            AnimatorSet().apply {
                interpolator = DecelerateInterpolator(0.8f)
                playTogether(
                    ObjectAnimator.ofFloat(binding?.clMain, "alpha", alpha, 0F),
                    ObjectAnimator.ofFloat(
                        binding?.viewPager,
                        "translationX",
                        startX.toFloat(),
                        -translationXEnd.toFloat()
                    ),
                    ObjectAnimator.ofFloat(
                        binding?.viewPager,
                        "translationY",
                        startY.toFloat(),
                        -translationYEnd.toFloat()
                    ),
                    ObjectAnimator.ofFloat(binding?.viewPager, "scaleX", scale, scaleEnd),
                    ObjectAnimator.ofFloat(binding?.viewPager, "scaleY", scale, scaleEnd),
                )
                duration = 300L
                start()
                addListener(PreviewResetAnimListener(this@AlbumPreviewController))
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindCurrentItem(){
        // A null state or an out-of-range index leaves the whole info bar as it was.
        val index = state?.currentIndex ?: return
        val mediaList = state!!.mediaList
        if (index < 0 || index >= mediaList.size) {
            return
        }
        val cameraDataSize = mediaList.size

        if (cameraDataSize == 1) {
            binding?.let {
                it.ivNext.visibility = View.GONE
                it.ivBack.visibility = View.GONE
            }
        } else {
            updateNavArrows(index)
        }

        val bean = mediaList[index]
        binding?.let {
            // 判断是否能编辑
            GeometryUtils.setVisibleOrInvisible(it.clQuickEdit, bean.type == 0)
            GeometryUtils.setVisibleOrInvisible(it.ivToEdit, bean.type == 0)
            GeometryUtils.setVisibleOrInvisible(it.ivHd, bean.type == 0)
        }
        // The page view comes from resourceMap, so if the current page has not been bound yet,
        // only the EXIF, shooting parameters, size, date and watermark below are refreshed.
        previewView = state!!.resourceMap[index]
        previewView?.let { view ->
            if (bean.type == 0) {
                binding?.let {
                    it.tvShootISO.visibility = View.VISIBLE
                    it.videoController.visibility = View.GONE
                    it.llLiveInfo.visibility = View.GONE

                    // For a pending VIP photo, the path switches to the no-effect or
                    // original-effect file, so the later EXIF and file-size reads use the chosen
                    // file.
                    if (state!!.isVipPhotoPending()) {
                        updatePreviewLayout()
                        bean.path =
                            if (bean.useNoEffectPath()) {
                                bean.noEffectPath
                            } else {
                                bean.originalEffectPath
                            }
                        val isFree = state!!.isCurrentFree()
                        it.ivSaveVipIcon.visibility = if (!isFree) View.VISIBLE else View.GONE

                        it.ivVip.apply {
                            val hasVip = !bean.useNoEffectPath()
                            // isSelected is only written when it changes, so an unchanged state
                            // triggers no redraw of ivVip.
                            if (isSelected != hasVip) {
                                isSelected = hasVip
                            }
                        }
                    } else {
                        it.ivVip.visibility = View.INVISIBLE
                        val showVipIcon = !state!!.isCurrentFree()
                        it.ivSaveVipIcon.visibility = if (showVipIcon) View.VISIBLE else View.GONE
                        it.ivToEdit.alpha = 1F
                        it.ivHd.alpha = 1F
                    }

                    if (bean.isNew) {
                        it.tvShootISO.text = "ISO" + bean.isoValueString
                        // The shutter label is hidden when the text is 9 characters or longer, so
                        // "1/4000" is shown and longer strings are dropped.
                        if (bean.ssValueString.length < 9) {
                            it.tvShootSpeed.visibility = View.VISIBLE
                            it.tvShootSpeed.text = bean.ssValueString
                        } else {
                            it.tvShootSpeed.visibility = View.GONE
                        }
                    } else {
                        // Older items store ISO as a factor. For example, 0.5 gives round(0.5 *
                        // 3150) + 50 = 1625, shown as "ISO1625".
                        it.tvShootISO.text = "ISO" + (Math.round(bean.isoValue * 3150.0f) + 50)
                        val shutterSpeedValue = scaleAndOffset(1f, bean.shutterSpeedValue, 1992f, 8f)
                        // The scaled shutter value is floored to a whole denominator, so 249.7 is
                        // shown as "1/249".
                        it.tvShootSpeed.text = "1/" + floor(shutterSpeedValue.toDouble()).toInt()
                    }
                    view.loadImage()
                }
            } else if (bean.type == 1) {
                // A bean that has been removed from the list since the index was read gets no
                // player.
                if (!state!!.mediaList.contains(bean)) {
                    return
                }
                binding?.let { itBinding ->
                    itBinding.ivVip.visibility = View.GONE
                    itBinding.videoController.visibility = if (!bean.isLivePhoto) View.VISIBLE else View.GONE
                    itBinding.seekBarProgress.progress = 0
                    itBinding.tvTimePlay.text = CameraAlbumPreviewPresenter.formatDuration(0L)
                    itBinding.ivPlay.isSelected = true
                    previewView?.let { preview ->
                        val callback = playerCallback
                        preview.listener = callback
                        val currentBean = preview.media
                        // only non-photo media get a player
                        if (currentBean != null && currentBean.type != 0) {
                            // A new player is built, prepared and attached on each bind of a
                            // video. isReady is cleared first so the page can track readiness
                            // until PlayerListener reports it.
                            preview.isReady = false
                            val builder = ExoPlayer.Builder(preview.context)
                            builder.setLoadControl(androidx.media3.exoplayer.DefaultLoadControl())
                            val player = builder.build()
                            preview.player = player
                            val path = currentBean.path
                            // FileProvider.getUriForFile throws IllegalArgumentException unless a
                            // provider with the authority packageName + ".fileprovider" covers
                            // this path.
                            val mediaItem = MediaItem.fromUri(
                                FileProvider.getUriForFile(
                                    ContextHolder.context,
                                    ContextHolder.context.packageName + ".fileprovider",
                                    File(path)
                                )
                            )
                            player.setMediaItem(mediaItem)
                            player.prepare()
                            player.addListener(PlayerListener(preview, callback))
                            preview.binding.playerView.player = player
                            // Handler() binds to the calling thread's Looper, so this method must
                            // run on a thread that has one, normally the main thread.
                            preview.handler = Handler()
                            preview.updateTask = TagDispatchRunnable(preview, 23)
                        }
                    }

                    if (bean.isLivePhoto) {
                        // The page runs this tip itself. It fades in over 300 ms, starts fading
                        // out 2500 ms after being posted, then becomes GONE when the fade-out
                        // ends.
                        previewView?.livePhotoTips = Runnable {
                            binding?.tvLiveTips?.apply {
                                visibility = View.VISIBLE
                                alpha = 0f
                                animate().alpha(1f).duration = 300
                                postDelayed({
                                    animate().alpha(0f).apply {
                                        duration = 300
                                        withEndAction {
                                            visibility = View.GONE
                                        }
                                    }
                                }, 2500)
                            }
                        }
                        itBinding.llLiveInfo.visibility = View.VISIBLE
                        itBinding.tvShootISO.visibility = View.VISIBLE
                        itBinding.tvShootISO.text = "ISO" + bean.isoValueString
                        if (bean.ssValueString.length < 9) {
                            itBinding.tvShootSpeed.visibility = View.VISIBLE
                            itBinding.tvShootSpeed.text = bean.ssValueString
                        } else {
                            itBinding.tvShootSpeed.visibility = View.GONE
                        }
                    } else {
                        itBinding.tvShootISO.visibility = View.GONE
                        itBinding.llLiveInfo.visibility = View.GONE
                        if (bean.videoFps == 0) {
                            itBinding.tvShootSpeed.text = "30FPS"
                        } else {
                            itBinding.tvShootSpeed.text = "${bean.videoFps}FPS"
                        }
                    }
                    itBinding.ivVip.visibility = View.GONE
                    itBinding.ivSaveVipIcon.visibility = View.GONE
                }
            }
        }
        // The f-number is read for every type, from bean.path, which the VIP branch above may have
        // just changed.
        try {
            val fNumber =
                ExifInterface(bean.path)
                    .getAttribute(ExifInterface.TAG_F_NUMBER)
            binding?.let {
                if (null == fNumber) {
                    it.tvFNumber.visibility = View.GONE
                } else {
                    it.tvFNumber.visibility = View.VISIBLE
                    it.tvFNumber.text = "f$fNumber"
                }
            }
        } catch (e: Exception) {
            binding?.tvFNumber?.visibility = View.GONE
            e.printStackTrace()
        }

        // 拍摄参数
        binding?.let { itBinding ->
            if (bean.zoomValue <= 2f) {
                // Zoom up to and including 2 counts as the 26mm lens; anything above, such as 2.5,
                // shows 78mm.
                itBinding.tvShootDistance.text = "26mm"
            } else {
                itBinding.tvShootDistance.text = "78mm"
            }

            val filterId = bean.filterId
            // Filter ids -1 and 0 mean no filter label; ids below -1 or from 1 upward go on to the
            // name lookups.
            if (-1 <= filterId && filterId < 1) {
                itBinding.tvFilterName.visibility = View.GONE
            } else if (bean.customPribeNo == null) {
                // Imported LUTs take priority over the built-in filter parameters when they share
                // the same id.
                if(FilterLutRepository.findImportedLutById(bean.filterId) != null){
                    val model = FilterLutRepository.findImportedLutById(bean.filterId)
                    var newName: String
                    if (model != null) {
                        newName = model.name
                        // Names over 10 characters are cut to their first 10 plus "...", so a
                        // 12-character name shows as 13 characters.
                        if(model.name.length > 10){
                            newName = model.name.substring(0, 10)
                            newName += "..."
                        }
                        itBinding.tvFilterName.setText(newName)
                    }
                    itBinding.tvFilterName.visibility = View.GONE
                }else{
                    val filterParams =
                        TuneFilterParamsLoader.instance.getParamsById(bean.filterId)
                    if (filterParams != null) {
                        itBinding.tvFilterName.text = TuneFilterParamsLoader.instance.getParamsById(bean.filterId).showFilterName
                        itBinding.tvFilterName.visibility = View.GONE
                    } else {
                        itBinding.tvFilterName.visibility = View.GONE
                    }
                }
            } else {
                // A non-null customPribeNo overrides both lookups and uses the same 10-character
                // cut.
                var newName: String = bean.customPribeNo
                if(bean.customPribeNo.length > 10){
                    newName = bean.customPribeNo.substring(0, 10)
                    newName += "..."
                }
                itBinding.tvFilterName.setText(newName)
                itBinding.tvFilterName.visibility = View.GONE
            }

            itBinding.tvShotResolution.text = bean.width.toString() + "x" + bean.height
        }

        // File length is read on the "readFileSize" background task, then posted back.
        // Formatter.formatFileSize gives a localized size such as "2.50 MB", or "0 B" for a
        // missing file.
        ThreadUtils.execute({
            val fileLength = File(bean.path).length()
            val displayString: String = Formatter.formatFileSize(context, fileLength)
            ThreadUtils.post {
                binding?.let {
                    it.tvShotSize.text = displayString
                }
            }
        }, "readFileSize")

        // 拍摄时间
        val now = Date(bean.time)
        // bean.time is used as epoch milliseconds and shown as, for example, "2021.03.07".
        binding!!.tvShootTime.text = DateUtils2.formatDate("yyyy.MM.dd", now)
        // The watermark runs last because it reads the same bean and may change clContainer's
        // bottom margin.
        updateWatermark()
    }

    /**
     * Shows only the next arrow at the first index and only the back arrow at the last; for a
     * one-item list index 0 matches the first case, which is why callers hide both arrows
     * themselves.
     */
    fun updateNavArrows(index: Int){
        val cameraAlbumDataList = state!!.mediaList
        if(index == 0){
            binding?.ivNext?.visibility = View.VISIBLE
            binding?.ivBack?.visibility = View.GONE
        }else if (index == cameraAlbumDataList.size - 1){
            binding?.ivNext?.visibility = View.GONE
            binding?.ivBack?.visibility = View.VISIBLE
        }else{
            binding?.ivNext?.visibility = View.VISIBLE
            binding?.ivBack?.visibility = View.VISIBLE
        }
    }
}
