/*
 * Hosts the image enhance screen as an Activity whose state lives in an ImageEnhancePageContext
 * looked up through PageNavigator. onCreate binds that context, but the layout is inflated only
 * when onReceiveEvent first gets an event of type 1. From then on, every event re-syncs the
 * buttons, compare controls, canvas area, upload overlay and confirm dialog from the context.
 * Button clicks route through onModeViewClick and onTopBarClick into context methods, and both
 * ignore clicks while censorPending is set. The done button chooses between the result page, a
 * background save, a direct save and the purchase page, based on the shared EnhanceRecord and the
 * enhance config.
 */
package app.enhance.actions

import analytics2.Analytics
import android.animation.ValueAnimator
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.res.ResourcesCompat
import canvasstate.CompareLineAnimListener
import app.page.zoom.PageZoomController
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.renvovo.bean.EnhanceEvent
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDor
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.BaseImageEnhancePageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhanceActivity
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.ImageEnhancePageContext
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhanceCompareView
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePageCanvasAreaView
import com.weltetec.depthEditor.app.page.renvovo.enhancepage.canvasArea.EnhancePreviewView
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage.ElvoLiaPageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.page.result.ResultPageContext
import purchase.VipManager
import com.weltetec.depthEditor.databinding.ActivityImageEnhanceBinding
import com.weltetec.depthEditor.databinding.PageEnhanceCanvasAreaBinding
import app.context.AppInfo
import app.dispatch6.TaskRunnable4
import enhancerecord.EnhanceConfig
import enhancerecord.EnhanceRecord
import app.enhance.remote.BelleDorManager
import files.FileUtils
import app.geometry2.TransformArea
import listeners.ViewAnimatorUpdateListener
import app.ui.click.TouchHandler
import app.base.PageNavigator
import dialog2.ConfirmDialogView
import app.navbar.BasePageActivity
import tracking.PageInfo
import app.entitlement.PayRecordManager
import app.camera.callback.TaskRunnable
import app.context.ViewUtil
import app.dialogs.EnhanceUploadDialogPage
import java.util.concurrent.Executor

open class ImageEnhanceActivity2 : BasePageActivity() {
    /**
     * Stays null until the first type-1 event. Click listeners are attached only at that point, so
     * the !! in the click handlers always finds a binding.
     */
    @JvmField
    var binding: ActivityImageEnhanceBinding? = null
    @JvmField
    var pageContext: ImageEnhancePageContext? = null
    /**
     * Receives the context's uploadState as owner, plus the current event, on each onReceiveEvent.
     */
    @JvmField
    val canvasRenderer: EnhanceUploadDialogPage = EnhanceUploadDialogPage()
    /**
     * Rebound to the context's confirmDialog and redrawn on every event.
     */
    @JvmField
    val overlayController: ConfirmDialogView = ConfirmDialogView()

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    /**
     * Views are matched by identity against the binding. hdResultRetry and llRetry both retry the
     * task, and hdResultCompare has a listener but triggers nothing here.
     */
    fun onModeViewClick(view: View) {
        val binding = this.binding!!
        if (this.pageContext!!.censorPending) return
        if (view === binding.hdResultOri) {
            this.pageContext!!.onOriginalClick()
        } else if (view === binding.hdResultCompare) {
            // no action for the compare button
        } else if (view === binding.hdResultUltraHd) {
            this.pageContext!!.onUltraHdClick()
        } else if (view === binding.hdResultRetry) {
            this.pageContext!!.retryTask()
        } else if (view === binding.llAiGenerateTips) {
            this.pageContext!!.confirmDialog.show()
        } else if (view === binding.hdResultPortraitHd) {
            this.pageContext!!.onPortraitClick()
        } else if (view === binding.llRetry) {
            this.pageContext!!.retryTask()
        }
    }

