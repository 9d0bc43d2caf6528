/*
 * Drives a processing page whose state lives in the ElvoLiaPageContext that PageNavigator holds.
 * onCreate only binds the activity to that context. The layout is inflated on the first event of
 * type 1, and every later event repaints the buttons, progress text and player for the context's
 * state, 0 to 4. Button clicks go through onViewClicked, which cancels, leaves for the task page
 * or retries. onStop tears down the render process context and forces state 4, but only while the
 * context is active; view-later clears that flag first.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaPage

import app.navbar.BasePageActivity
import analytics2.Analytics
import android.os.Bundle
import android.view.View
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.renvovo.taskpage.BelleDorPageContext
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import com.weltetec.depthEditor.databinding.ActivityElvoLiaProcessBinding
import files.FileUtils
import app.renvovo.EnhanceMediaPaths
import app.base.PageNavigator
import app.enhance.remote.BelleDorManager
import app.enhance.remote.BelleDorManager2
import util.MainThread
import geometry2.GeometryUtils.setVisibleOrInvisible

/**
 * View over ElvoLiaPageContext; nearly every method dereferences pageContext with !!, so it must
 * stay non-null after onCreate.
 */
public open class ElvoLiaActivity : BasePageActivity() {
    /**
     * Stays null until the first event of type 1 arrives.
     */
    public var binding: ActivityElvoLiaProcessBinding? = null
    public var pageContext: ElvoLiaPageContext? = null

