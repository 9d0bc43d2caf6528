/*
 * Adapter for the vertical tutorial list, backed by the mutable items list that
 * EditTutorialActivity clears and refills. Item types 2 and 3 use a special holder that shows only
 * text and a thumbnail. All other types use an ItemViewHolder that also tracks download state and
 * plays a video preview. Payload 1 refreshes the download icons and payload 2 refreshes playback.
 * With no payload, or for special holders, the holder is marked non-recyclable and fully rebound.
 * Playback reads pendingTutorialRes and resReady from the page context through the listener, so
 * the listener must be a TutorialActivityRef.
 */
package com.weltetec.depthEditor.app.page.tutorialEdit

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler
import com.weltetec.depthEditor.databinding.RecycleItemEditTutorialItemBinding
import com.weltetec.depthEditor.databinding.RecycleItemEditTutorialSpecialItemBinding
import transform.RoundedBorderTransformation
import app.camera.ui.MultiActionClickListener
import tutorial.TutorialInfo
import app.tutorial.TutorialResManager
import app.tutorial.TutorialVideoPreparedListener

class TutorialItemAdapter() : RecyclerView.Adapter<TutorialItemAdapter.BaseItemViewHolder>() {

    companion object {
        private const val PAYLOAD_DOWNLOAD_CHANGE = 1
        private const val PAYLOAD_VIDEO_PLAYING = 2
    }