    fun onTopBarClick(view: View) {
        val binding = this.binding!!
        if (this.pageContext!!.censorPending) return
        if (view === binding.ivCancel) {
            val pageContext = this.pageContext!!
            // Cancel uses the same guard as onBackPressed, so closing is refused while an upload
            // is active.
            if (!pageContext.censorPending && !pageContext.uploadState.active) {
                pageContext.finishPage()
            }
        } else if (view === binding.ivDone) {
            val pageContext = this.pageContext!!
            // Uses enhancedPath when that file exists, otherwise resultPath. An empty path ends
            // the click without saving.
            var savePath = pageContext.resultPath
            if (FileUtils.exists(pageContext.enhancedPath)) {
                savePath = pageContext.enhancedPath
            }
            if (!TextUtils.isEmpty(savePath)) {
                // Only modes 2 and 1 log an analytics event. Mode 0 logs none, and onReceiveEvent
                // disables the done button in that mode.
                val mode = pageContext.viewMode
                if (mode == 2) {
                    Analytics.logEvent("\u753b\u8d28\u589e\u5f3a_\u7ed3\u679c\u9875_\u4eba\u50cf\u6a21\u5f0f_\u4fdd\u5b58")
                } else if (mode == 1) {
                    Analytics.logEvent("\u753b\u8d28\u589e\u5f3a_\u7ed3\u679c\u9875_\u8d85\u6e05\u6a21\u5f0f_\u4fdd\u5b58")
                }
                val userImagePath = pageContext.currentTask!!.userImagePath
                val record = EnhanceRecord.Holder.INSTANCE
                // The shared EnhanceRecord status only applies when it refers to this task's user
                // image. For any other image a TaskRunnable4 runs on the executor instead.
                val sameImage = TextUtils.equals(userImagePath, record.imagePath)
                val executor: Executor = pageContext.taskExecutor
                if (sameImage) {
                    // Status 4 goes to the result page, status 2 saves through a TaskRunnable on the
                    // executor, and every other status goes through the purchase check.
                    val status = record.status
                    if (status == 4) {
                        // the enhancement is finished: hand the task to the result page
                        val task: BelleDor = pageContext.currentTask!!
                        val event = EnhanceEvent(2, task)
                        BelleDorManager.Holder.INSTANCE.eventBus.post(event)
                        pageContext.pageManager.popUntil(ResultPageContext::class.java)
                    } else if (status == 2) {
                        executor.execute(TaskRunnable(16, pageContext, savePath))
                    } else {
                        // A purchase is needed only when chargeType is 1, the user is not VIP and
                        // there is no valid "vip" pay record. A null config never needs a
                        // purchase; for example, chargeType 0 with a non-VIP user saves directly.
                        val config: EnhanceConfig? = pageContext.enhanceConfig
                        val needPurchase: Boolean
                        if (config != null && config.chargeType == 1) {
                            needPurchase = !VipManager.isVip() &&
                                    !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                        } else {
                            needPurchase = false
                        }
                        val saveAction = SaveResultRunnable(pageContext, savePath)
                        // Once purchaseShown is set, a later done click runs the save directly
                        // even if the user still has not paid. On the first qualifying click,
                        // saveAction is parked in pendingSave with waitingPurchase set instead of
                        // being run.
                        if (needPurchase && !pageContext.purchaseShown) {
                            // open the purchase page once and save after it returns
                            pageContext.purchaseShown = true
                            val source = PageInfo("\u8d85\u6e05\u4fee\u590d_\u5904\u7406\u9875")
                            PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage()
                            pageContext.waitingPurchase = true
                            pageContext.pendingSave = saveAction
                        } else {
                            // Runs synchronously on the click's thread, unlike the two executor
                            // paths above.
                            saveAction.run()
                        }
                    }
                } else {
                    // When the record belongs to a different image, the save goes to the executor
                    // as TaskRunnable4 kind 21 with the chosen path.
                    executor.execute(TaskRunnable4(21, pageContext, savePath))
                }
            }
        } else if (view === binding.ivCompareSwitch) {
            val pageContext: BaseImageEnhancePageContext = this.pageContext!!
            // allowCompare is read in onReceiveEvent to decide whether the compare line is
            // shown.
            pageContext.allowCompare = !pageContext.allowCompare
            pageContext.notifyViewChanged()
        }
    }

    /**
     * If no ImageEnhancePageContext is registered, the activity finishes at once. Android then
     * skips onResume and onStop, so their !! only run with a bound context. bindActivity needs
     * this instance to be an ImageEnhanceActivity, or the cast throws.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.pageContext = PageNavigator.Holder.instance.findPage(
            ImageEnhancePageContext::class.java
        )
        if (this.pageContext == null) {
            finish()
            return
        }
        this.pageContext!!.bindActivity(this as ImageEnhanceActivity, savedInstanceState)
    }

    final override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Back is ignored while censorPending is set or an upload is active.
     */
    final override fun onBackPressed() {
        val pageContext = this.pageContext!!
        if (!pageContext.censorPending && !pageContext.uploadState.active) {
            pageContext.finishPage()
        }
    }

    final override fun onResume() {
        super.onResume()
        this.pageContext!!.onResumePage()
    }

    final override fun onStop() {
        super.onStop()
        this.pageContext!!.onHidePage()
    }

