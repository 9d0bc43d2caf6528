/*
 * TaggedRunnable packs many unrelated deferred actions into one Runnable. The constructor stores
 * an integer tag and two untyped payloads, and run() chooses a branch by tag, casting first and
 * second to the types that branch expects. Callers must pair each tag with payloads of matching
 * types, because a mismatch throws ClassCastException when the task runs, not when it is built.
 * The branches update report state, album lists, render nodes, view layout and animations, or
 * prune the project cache; any tag without a branch renames the current thread while running a
 * nested Runnable. The class holds no state beyond its three final fields, so all mutation lands
 * on the payload objects.
 */
package androidx.activity

import app.listener3.MelmeMexReport
import app.selneTro.MakeupPenRenderNode
import ui.albumops.SinglePrjOpState
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import app.camera.topbar.CameraTopSecondAuxHolder
import app.camera.benefits.BenefitsAnimationUpdater
import app.camera.benefits.BenefitsAnimatorListener
import app.camera.benefits.BenefitsHolder
import app.camera.benefits.BenefitsPagListener
import app.render3.AudioEncoder
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.ccd.model.MediaSaveResult
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.BaseAlbumPageContext
import com.weltetec.depthEditor.app.page.melmemex.entity.ReportResponse
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.camera.fragment.bottom.params.CameraBottomParamsFragment
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearAnimationListener
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.baseIntroduceView.IntroduceViewBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.RalriLioRecordModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.FishEyeModel
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsPage
import com.weltetec.depthEditor.app.page.home.portraitRetouchTips.PortraitRetouchTipsPage.Companion.assetUrl
import com.weltetec.depthEditor.app.page.elvoLia.render.node.ExportNode
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.databinding.LayoutCyriLixBottomFragmentBinding
import com.weltetec.depthEditor.databinding.LayoutCameraNewUserBenefitsBinding
import com.weltetec.depthEditor.databinding.LayoutCameraTopSecondAuxiliaryViewBinding
import com.weltetec.depthEditor.databinding.PageHomePortraitRetouchBinding
import com.weltetec.depthEditor.databinding.PagePurchase2025NewyearViewholderBinding
import com.weltetec.depthEditor.databinding.PagePurchase2026SpringFestivalViewHolderBinding
import com.prilaren.aecommon.text.AppUIRegularTextView
import com.prilaren.jni.segment.SegmentHelper
import com.prilaren.vavcomposition.utils.file.FileLocation
import app.imageutils.CommonUtils
import app.render.check.LogoOrigImageDecodeNode
import app.beauty.preset.FinalDepthImageNode
import app.beauty.preset.PrjFileInfoNode
import depth.util.DepthUtils
import assets.FrameResDownloadCallback
import app.callback.FilterIntroduceConfig
import app.branovia.BranoViaView
import app.renvovo.EnhanceLauncher
import app.renvovo.ImageLoadRequest
import java.io.File
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref
import app.velvanix.node.FishEyeLensNode
import media.LocalMediaSaver
import util.MainThread
import app.util3.MediaUtil
import app.anim2.AnimatorStarter
import app.anim2.NewYearPurchaseViewHolder
import org.libpag.PAGFile
import paths.AnalysisPaths
import app.prjfile.save.ProjectFileManager
import app.page.flare.LensBlurGestureHandler
import app.page.flare.RadialCenterGestureLayer
import app.depth.ReLensAppProcessContext
import app.dslr.render.AbstractRenderModel
import app.dslr.render.CameraRenderModel
import app.dslr.render.CameraRenderModel2
import app.dslr.render.DslrCameraRenderModel
import app.page.overlay.RenderStartTask
import ai.segment.BitmapSegmenter
import app.purchase.ui.SpringFestivalViewHolder
import app.toast.ToastUtils
import app.tune2.TuneZendaTiaNode
import app.context.ScreenUtil
import analytics.ThreadUtils