    // Dispatches the clicks of the process page's buttons by view.
    public fun onViewClicked(view: View) {
        // Only the listeners installed after inflation call this, so binding is set here.
        val binding = this.binding!!
        if (view === binding.ivCancel) {
            pageContext!!.onBackPressed()
        } else if (view === binding.tvCancel) {
            val pageContext = pageContext!!
            var task = pageContext.currentTask
            // A complete task is swapped for the task named by its bindTaskId, and no analytics
            // event is logged; findTask may return null, and then nothing is cancelled.
            if (task!!.isComplete()) {
                task = BelleDorManager.Holder.INSTANCE.findTask(task.bindTaskId)
            } else if (task.preprocessProgress < 1.0f) {
                // The first event is logged while preprocessing is below 1.0, the second once it
                // has reached it.
                Analytics.logEvent("独立一键出片_取消预处理")
            } else {
                Analytics.logEvent("独立一键出片_取消上传")
            }

            if (task != null) {
                // Cancel first, then hand the same task to scheduleTask and repaint through
                // notifyUpdate.
                BelleDorManager2.InstanceHolder.instance.cancelTask(task)
                pageContext.scheduleTask(task)
                pageContext.notifyUpdate()
            }
        } else if (view === binding.tvViewLater) {
            val pageContext = pageContext!!
            Analytics.logEvent("独立一键出片_稍后查看次数")
            val navigator = PageNavigator.Holder.instance
            // Clearing active before leaving keeps onStop from cancelling the task and forcing
            // state 4.
            pageContext.active = false
            MainThread.reset()
            val processContext = ElvoLiaRenderHolder.processContext
            if (processContext != null) {
                // Same teardown as onStop; nulling the holder lets later checks skip a stopped
                // context.
                ElvoLiaRenderHolder.pendingTag = ""
                processContext.addRootNode()
                ElvoLiaRenderHolder.processContext!!.stop()
                ElvoLiaRenderHolder.processContext = null
            }
            // Pops back to an existing task page rather than stacking a second one; otherwise it
            // opens one on category 1.
            if (navigator.hasPage(BelleDorPageContext::class.java)) {
                navigator.popUntil(BelleDorPageContext::class.java)
            } else {
                navigator.openPage(BelleDorPageContext(navigator, 1), true)
            }
        } else if (view === binding.clRetry) {
            val pageContext = pageContext!!
            // Retry restarts from state 0 and drops the old task from the manager's list.
            pageContext.state = 0
            if (pageContext.currentTask != null) {
                BelleDorManager.Holder.INSTANCE.tasks.remove(pageContext.currentTask)
            }
            val pendingPath = pageContext.pendingPath
            // The pending file is copied to a fresh media path, and the new task works on that
            // copy.
            pageContext.pendingPath = EnhanceMediaPaths.createMediaFilePath()
            FileUtils.copyFileByPath(pendingPath, pageContext.pendingPath)
            pageContext.lastTask = null
            pageContext.currentTask = null
            // Both task references are cleared first, so startOrResumeTask has no earlier task to
            // resume.
            pageContext.startOrResumeTask()
            pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }
    public final override fun onBackPressed() {
        // Back handling belongs wholly to the page context.
        pageContext!!.onBackPressed()
    }
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        pageContext = PageNavigator.Holder.instance.findPage(ElvoLiaPageContext::class.java)
        // With no registered context the activity closes at once and never binds.
        if (pageContext == null) {
            finish()
            return
        }

        pageContext!!.bindActivity(this, savedInstanceState)
    }
    public final override fun onDestroy() {
        super.onDestroy()
        // The page context ends together with this activity.
        pageContext?.finish()
    }
    public final override fun onReceiveEvent(event: Event) {
        // Checking binding for null keeps the inflation to once; the posted notifyUpdate repaints
        // after the root has been attached.
        if (event.type == 1 && binding == null) {
            binding = ActivityElvoLiaProcessBinding.inflate(layoutInflater)
            setContentView(binding!!.root)
            binding!!.root.post {
                pageContext?.notifyUpdate()
            }
            binding!!.run {
                ivCancel.setOnClickListener { onViewClicked(it) }
                tvCancel.setOnClickListener { onViewClicked(it) }
                tvViewLater.setOnClickListener { onViewClicked(it) }
                clRetry.setOnClickListener { onViewClicked(it) }
            }
        }
        // Events that arrive before inflation change nothing.
        val binding = this.binding ?: return
        // A finished context disables the root view.
        binding.root.isEnabled = !pageContext!!.finished2
        val pageContext = pageContext!!
        if (pageContext.state == 0) {
            setVisibleOrInvisible(binding.clBtn, false)
            setVisibleOrInvisible(binding.clTopMenu, false)
            setVisibleOrInvisible(binding.clProcessingText, true)
            // Progress is shown as a whole percent, so processProgress 42 becomes "42%";
            // frameIndex must be a valid index into loadingTextIds.
            binding.tvProgress.text = pageContext.processProgress.toString() + "%"
            binding.tvStage.setText(pageContext.loadingTextIds[pageContext.frameIndex])
            // The player restarts from 0 only when it is stopped, so repeated events don't rewind
            // a playing animation.
            if (!binding.pvPlayer.isPlaying) {
                binding.pvPlayer.setProgress(0.0)
                binding.pvPlayer.play()
                setVisibleOrInvisible(binding.pvPlayer, true)
            }
        } else if (pageContext.state == 1) {
            // In state 1 the button bar and cancel show only while bitmapPending holds, and the
            // stage text is fixed to uploading.
            setVisibleOrInvisible(binding.clBtn, pageContext.bitmapPending)
            setVisibleOrInvisible(binding.tvCancel, pageContext.bitmapPending)
            setVisibleOrInvisible(binding.tvViewLater, false)
            setVisibleOrInvisible(binding.clRetry, false)
            setVisibleOrInvisible(binding.clTopMenu, false)
            setVisibleOrInvisible(binding.clProcessingText, true)
            binding.tvProgress.text = pageContext.processProgress.toString() + "%"
            binding.tvStage.setText(R.string.magic_enhance_uploading)
            if (!binding.pvPlayer.isPlaying) {
                binding.pvPlayer.setProgress(0.0)
                binding.pvPlayer.play()
                setVisibleOrInvisible(binding.pvPlayer, true)
            }
        } else if (pageContext.state == 2) {
            // State 2 offers only view-later, leaving the user free to go while processing
            // continues.
            setVisibleOrInvisible(binding.clBtn, true)
            setVisibleOrInvisible(binding.tvCancel, false)
            setVisibleOrInvisible(binding.tvViewLater, true)
            setVisibleOrInvisible(binding.clRetry, false)
            setVisibleOrInvisible(binding.clTopMenu, false)
            setVisibleOrInvisible(binding.clProcessingText, true)
            binding.tvProgress.text = pageContext.processProgress.toString() + "%"
            binding.tvStage.setText(pageContext.loadingTextIds[pageContext.frameIndex])
            if (!binding.pvPlayer.isPlaying) {
                binding.pvPlayer.setProgress(0.0)
                binding.pvPlayer.play()
                setVisibleOrInvisible(binding.pvPlayer, true)
            }
        } else if (pageContext.state == 3) {
            // State 3 hides every button and shows only progress.
            setVisibleOrInvisible(binding.clBtn, false)
            setVisibleOrInvisible(binding.tvCancel, false)
            setVisibleOrInvisible(binding.tvViewLater, false)
            setVisibleOrInvisible(binding.clRetry, false)
            setVisibleOrInvisible(binding.clTopMenu, false)
            setVisibleOrInvisible(binding.clProcessingText, true)
            binding.tvProgress.text = pageContext.processProgress.toString() + "%"
            binding.tvStage.setText(pageContext.loadingTextIds[pageContext.frameIndex])
            if (!binding.pvPlayer.isPlaying) {
                binding.pvPlayer.setProgress(0.0)
                binding.pvPlayer.play()
                setVisibleOrInvisible(binding.pvPlayer, true)
            }
        } else if (pageContext.state == 4) {
            // State 4 is the retry layout: retry and the top menu show, the processing text and
            // player are hidden, and playback stops.
            setVisibleOrInvisible(binding.clBtn, true)
            setVisibleOrInvisible(binding.tvCancel, false)
            setVisibleOrInvisible(binding.tvViewLater, false)
            setVisibleOrInvisible(binding.clRetry, true)
            setVisibleOrInvisible(binding.clTopMenu, true)
            setVisibleOrInvisible(binding.clProcessingText, false)
            setVisibleOrInvisible(binding.pvPlayer, false)
            if (binding.pvPlayer.isPlaying()) {
                binding.pvPlayer.stop()
            }
        }
    }
    public final override fun onRestart() {
        super.onRestart()
        // Returning to the page re-arms the interruption handling in onStop.
        pageContext!!.active = true
    }
    public final override fun onResume() {
        super.onResume()
        pageContext!!.onResumePage()
    }
    public final override fun onStop() {
        super.onStop()
        // reprocessing is reset on every stop, whether or not the page is active.
        pageContext!!.onHidePage()
        pageContext!!.reprocessing = false
        // When the page is left while active, the task is cancelled and the state is forced to 4,
        // so coming back shows retry.
        if (pageContext!!.active) {
            val currentTask = pageContext!!.currentTask
            BelleDorManager2.InstanceHolder.instance.cancelTask(currentTask)
            pageContext!!.state = 4
            MainThread.reset()
            val processContext = ElvoLiaRenderHolder.processContext
            if (processContext != null) {
                ElvoLiaRenderHolder.pendingTag = ""
                processContext.addRootNode()
                ElvoLiaRenderHolder.processContext!!.stop()
                ElvoLiaRenderHolder.processContext = null
            }
        }
    }
}
