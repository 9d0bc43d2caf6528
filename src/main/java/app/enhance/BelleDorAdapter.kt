/*
 * Binds enhancement tasks to RecyclerView rows. Each row shows a type badge, selection or option
 * controls depending on the owner's multi-select mode, error and loading overlays, a thumbnail,
 * and either a size-and-date line or a progress line. onCreateViewHolder inflates one row layout
 * into BelleDorViewHolder, and onBindViewHolder passes it the item at that position. The holder
 * reads displayMode and selectedTasks from the owning BelleDorManager during bind, so mode or
 * selection changes show only after a rebind. The thumbnail comes from a fixed fallback order of
 * file paths, and for BelleDorType.MAGIC_ENHANCE the project thumbnail is tried first.
 */
package app.enhance

import com.bumptech.glide.request.RequestOptions

import app.adapters.ClickDispatcher
import app.context.ViewUtil
import app.state4.SharedCounter
import adapter.BaseListAdapter
import options.TaskOptionClickListener
import util2.FileUtils2
import elvolia.ElvoLiaPaths
import app.util.image.ImageSizes

import com.bumptech.glide.signature.ObjectKey

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import com.weltetec.depthEditor.databinding.RecycleItemBelleDorBinding

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

class BelleDorAdapter(val owner: BelleDorManager) :
    BaseListAdapter<BelleDor>() {

    /**
     * SharedCounter.count is read once, when the adapter is constructed; later changes to it do
     * not reach this field.
     */
    val viewType = SharedCounter.count

    /**
     * The viewType argument is ignored, so every row gets the same layout. It is inflated with
     * attachToRoot false because RecyclerView attaches item views itself.
     */
    override fun onCreateViewHolder(viewType: Int, parent: RecyclerView): RecyclerView.ViewHolder {
        val binding = RecycleItemBelleDorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BelleDorViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only creates BelleDorViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).bind(position, items[position])
    }

    @SuppressLint("NonConstantResourceId")
    inner class BelleDorViewHolder(
        private val binding: RecycleItemBelleDorBinding
    ) : BaseViewHolder(binding.root) {
        val adapter = this@BelleDorAdapter

        /**
         * Listeners are attached again on every bind so they carry the current position and task;
         * everything after them runs only for a non-null task.
         */
        override fun bind(position: Int, item: Any?) {
            val task = item as BelleDor?
            itemView.setOnClickListener(ClickDispatcher(this@BelleDorViewHolder, position, task, 1))
            binding.ivTaskOption.setOnClickListener(TaskOptionClickListener(this@BelleDorViewHolder, position, task))
            task?.let {
                if (it.enhanceType == BelleDorType.HD_ENHANCE) {
                    binding.ivTypeIcon.visibility = View.VISIBLE
                    if(task.usePortraitMode)
                        binding.ivTypeIcon.setImageResource(R.drawable.ic_enhance_task_type_v)
                    else
                        binding.ivTypeIcon.setImageResource(R.drawable.ic_enhance_task_type_t)
                } else {
                    // Non-HD rows hide the badge with INVISIBLE rather than GONE, so it still
                    // takes space and the text does not shift between row types. The check skips a
                    // redundant visibility change.
                    if (binding.ivTypeIcon.visibility != View.INVISIBLE) {
                        binding.ivTypeIcon.visibility = View.INVISIBLE
                    }
                }

                val multiSelectMode = owner.displayMode
                val error = task.hasErrorNotDueToNetwork()
                val processing = !task.isComplete
                val isComplete = task.isComplete
                // processing is the negation of isComplete, so this is true for every task, and
                // the icons below depend only on multiSelectMode.
                val completeWithoutUserOperation =
                    (error || isComplete || processing)
                //进行多选操作
                val selected = owner.selectedTasks.contains(task)
                // In multi-select mode the selection mark shows and the option icon hides; outside
                // it the reverse happens.
                if (multiSelectMode && completeWithoutUserOperation) {
                    ViewUtil.setVisibleOrInvisible(true, binding.ivTaskSelected)
                } else {
                    ViewUtil.setVisibleOrInvisible(false, binding.ivTaskSelected)
                }
                // The selected state is set even while the mark is hidden, so it is already
                // correct when multi-select mode turns on.
                binding.ivTaskSelected.isSelected = selected

                //进行删除等操作
                if (!multiSelectMode && (error || isComplete || processing)) {
                    ViewUtil.setVisibleOrInvisible(true, binding.ivTaskOption)
                } else {
                    ViewUtil.setVisibleOrInvisible(false, binding.ivTaskOption)
                }

                //显示错误提示文案
                ViewUtil.setVisibleOrInvisible(error, binding.rlError)
                //显示转圈动画
                val showLoading = !error && processing
                // Error takes precedence: a failed task that is still incomplete shows only the
                // error overlay and no spinner.
                ViewUtil.setVisibleOrInvisible(showLoading, binding.rlLoading)

                if (showLoading) {
                    val anim =
                        AnimationUtils.loadAnimation(itemView.context, R.anim.enhance_loading_img)
                    // The spinner starts only when no animation is attached, so rebinding a
                    // processing row does not restart it. The else branch clears it when a
                    // recycled row now holds a task that is not loading.
                    if (binding.ivLoadingIcon.animation == null) {
                        binding.ivLoadingIcon.startAnimation(anim)
                    }
                } else {
                    binding.ivLoadingIcon.clearAnimation()
                }

                // Holders are reused across tasks, so alpha and the enabled state are reset on
                // each bind instead of inheriting them from the previous item.
                itemView.alpha = 1f
                ViewUtil.setEnabledAll(true, binding.root)

                //显示内容
                val size: String
                val info: String
                if (task.enhanceType == BelleDorType.MAGIC_ENHANCE) {
                    val prjStore = ElvoLiaPaths.prjStore
                    // prjStore maps the edit media file to a project path; the project thumbnail
                    // is looked up only when that mapping exists.
                    val projectPath = prjStore.getString(it.editMedia.file, null)
                    val thumbPath = if (projectPath != null) ElvoLiaPaths.getThumbPath(projectPath) else null
                    //查找一个可用的缩略图
                    val thumbRes: String?
                    if (FileUtils2.isPathUsable(thumbPath)) {
                        val opts2 = RequestOptions()
                        // The signature is keyed on the thumbnail file's lastModified time. Glide
                        // therefore reloads when the file is rewritten at the same path instead of
                        // showing its cached image.
                        val key = ObjectKey(
                            File(thumbPath!!).lastModified()
                        )
                        Glide.with(itemView.context)
                            .load(thumbPath)
                            .apply(opts2.signature(key))
                            .into(binding.ivTaskThumbnail)
                        thumbRes = thumbPath
                    } else {
                        // The fallback order is downloadFile, then preprocessFile, then
                        // editMedia.file, and the first usable path wins. If none is usable, null
                        // is loaded and the branch below clears the image.
                        val thumbRes2 = if (FileUtils2.isPathUsable(it.downloadFile)) {
                            it.downloadFile
                        } else {
                            null
                        }
                        val path =
                            thumbRes2
                                ?: if (FileUtils2.isPathUsable(it.preprocessFile)) {
                                    it.preprocessFile
                                } else {
                                    null
                                }
                        val thumbRes3 =
                            path
                                ?: if (FileUtils2.isPathUsable(it.editMedia.file)) {
                                    it.editMedia.file
                                } else {
                                    null
                                }
                        Glide.with(itemView.context)
                            .load(thumbRes3)
                            .into(binding.ivTaskThumbnail)
                        thumbRes = thumbRes3
                    }

                    if (thumbRes != null) {
                        // When the project thumbnail was shown, the size reported is the project's
                        // enhance directory, not the thumbnail file. If getSizeMb gives 12 for
                        // that directory, size is "12M"; an unusable directory gives "0M".
                        if (thumbRes == thumbPath) {
                            val enhanceDirPath = prjStore.getString(it.editMedia.file, null)
                            val enhanceDir = if (enhanceDirPath != null) ElvoLiaPaths.getEnhanceDir(enhanceDirPath) else null
                            val enhanceDirSize = if (FileUtils2.isPathUsable(enhanceDir)) {
                                "${FileUtils2.getSizeMb(enhanceDir)}M"
                            } else {
                                "0M"
                            }
                            size = enhanceDirSize
                        } else {
                            // For any fallback file, the size is that file's own size in MB.
                            size = "${FileUtils2.getSizeMb(thumbRes)}M"
                        }
                    } else {
                        size = "0M"
                        // The drawable is cleared so a recycled row does not keep the previous
                        // task's thumbnail.
                        binding.ivTaskThumbnail.setImageDrawable(null)
                    }

                } else {
                    // Other types try reprocessFile first, then downloadFile, preprocessFile and
                    // editMedia.file, taking the first usable path.
                    val reprocessPath =
                        if (FileUtils2.isPathUsable(it.reprocessFile)) {
                            it.reprocessFile
                        } else {
                            null
                        }
                    val path =
                        reprocessPath
                            ?: if (FileUtils2.isPathUsable(it.downloadFile)) {
                                it.downloadFile
                            } else {
                                null
                            }
                    val path2 =
                        path
                            ?: if (FileUtils2.isPathUsable(it.preprocessFile)) {
                                it.preprocessFile
                            } else {
                                null
                            }
                    var path3 =
                        path2
                            ?: if (FileUtils2.isPathUsable(it.editMedia.file)) {
                                it.editMedia.file
                            } else {
                                null
                            }
                    if (task.enhanceType == BelleDorType.MAGIC_ENHANCE) {
                        //展示缩略图
                        val prjStore = ElvoLiaPaths.prjStore
                        val projectPath = prjStore.getString(it.editMedia.file, null)
                        val thumbPath = if (projectPath != null) ElvoLiaPaths.getThumbPath(projectPath) else null
                        //查找一个可用的缩略图
                        val thumb = if (FileUtils2.isPathUsable(thumbPath)) thumbPath else null
                        if (thumb != null) {
                            path3 = thumb
                        }
                    }

                    // The size shown is that of whichever path was chosen above, so it follows the
                    // same fallback order.
                    if (path3 != null) {
                        Glide.with(itemView.context)
                            .load(path3)
                            .into(binding.ivTaskThumbnail)
                        //展示占用空间
                        size = "${FileUtils2.getSizeMb(path3)}M"
                    } else {
                        size = "0M"
                        binding.ivTaskThumbnail.setImageDrawable(null)
                    }
                }

                // An error shows the error text. Processing shows the upload-error text when
                // hasNetWorkError is true, otherwise the processing text, plus a percentage. A
                // finished task shows the size and the formatted timestamp on two lines.
                info = if (error) {
                    ImageSizes.getStringOrEmpty(R.string.compress_hd_task_error)
                } else if (processing) {
                    val progressStr = if (task.hasNetWorkError()) {
                        ImageSizes.getStringOrEmpty(R.string.compress_hd_task_upload_error)
                    } else {
                        ImageSizes.getStringOrEmpty(R.string.compress_hd_task_processing)
                    }
                    // processProgress 45 is shown as "45%"; tvProgress is written only in this
                    // branch.
                    val durStr = "${task.processProgress}%"

                    binding.tvProgress.text = durStr
                    progressStr
                } else {
                    // Date treats timestamp as epoch milliseconds, and the format uses the
                    // device's default locale and time zone.
                    val dateStr = SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(task.timestamp))
                    if (!TextUtils.isEmpty(dateStr)) {
                        CameraUtils.concatThree(size, "\n", dateStr)
                    } else {
                        size
                    }
                }
                binding.tvTaskInfo.text = info
            }
        }
    }

    companion object {
        const val PLACEHOLDER_ID = 0
    }
}