class TaggedRunnable(
    @JvmField val tag: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    /**
     * Only the branches for tags 21, 24 and 25 hand work to MainThread; every other branch runs
     * entirely on whatever thread executes this Runnable.
     */
    override fun run() {
        when (tag) {
            3 -> {
                val response = second as ReportResponse?
                val analyzer = first as MelmeMexReport
                // reportSent is cleared on every outcome: success, failure or a null response.
                analyzer.reportSent = false
                // Only a non-null response with reportSuccess marks the page as reported and
                // stores true under AIGC_HAVE_SUBMIT_REPORT through SpHelper.
                if (response != null && response.reportSuccess) {
                    analyzer.pageContext.hasReport = true
                    SpHelper.putValue(true, "AIGC_HAVE_SUBMIT_REPORT")
                    val reportId = response.reportId

                    val successState = analyzer.pageContext.successDialogState
                    successState.reportId = reportId
                    // dialogShown lets only the first success dispatch the dialog event, and
                    // reportPending is likewise consumed so it yields one extra dispatch.
                    if (!successState.dialogShown) {
                        successState.dialogShown = true
                        successState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                    if (analyzer.reportPending) {
                        analyzer.reportPending = false
                        analyzer.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                    }
                }
                // Dispatched on every path, so a success with both flags set sends SCALE three
                // times: once for the dialog, once for the pending report and once here.
                analyzer.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }

            4 -> {
                val path = second as String
                // Tag 4: the path is passed to the shared image load holder with the argument 1,
                // then the enhance flow starts with the page's pending task.
                val page = first as BaseAlbumPageContext<*>
                ImageLoadRequest.ImageLoadRequestHolder.INSTANCE.load(1, path)
                EnhanceLauncher.launch(path, true, page.pendingTask)
            }

            5 -> {
                val albumManager = first as SinglePrjOpState
                val key = second as String

                // Takes the first cached location whose path contains the key as a substring, so
                // an earlier entry whose path also contains the key wins; with no match nothing
                // happens, not even the toast.
                val keyPrjInfo =
                    ProjectFileManager.InstanceHolder.INSTANCE.prjFileCache.fileLocations.firstOrNull { it.path.contains(key) }
                keyPrjInfo?.let {
                    val ctx = albumManager.pageContext
                    when (ctx) {
                        is BaseAlbumPageContext<*> -> {
                            val cache = ctx.getAlbumCache()
                            // The entry goes to the head only when the list already has items, so
                            // an empty list is left untouched; index 0 with a range of one keeps
                            // the adapter in step with the single insert.
                            if (cache.items.size > 0) {
                                cache.items.add(0, it)
                                cache.notifyItemRangeInserted(0, 1)
                            }
                        }

                        is PortfolioPageContext -> {
                            val albumPanel = ctx.albumEntry
                            // albumEntry may be null for a portfolio page, so it is checked before
                            // its items are read.
                            if (albumPanel != null && albumPanel.items.size > 0) {
                                albumPanel.items.add(0, it)
                                albumPanel.notifyItemRangeInserted(0, 1)
                            }
                        }
                    }
                    // The toast shows whenever a location matched, whatever kind of page context
                    // the state holds.
                    ToastUtils.showShort(CommonUtils.application.getString(2131887249))
                }
            }

            // Tag 6 hands the view and the media bean to the static save helper together with the
            // argument 12.
            6 -> CameraAreaView2.saveVideoFramesWithDefaults(
                first as CameraAreaView2,
                second as CameraMediaBean,
                12
            )


            8 -> {
                val target = second as IntroduceViewBean
                (first as BranoViaView).binding?.let { binding ->
                    val config = FilterIntroduceConfig.INSTANCE
                    val beans = config.beans
                    // Falls back to the first page when the bean list or the bean is missing
                    val bean = if (beans != null) config.getBeanById(target.id) else null
                    // Example: if the bean sits third in beans, indexOf gives 2; false switches
                    // the pager to that page without a scroll animation.
                    val index = if (beans != null && bean != null) beans.indexOf(bean) else 0
                    binding.vpLensIntroduce.setCurrentItem(index, false)
                }
            }

            9 -> {
                val benefitsHolder = first as BenefitsHolder
                val binding = second as LayoutCameraNewUserBenefitsBinding
                // The flag and the 80 ms animator are both handed to the PAG listener; this branch
                // never starts the animator itself.
                val pagDrawListener = Ref.BooleanRef()
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.duration = 80L
                animator.addListener(BenefitsAnimatorListener(benefitsHolder))
                animator.addUpdateListener(BenefitsAnimationUpdater(binding, 0))
                val pagFile = PAGFile.Load(App.instance.assets, "pag/qy_animation.pag")
                binding.pagView.setComposition(pagFile)
                // With libpag, a repeat count of 1 plays the loaded animation once.
                binding.pagView.setRepeatCount(1)
                binding.pagView.addListener(BenefitsPagListener(binding, pagDrawListener, animator))
                binding.pagView.play()
            }

            10 -> {
                val fragment = second as CameraBottomParamsFragment
                (first as AppUIRegularTextView).setVisibility(View.GONE)
                fragment.binding.ivVelvaNix.visibility = View.VISIBLE
                fragment.binding.ivVelvaNix.setSelected(true)
            }


            12 -> {
                val fragment = first as CyriLixBottomFragment
                val binding = second as LayoutCyriLixBottomFragmentBinding
                // The tab margin is flBeauty's x position truncated to whole pixels;
                // notifyDataSetChanged rebinds every tab so the new margin applies.
                fragment.tabAdapter?.tabMarginStart = binding.flBeauty.x.toInt()
                fragment.tabAdapter?.notifyDataSetChanged()
            }

            // Tag 13 stores the source location on the decode node; a null payload clears it.
            13 -> (first as LogoOrigImageDecodeNode).imageLocation = second as FileLocation?

            15 -> {
                val gestureLayer = first as RadialCenterGestureLayer
                // radialCenterFl holds x and y as fractions of the root width and of the canvas
                // height computed below.
                val radialCenterFl = second as FloatArray
                gestureLayer.binding?.let {
                    val height = it.root.height
                    val width = it.root.width
                    val actScreenHeight =
                        ((gestureLayer.gestureView as LensBlurGestureHandler).pageContext.activity as EditActivity).binding.bottomMenuContainer.getMaxDisFromChildMenuMenuTopToScreenBottom()
                    val topMenuHeight =
                        ((gestureLayer.gestureView as LensBlurGestureHandler).pageContext.activity as EditActivity).binding.topMenu.height
                    // Example: root height 2000, top menu 150 and bottom distance 450 give
                    // canvasHeight 1400; a center of (0.5, 0.5) on width 1080 places the icon at x
                    // = 540 minus 24 dp and y = 700 minus 24 dp plus 150.
                    gestureLayer.canvasHeight = height - topMenuHeight - actScreenHeight
                    val x = radialCenterFl[0] * width - ScreenUtil.dpToPx(24f)
                    val y =
                        radialCenterFl[1] * gestureLayer.canvasHeight - ScreenUtil.dpToPx(24f) + topMenuHeight
                    val params =
                        it.ivRadialCenter.layoutParams as FrameLayout.LayoutParams
                    params.leftMargin = x.toInt()
                    params.topMargin = y.toInt()
                    // Translations are reset so that the margins alone decide where the icon sits,
                    // dropping any earlier translation.
                    it.ivRadialCenter.translationY = 0f
                    it.ivRadialCenter.translationX = 0f
                    it.ivRadialCenter.layoutParams = params
                    it.ivRadialCenter.visibility = View.VISIBLE
                }
            }

            16 -> {
                val node = first as FishEyeLensNode
                val model = second as FishEyeModel
                // Values are copied into the node's existing model instead of swapping the
                // reference, so code holding node.fishEyeModel sees the new values.
                node.fishEyeModel.copyValueFrom(model)
            }

            17 -> {
                val node = first as MakeupPenRenderNode
                val type = second as String
                // Tag 17 sets the mask type string on the makeup pen node.
                node.yellowMaskType = type
            }

            18 -> {
                val task = first as RenderStartTask
                val context = second as ReLensAppProcessContext
                // Tag 18 wraps the render task in a TuneHdActionRunnable with tag 4 and hands it
                // to the context's runSerially.
                context.runSerially(TuneHdActionRunnable(task, 4))
            }

            19 -> {
                val node = first as FinalDepthImageNode
                val fixModel = second as RalriLioRecordModel
                // The flag and the fix model are always set together in this branch.
                node.hasFixRecord = true
                node.fixModel = fixModel
            }

            // Tag 20 stores the project file path; null is accepted.
            20 -> (first as PrjFileInfoNode).prjFilePath = second as String?
            21 -> {
                val page = first as PortraitRetouchTipsPage
                val portraitRetouchBinding = second as PageHomePortraitRetouchBinding
                // The bitmap lives in an ObjectRef so that the posted lambda reads the final,
                // possibly scaled bitmap; a failed decode leaves run() without touching the
                // banner.
                val ref = Ref.ObjectRef<Bitmap>()
                ref.element = BitmapFactory.decodeFile(
                    "home/themePage/PortraitRetouch/introduce_professional_bg.webp".assetUrl()
                ) ?: return
                // Example: a screen width of 1080 and an image 720 pixels wide give a scale of
                // 1.5, so a 720x400 source becomes 1080x600; equal widths skip the copy.
                val scale =
                    DepthUtils.getScreenWidth().toFloat() / ref.element!!.width.toFloat()
                // Any Exception or OutOfMemoryError during scaling is swallowed, and the failure
                // comes before the reassignment, so ref.element keeps the unscaled bitmap.
                try {
                    val srcWidth = ref.element!!.width.toFloat()
                    val srcHeight = ref.element!!.height.toFloat()
                    if (scale != 1f) {
                        val matrix = Matrix()
                        matrix.postScale(scale, scale)
                        val src = ref.element!!
                        val bitmap = Bitmap.createBitmap(
                            src,
                            0,
                            0,
                            srcWidth.toInt(),
                            srcHeight.toInt(),
                            matrix,
                            true
                        )
                        // createBitmap can return its source unchanged, so only a distinct source
                        // is recycled; recycling the returned bitmap would free the image about to
                        // be shown.
                        if (bitmap !== src) {
                            src.recycle()
                        }
                        ref.element = bitmap
                    }
                } catch (ignored: Exception) {
                } catch (ignored: OutOfMemoryError) {
                }
                // Decoding and scaling run on the calling thread, and only setImageBitmap is
                // posted to the main thread.
                MainThread.post({
                    portraitRetouchBinding.bgBanner.setImageBitmap(
                        ref.element!!
                    )
                })
            }

            // Tag 22 stores the export path on the node.
            22 -> (first as ExportNode).exportPath = second as String

            24 -> {
                val holder = first as NewYearPurchaseViewHolder
                val binding = second as PagePurchase2025NewyearViewholderBinding

                // The value goes from 0.85 to 1 over 200 ms; the update listener is built with
                // mode 1, and the reveal listener receives the binding.
                val revealAnimator = ValueAnimator.ofFloat(0.85f, 1.0f)
                revealAnimator.duration = 200

                revealAnimator.addUpdateListener(
                    NewYearAnimationListener(
                        holder,
                        1
                    )
                )

                revealAnimator.addListener(NewYearPurchaseViewHolder.RevealAnimationListener(binding))

                // The animator starts after a delay of 100 through AnimatorStarter with the
                // argument 0, not immediately.
                MainThread.postDelayed(
                    100,
                    AnimatorStarter(
                        0,
                        revealAnimator
                    )
                )
            }

            25 -> {
                val holder = first as SpringFestivalViewHolder
                val binding = second as PagePurchase2026SpringFestivalViewHolderBinding

                // Tag 25 uses the same timing as tag 24, with update mode 2, its own card reveal
                // listener and starter argument 1.
                val revealAnimator = ValueAnimator.ofFloat(0.85f, 1.0f)
                revealAnimator.duration = 200

                revealAnimator.addUpdateListener(
                    NewYearAnimationListener(
                        holder,
                        2
                    )
                )

                revealAnimator.addListener(SpringFestivalViewHolder.CardRevealListener(binding))

                MainThread.postDelayed(
                    100,
                    AnimatorStarter(
                        1,
                        revealAnimator
                    )
                )
            }

            26 -> {
                val manager = first as ProjectFileManager
                val callback = second as Runnable?
                val cache = manager.prjFileCache
                // The editing id is read once before the loop and compared with each removed
                // project's id.
                val cachePrjId = cache.editingPrjId
                val fileCashes = cache.fileLocations
                for (fileData in fileCashes) {
                    val prjId = cache.getPrjIdForLocation(fileData)
                    // Only entries with fileFrom 0 are checked; each one whose file is missing on
                    // disk is removed from the cache.
                    if (fileData.fileFrom == 0 && !File(fileData.path).exists()) {
                        cache.removeProject(prjId)
                        // 清除草稿id
                        if (TextUtils.equals(cachePrjId, prjId)) {
                            cache.editingPrjFileKv.putString("SP_KEY_EDITING_PRJ_FILE_ID", null).apply()
                        }
                    }
                }
                // The optional callback runs once after pruning, on the same thread, and is
                // skipped when null.
                if (callback != null) {
                    callback.run()
                }
            }

            27 -> {
                val downloadCallback = first as FrameResDownloadCallback
                val resId = second as String
                // Tag 27 removes the resource id from the manager's pending downloads.
                downloadCallback.manager.pendingDownloads.remove(resId)
            }

            else -> {
                // Runs the task under a temporary thread name
                val threadName = first as String?
                val runnable = second as Runnable?
                val previousName = Thread.currentThread().name
                Thread.currentThread().name = threadName
                try {
                    runnable?.run()
                } finally {
                    // The earlier thread name comes back even if the nested task throws; a null
                    // runnable just renames the thread and restores it.
                    Thread.currentThread().name = previousName
                }
            }
        }
    }
}
