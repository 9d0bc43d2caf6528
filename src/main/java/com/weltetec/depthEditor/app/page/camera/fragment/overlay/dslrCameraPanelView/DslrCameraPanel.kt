/*
 * Keeps the DSLR camera panel's shared state: panel state, view model, layout manager, nullable
 * view binding, the two list adapters and the running animator. buildCameraItems turns
 * state.cameraList into display rows, and CameraListAdapter and LensListAdapter bind those rows.
 * Taps are passed to replaceable callbacks, such as CameraSelectAction and LensSelectAction, which
 * send events to the view model. The animator listeners in this package read and clear these
 * fields. The lateinit fields must therefore be set before any of them runs.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView

import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.entitlement.PayRecordManager
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.manager.DslrFreeTryManager
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraItem
import com.weltetec.depthEditor.app.page.camera.mvi.DSLRCameraPanelState
import com.weltetec.depthEditor.app.page.camera.mvi.LensItem
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrLensCache
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.LayoutDslrCameraPanelBinding
import com.weltetec.depthEditor.databinding.RvItemDslrCameraBinding
import com.weltetec.depthEditor.databinding.RvItemDslrLensBinding
import app.context.AppInfo
import download2.DownloadState
import scope.PrjFileHelper
import geometry2.setVisibleOrGone
import geometry2.updateSelected

class DslrCameraPanel {

    /**
     * Holds cameraList and selectCameraId. buildCameraItems and CameraScrollAnimatorListener read
     * it, and reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var state: DSLRCameraPanelState
    /**
     * CameraScrollAnimatorListener uses it to smooth-scroll rvCamera to the selected camera.
     */
    lateinit var cameraLayoutManager: LinearLayoutManager

    /**
     * Receives the click events sent by CameraSelectAction and LensSelectAction.
     */
    lateinit var viewModel: DslrCameraViewModel


    /**
     * RemoveViewAnimatorListener sets it to null after it detaches the root view, so callers must
     * check it for null.
     */
    var binding: LayoutDslrCameraPanelBinding? = null
    lateinit var cameraAdapter: CameraListAdapter
    lateinit var lensAdapter: LensListAdapter


    /**
     * ResetManualModeAnimatorListener sets this back to null when its animation ends.
     */
    var animator: ValueAnimator? = null
    var expanded = false

    /** Set while a shot is being saved; the overlay state emitter clears it when saving ends. */
    var isLocked = false

    /**
     * Returns one row per state.cameraList entry, in the same order. Each row gets its download
     * state, free-try flag, selection and badge from the cache, preferences and entitlement
     * checks.
     */
    fun buildCameraItems(): ArrayList<DSLRCameraItem> {
        // When the key is missing the count is 0, and any positive count turns off free try for
        // every row.
        val freeTryCount: Int = SpHelper.prefs.getInt("SP_KEY_DSLR_FREE_TRY_COUNTS", 0)

        // mapTo fills an ArrayList sized to the list in advance, so it never needs to grow.
        return state.cameraList.mapTo(ArrayList<DSLRCameraItem>(state.cameraList.size)) { item ->
            val isLoading = DslrLensCache.lensIdSet.contains(item.cameraId)
            // The checks run in order, so a loading camera shows ING even if its resources are
            // ready. Example: in lensIdSet and ready gives ING; not in the set and not ready gives
            // FAIL.
            val downloadState = when {
                isLoading       -> DownloadState.ING
                item.isResReady() -> DownloadState.SUCCESS
                else            -> DownloadState.FAIL
            }

            // The badge shows only if the item has newTag and its stored flag is still true (the
            // default). After CameraSelectAction writes false, the row shows no badge.
            val showNewTag = if (item.newTag) {
                SpHelper.prefs.getBoolean("SP_KEY_DSLR_CAMERA_NEW_TAG_PREFIX_${item.cameraId}", true)
            } else {
                false
            }

            // freeTry needs all four conditions at once. selected is true only for the selected
            // camera.
            DSLRCameraItem(
                cameraId = item.cameraId,
                iconPath = item.thumbFilePath,
                isFreeTry = (item.isHalfVipCamera() || DslrFreeTryManager.isFreeTryAvailable(item))
                        && !NewUserBenefitManager.isCameraBenefitActive()
                        && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        && freeTryCount <= 0,
                selected = item.cameraId == state.selectCameraId,
                cameraName = PrjFileHelper.getLocalizedLabel(item.cameraName),
                downloadState = downloadState,
                newTag = showNewTag,
            )
        }
    }

    /**
     * Camera row adapter. ListAdapter diffs each submitted list on a background thread with the
     * given callback and updates only the changed rows.
     */
    class CameraListAdapter(
            diffCallback: DiffUtil.ItemCallback<DSLRCameraItem>
    ) : ListAdapter<DSLRCameraItem, CameraListAdapter.CameraViewHolder>(
            diffCallback
    ) {
        /**
         * Called with the tapped row's item as receiver. While it is null, taps do nothing.
         */
        var onItemClick: (DSLRCameraItem.() -> Unit)? = null
        override fun onBindViewHolder(
                holder: CameraViewHolder,
                pos: Int
        ) {
            val item = getItem(pos)
            val binding = holder.binding
            binding.tvName.updateSelected(item.selected)
            binding.tvName.text = item.cameraName
            // Glide loads the thumbnail at a requested size of 300 by 200 pixels.
            Glide.with(binding.ivIcon)
                .load(item.iconPath)
                .override(300, 200)
                .into(binding.ivIcon)

            val context: Context = AppInfo.appContext
            // badge placement on the thumbnail; camera 9 uses its own offsets
            val freeTryIconWith = if (item.cameraId == 9) 0.818f else 1.0f
            val freeTryIconHeight = if (item.cameraId == 9) 0.179f else 0.23f

            (binding.ivTry.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = freeTryIconWith
                verticalBias = freeTryIconHeight
            }
            (binding.ivNewTag.layoutParams as ConstraintLayout.LayoutParams).apply {
                horizontalBias = freeTryIconWith
                verticalBias = freeTryIconHeight
            }
            // The layout params were changed in place, so a relayout must be requested for the new
            // biases to take effect.
            binding.ivTry.requestLayout()
            binding.ivNewTag.requestLayout()

            // FAIL shows the download icon and ING shows the spinner icon. SUCCESS shows neither.
            binding.ivIconDownload.setVisibleOrGone(item.downloadState == DownloadState.FAIL)
            binding.ivIconDownloading.setVisibleOrGone(item.downloadState == DownloadState.ING)
            // The new badge takes priority: a row with both isFreeTry and newTag shows only
            // ivNewTag.
            binding.ivTry.setVisibleOrGone(item.isFreeTry && !item.newTag)
            binding.ivNewTag.setVisibleOrGone(item.newTag)


            // The listener is set again on every bind, so a recycled holder always reports the
            // item it now shows.
            binding.root.setOnClickListener { onItemClick?.invoke(item) }
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): CameraViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row view itself.
            return CameraViewHolder(
                RvItemDslrCameraBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        inner class CameraViewHolder(val binding: RvItemDslrCameraBinding) : RecyclerView.ViewHolder(binding.root)


    }


    /**
     * Lens row adapter. Only the selected lens shows the vBg background.
     */
    class LensListAdapter(
            diffCallback: DiffUtil.ItemCallback<LensItem>
    ) : ListAdapter<LensItem, LensListAdapter.LensViewHolder>(
            diffCallback
    ) {
        /**
         * Receives only the tapped lens's id. While it is null, taps do nothing.
         */
        var onLensClick: ((Int) -> Unit)? = null
        override fun onBindViewHolder(
                holder: LensViewHolder,
                position: Int
        ) {
            val item = getItem(position)
            val binding = holder.binding
            Glide.with(binding.ivIcon.context)
                .load(item.iconPath)
                .into(binding.ivIcon)
            val vBg = binding.vBg
            // The visibility is written only when it needs to change. Unselected rows use
            // INVISIBLE rather than GONE, so their layout space is kept.
            if (vBg.visibility != View.VISIBLE && item.selected) {
                vBg.visibility = View.VISIBLE
            } else if (vBg.visibility != View.INVISIBLE && !item.selected) {
                vBg.visibility = View.INVISIBLE
            }

            binding.root.setOnClickListener { onLensClick?.invoke(item.lensId) }
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): LensViewHolder {
            return LensViewHolder(
                RvItemDslrLensBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }

        inner class LensViewHolder(val binding: RvItemDslrLensBinding) : RecyclerView.ViewHolder(binding.root)


    }
}