    var listener: ItemClickListener? = null
    /**
     * The initial capacity is 15. The activity changes this list directly and must call a notify
     * method after each change.
     */
    val items = ArrayList<TutorialInfo>(15)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return getItem(position).type
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int) {
        holder.apply {
            // A non-recyclable holder is not reused for another item, so each row keeps its own
            // video view.
            setIsRecyclable(false)
            bind()
        }
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder, position: Int, payloads: MutableList<Any>) {
        holder.apply {
            // Payload updates apply only to ItemViewHolder. A special holder that receives
            // payloads falls through to a full bind, and so does any unknown payload value.
            if (this is ItemViewHolder && payloads.isNotEmpty()) {
                payloads.forEach { payload: Any ->
                    when (payload as Int) {
                        PAYLOAD_DOWNLOAD_CHANGE -> updateDownloadState()
                        PAYLOAD_VIDEO_PLAYING -> updatePlayback()
                        else -> bind()
                    }
                }
            } else {
                setIsRecyclable(false)
                bind()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // View types 2 and 3 use the special item layout.
        return when (viewType) {
            2, 3 -> SpecialItemViewHolder(
                RecycleItemEditTutorialSpecialItemBinding
                    .inflate(inflater, parent, false)
            )

            else -> ItemViewHolder(RecycleItemEditTutorialItemBinding
                                       .inflate(inflater, parent, false))
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside items.
     */
    fun getItem(position: Int): TutorialInfo {
        return items[position]
    }


    inner class ItemViewHolder(val binding: RecycleItemEditTutorialItemBinding) : BaseItemViewHolder(binding.root) {
        init {
            binding.videoView.setOnClickListener(MultiActionClickListener(
                10, this@TutorialItemAdapter, this))
        }

        override fun bind() {
            getItem(adapterPosition).apply {
                binding.tvContent.text = tutorialDescribe
                Glide.with(binding.root.context)
                    .load(TutorialResManager.resolveUrl(geTutorialThumbUrl()))
                    .placeholder(R.drawable.image_bg)
                    .transform(RoundedBorderTransformation())
                    .into(binding.ivThumbnail)
            }
            // After the text and thumbnail are set, download state and playback are derived again,
            // so a full bind leaves the icons matching the current state.
            updateDownloadState()
            updatePlayback()
        }

        fun updateDownloadState() {
            getItem(adapterPosition).apply {
                // With no listener set, the icons keep whatever visibility the layout gave them.
                if (listener != null) {
                    TutorialResManager.assertMainThread()
                    // 1 = pending download, 2 = downloaded, 0 = neither. Pending is checked first,
                    // so an id in both counts as downloading. pendingIds is read on the main thread
                    // only, which is asserted first.
                    val state = when {
                        tutorialId in TutorialResManager.pendingIds -> 1
                        TutorialResManager.isDownloaded(tutorialId) -> 2
                        else -> 0
                    }
                    // State 0 shows only the download icon, and state 1 shows only the loading
                    // icon. State 2 shows the play icon unless the video is already playing.
                    binding.ivDownload.visibility = if (state != 0) View.GONE else View.VISIBLE
                    binding.ivLoading.visibility = if (state == 1) View.VISIBLE else View.GONE
                    binding.ivPlay.visibility = if (state == 2) {
                        if (binding.videoView.isPlaying) View.GONE else View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
            }
        }

        fun updatePlayback() {
            val item = getItem(adapterPosition)
            // This is null when there is no listener, so in that case no row counts as selected.
            val selectedTutorialId = listener?.let { (it as TutorialActivityRef).activity.pageContext.pendingTutorialRes }
            if (selectedTutorialId == item.tutorialId) {
                val currentListener = listener
                // When the resources are ready, an already prepared player is resumed. Otherwise
                // the local path is set and playback waits for TutorialVideoPreparedListener.
                if (currentListener != null && (currentListener as TutorialActivityRef).activity.pageContext.resReady) {
                    getItem(adapterPosition).apply {
                        if (binding.videoView.isInPlaybackState) {
                            binding.videoView.start()
                            binding.ivLoading.visibility = View.GONE
                            binding.ivPlay.visibility = View.GONE
                        } else {
                            binding.videoView.isFocusable = false
                            // localDir and the item's local video URL are joined directly, with no
                            // separator added.
                            binding.videoView.setVideoPath(TutorialResManager.localDir + getLocalTutorialVideoUrl())
                            binding.videoView.setCenterCrop(true)
                            binding.videoView.setAutoResize(false)
                            binding.videoView.setOnPreparedListener(TutorialVideoPreparedListener(this@ItemViewHolder))
                        }
                    }
                } else if (binding.videoView.isPlaying) {
                    binding.videoView.pause()
                    binding.ivPlay.visibility = View.VISIBLE
                }
            } else {
                val otherItem = getItem(adapterPosition)
                // Stop and release the player of an item that is no longer selected.
                val videoView = binding.videoView
                val mediaPlayer = videoView.mediaPlayer
                if (mediaPlayer != null) {
                    // Stop and release each have their own try, so a failure in stop still lets
                    // release run.
                    try {
                        mediaPlayer.stop()
                    } catch (e: Exception) {
                        Log.e("VideoTextureView", "stopPlayback: " + e.message)
                    }
                    try {
                        videoView.mediaPlayer.release()
                    } catch (e: Exception) {
                        Log.e("VideoTextureView", "stopPlayback: " + e.message)
                    }
                    // Clearing the player and resetting both states means this view no longer
                    // holds a player. The audio focus it held is given up.
                    videoView.mediaPlayer = null
                    videoView.currentState = 0
                    videoView.targetState = 0
                    videoView.audioManager.abandonAudioFocus(null)
                }
                if (listener != null) {
                    TutorialResManager.assertMainThread()
                    // A row that is downloaded and not pending shows its thumbnail and play icon
                    // again once its player has been released.
                    if (otherItem.tutorialId !in TutorialResManager.pendingIds && TutorialResManager.isDownloaded(otherItem.tutorialId)) {
                        binding.ivThumbnail.visibility = View.VISIBLE
                        binding.ivPlay.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

    inner class SpecialItemViewHolder(val binding: RecycleItemEditTutorialSpecialItemBinding) : BaseItemViewHolder(binding.root) {
        init {
            // Special rows respond to taps on the thumbnail instead of on a video view.
            binding.ivThumbnail.setOnClickListener(BraviNorClickHandler(
                12, this@TutorialItemAdapter, this))
        }

        /**
         * Special rows have no download or playback state to refresh, so a bind only sets the text
         * and thumbnail.
         */
        override fun bind() {
            getItem(adapterPosition).apply {
                binding.tvContent.text = tutorialDescribe
                Glide.with(binding.root.context)
                    .load(TutorialResManager.resolveUrl(geTutorialThumbUrl()))
                    .placeholder(R.drawable.image_bg)
                    .transform(RoundedBorderTransformation())
                    .into(binding.ivThumbnail)
            }
        }
    }

    /**
     * Both holder layouts must have a FrameLayout as their root view.
     */
    abstract inner class BaseItemViewHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind()
    }

    interface ItemClickListener
}
