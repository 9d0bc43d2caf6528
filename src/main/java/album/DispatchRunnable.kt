/*
 * Packs one of several deferred actions into a single Runnable. The kind field picks the action,
 * and receiver plus the three args are cast to the types that action expects, so a mismatched
 * combination fails with ClassCastException when run. Kinds 0 and 1 hand work on to another
 * executor, kind 2 binds a DSLR camera intro header, and kind 3 runs bitmap segmentation for a
 * thread waiting on a latch. A kind outside 0 to 3 does nothing.
 */
package album

import android.graphics.Bitmap
import android.util.Log
import android.util.Pair
import androidx.media3.exoplayer.PayloadTaskRunnable
import app.camera.dslrintro.DslrIntroPage
import app.dispatch6.AlbumLoadTask
import app.listeners.AlbumEntry
import app.page.multidelete.DialogContext
import ai.segment.BitmapSegmenter
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.camera.model.DSLRCameraBean
import com.weltetec.depthEditor.app.page.cyriLix.render.CyriLixMaskNode
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.weltetec.depthEditor.databinding.RvItemDslrCameraIntroTopBinding
import app.toast.ToastUtils
import app.task3.TaskQueue
import scope.PrjFileHelper
import analytics.ThreadUtils
import ui.ClickActionListener
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class DispatchRunnable(
    val kind: Int, val receiver: Any?, val arg1: Any?, val arg2: Any?, val arg3: Any?) : Runnable {
    override fun run() {
        when(this.kind) {
            0 -> {
                val context = this.receiver as BaseAlbumPageContext<*>
                // Nothing runs here: the work is submitted to the queue's executor, with the model
                // and the runnable passed through unchanged.
                val queue: TaskQueue = this.arg1 as TaskQueue
                val model = this.arg2 as PrjFileModel?
                val runnable = this.arg3 as Runnable?
                queue.executor.execute(PayloadTaskRunnable(context, 3, model, runnable))
            }
            1 -> {
                val dialogContext = this.receiver as DialogContext
                // The entry, pair and list may be null and are forwarded as they are to the
                // background task.
                val entry = this.arg1 as AlbumEntry?
                val pair = this.arg2 as Pair<*, *>?
                val list = this.arg3 as List<*>?
                ThreadUtils.execute(AlbumLoadTask(2, dialogContext, entry, pair, list), "")
            }
            2 -> {
                val holder = this.receiver as DslrIntroPage.TopInfoHolder
                val adapter = this.arg1 as DslrIntroPage.IntroPhotoAdapter
                val page = this.arg2 as DslrIntroPage
                val selectBean = this.arg3 as DSLRCameraBean
                val binding: RvItemDslrCameraIntroTopBinding = holder.binding
                // Only the back button uses selectBean; the icon, the color thumbnail, the name
                // and the intro below all come from the adapter's cameraBean.
                binding.ivBack.setOnClickListener(ClickActionListener(3, page, selectBean))
                Glide.with(binding.ivCameraIcon).load(adapter.cameraBean.thumbFilePath).into(binding.ivCameraIcon)
                val requestManager: RequestManager = Glide.with(binding.ivCameraColor)
                val cameraBean = adapter.cameraBean
                requestManager.load(cameraBean.getLocalIntroColorThumbPath()).into(binding.ivCameraColor)
                // cameraName and introText are cast to string maps before being passed to
                // PrjFileHelper.getLocalizedString.
                binding.tvName.setText(PrjFileHelper.getLocalizedString(cameraBean.cameraName as Map<String, String>?))
                binding.tvIntro.setText(PrjFileHelper.getLocalizedString(cameraBean.introText as Map<String, String>?))
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val fgBitmap: Ref.ObjectRef<Any?> = this.receiver as Ref.ObjectRef<Any?>
                val bitmap: Bitmap = this.arg1 as Bitmap
                val maskNode: CyriLixMaskNode = this.arg2 as CyriLixMaskNode
                val latch: CountDownLatch = this.arg3 as CountDownLatch

                try {

                    fgBitmap.element = BitmapSegmenter.segment(bitmap)
                } catch (e: Exception) {
                    Log.e(maskNode.nodeId, "onUserClickRegionTabFront: ", e)
                } finally {
                    // Runs whether or not segmentation succeeded. The input bitmap is recycled, so
                    // the caller must not use it afterwards, and the latch is always counted down,
                    // so a failure never leaves a waiter blocked.
                    bitmap.recycle()
                    latch.countDown()
                }
            }
        }
    }
}