    override fun onReceiveEvent(event: Event) {
        // Inflation and listener wiring happen once, on the first type-1 event. Any other event
        // that arrives earlier falls into the unexpected-state branch below.
        if (event.type == 1 && this.binding == null) {
            this.binding = ActivityImageEnhanceBinding.inflate(
                getLayoutInflater()
            )
            setContentView((this.binding!!.getRoot()))
            this.binding!!.ivCancel.setOnClickListener { onTopBarClick(it) }
            this.binding!!.ivDone.setOnClickListener { onTopBarClick(it) }
            this.binding!!.hdResultOri.setOnClickListener { onModeViewClick(it) }
            this.binding!!.hdResultCompare.setOnClickListener { onModeViewClick(it) }
            this.binding!!.hdResultUltraHd.setOnClickListener { onModeViewClick(it) }
            this.binding!!.hdResultPortraitHd.setOnClickListener { onModeViewClick(it) }
            this.binding!!.hdResultRetry.setOnClickListener { onModeViewClick(it) }
            this.binding!!.llAiGenerateTips.setOnClickListener { onModeViewClick(it) }
            this.binding!!.llRetry.setOnClickListener { onModeViewClick(it) }
            this.binding!!.ivCompareSwitch.setOnClickListener { onTopBarClick(it) }
            this.binding!!.ivCompare.setOnTouchListener(
                TouchHandler(
                    this,
                    5
                )
            )
        }
        val binding: ActivityImageEnhanceBinding? = this.binding
        if (binding == null) {
            App.onUnexpectedState()
            return
        }

        // The whole root is disabled while censorPending is set.
        binding.root.setEnabled(!this.pageContext!!.censorPending)

        if (binding != null) {
            val pageContext: ImageEnhancePageContext = this.pageContext!!
            ViewUtil.setVisibleOrGone(pageContext.showRetry, binding.llRetry)
            // Original mode (0) selects hdResultOri and disables done at half alpha; every other
            // mode enables it at full alpha.
            val resultOri: Boolean = pageContext.viewMode == 0
            ViewUtil.setSelectedAll(resultOri, binding.hdResultOri)
            if (resultOri) {
                ViewUtil.setEnabledAndAlpha(false, 0.5f, binding.ivDone)
            } else {
                ViewUtil.setEnabledAndAlpha(true, 1.0f, binding.ivDone)
            }
            ViewUtil.setSelectedAll(pageContext.viewMode == 1, binding.hdResultUltraHd)
            ViewUtil.setSelectedAll(pageContext.viewMode == 2, binding.hdResultPortraitHd)

            // setCompoundDrawables draws with the drawable's existing bounds, which start empty.
            // They are set to its minimum size first, otherwise the top icon would not appear.
            val drawable: Drawable? = ResourcesCompat.getDrawable(
                resources, 2131232812,
                null
            )
            binding.hdResultUltraHd.text = AppInfo.appContext.getResources().getText(2131890546)
            drawable!!.setBounds(
                0,
                0,
                drawable.getMinimumWidth(),
                drawable.getMinimumHeight()
            )
            binding.hdResultUltraHd.setCompoundDrawables(null, drawable, null, null)

            binding.llAiGenerateTips.visibility = View.VISIBLE

            // The compare view and its switch are hidden in original mode.
            binding.ivCompare.visibility = (if (pageContext.viewMode == 0) View.GONE else View.VISIBLE)
            binding.ivCompareSwitch.visibility =
                (if (pageContext.viewMode == 0) View.GONE else View.VISIBLE)

            // The switch's selected state mirrors allowCompare, which onTopBarClick toggles.
            binding.ivCompareSwitch.setSelected(pageContext.allowCompare)
        }

        if (this.binding != null) {
            // owner is assigned before dispatchState, so the dispatch sees the current upload
            // state.
            this.canvasRenderer.owner = this.pageContext!!.uploadState
            this.canvasRenderer.dispatchState(event, this.binding!!.root)

            this.binding!!.enhanceCanvasArea.setState(this.pageContext!!.pageHostBinder)
            val enhanceCanvasArea: EnhancePageCanvasAreaView = this.binding!!.enhanceCanvasArea
            if (enhanceCanvasArea.state != null) {
                // With three values, the animator splits 1500 ms into two equal linear segments.
                // It goes from 1.0 to 0.0 over the first 750 ms, then from 0.0 to 0.5 over the
                // next 750 ms.
                if (event.getExtraInfoAs(Any::class.java, "EVENT_INFO_ENHANCE_COMPARE_LINE_ANIMATE") != null) {
                    val animator = ValueAnimator.ofFloat(1.0f, 0.0f, 0.5f)
                    animator.setDuration(1500L)
                    animator.setInterpolator(LinearInterpolator())
                    animator.addUpdateListener(ViewAnimatorUpdateListener(enhanceCanvasArea, 1))
                    animator.addListener(CompareLineAnimListener(enhanceCanvasArea))
                    animator.start()
                }
                val type = event.type
                // Canvas layout is refreshed only for event types 1, 2 and 5, and only once the
                // preview has a non-zero width and height.
                if (type == 1 || type == 2 || type == 5) {
                    val previewState: PageZoomController = enhanceCanvasArea.state.helper
                    val areaBinding: PageEnhanceCanvasAreaBinding = enhanceCanvasArea.binding
                    areaBinding.svEnhancePreview.setState(previewState)
                    if (previewState.viewWidth > 0 && previewState.viewHeight > 0) {
                        val canvasContext: BasePageContext<*>? = enhanceCanvasArea.pageContext
                        if (canvasContext is BaseImageEnhancePageContext) {
                            if (canvasContext.allowCompare && canvasContext.viewMode != 0) {
                                // Without a task id, the line is hidden and initialScale is reset
                                // to 1.
                                if (previewState.getTaskId() == null) {
                                    previewState.initialScale = 1.0f
                                    areaBinding.enhanceCompareLine.visibility = View.INVISIBLE
                                } else if (!canvasContext.touchComparing) {
                                    areaBinding.enhanceCompareLine.visibility = View.VISIBLE
                                    // Line bounds are recomputed on a type-1 event or when the
                                    // event carries no user drag. This way, a drag keeps the
                                    // position the user chose.
                                    if (event.getExtraInfoAs(Any::class.java, "EVENT_USER_DRAG_LINE") == null ||
                                        event.type == 1
                                    ) {
                                        // place the compare line over the transformed image area
                                        val compareRect: RectF = enhanceCanvasArea.clipBounds
                                        // ensureInitArea runs before initArea and the transform
                                        // values are used.
                                        previewState.ensureInitArea()
                                        val transform: PositionTransformModel = previewState.transformModel
                                        val scale = transform.getScale()
                                        val offsetXRatioOfInitAreaW = transform.getOffsetXRatioOfInitAreaW()
                                        val offsetYRatioOfInitAreaH = transform.getOffsetYRatioOfInitAreaH()
                                        val box = TransformArea()
                                        val initArea: RectF = previewState.initArea
                                        box.setPosition(initArea.left, initArea.top)
                                        box.setSize(previewState.initArea.width(), previewState.initArea.height())
                                        box.scale(scale, scale)
                                        // The offsets are passed in pixels: each ratio times the
                                        // init area's size. For example, a ratio of 0.1 on a
                                        // 400-wide area gives 40.
                                        box.offset(
                                            previewState.initArea.width() * offsetXRatioOfInitAreaW,
                                            previewState.initArea.height() * offsetYRatioOfInitAreaH
                                        )
                                        val boxRect = RectF()
                                        boxRect.set(box.x, box.y, box.right(), box.bottom())
                                        // compareRect is the canvas area's clipBounds object, so
                                        // this call changes it in place. Its values are then
                                        // copied into the line's imageBounds before
                                        // updateClipRect.
                                        compareRect.set(boxRect)
                                        val enhanceCompareLine: EnhanceCompareView = areaBinding.enhanceCompareLine
                                        enhanceCompareLine.imageBounds.set(compareRect)
                                        enhanceCompareLine.updateClipRect()
                                    }
                                    // initialScale follows the line's relative separation, so the
                                    // preview value tracks where the line sits.
                                    previewState.initialScale = areaBinding.enhanceCompareLine.getRelativeSeparate()
                                } else {
                                    areaBinding.enhanceCompareLine.visibility = View.INVISIBLE
                                }
                            } else {
                                // With compare off, initialScale is zeroed in non-original modes
                                // unless a touch comparison is running, and the line is hidden.
                                if (canvasContext.viewMode != 0 && !canvasContext.touchComparing) {
                                    previewState.initialScale = 0.0f
                                }
                                areaBinding.enhanceCompareLine.visibility = View.INVISIBLE
                            }
                        } else if (canvasContext is ElvoLiaPageContext) {
                            // ElvoLia pages always hide the compare line.
                            areaBinding.enhanceCompareLine.visibility = View.INVISIBLE
                        }
                        val svEnhancePreview: EnhancePreviewView = areaBinding.svEnhancePreview
                        // A render is requested only once a renderer is attached.
                        if (svEnhancePreview.renderer != null) {
                            svEnhancePreview.requestRender()
                        }
                    }
                }
            }

            // The dialog sync runs for every event, outside the type filter above.
            this.overlayController.data = this.pageContext!!.confirmDialog
            this.overlayController.updateView(this.binding!!.root)
        }
    }
}
