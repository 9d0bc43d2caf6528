/*
 * Finds the edit page's context through the navigator and closes at once when none is registered.
 * Otherwise it binds the layout, gives the context and its project file to the activity-scoped
 * view model, and adds the canvas, bottom menu, top and overlay fragments in one transaction. The
 * back key stops a periodic job, then forwards a Back bottom action to the view model. While the
 * activity is started, that job sends a resume lifecycle action every ten seconds. A pending
 * result left on the view model is shown as a save tip on resume, then cleared.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import editor.action.LifecycleAction
import editaction.BottomAction
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment.ElvoLiaBottomMenuFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.canvasFragment.ElvoLiaCanvasFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment.ElvoLiaOverlayFragment
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.topFragment.ElvoLiaEditTopFragment
import com.weltetec.depthEditor.databinding.ActivityElvoLiaEditBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.base.PageNavigator
import app.navbar.BasePageActivity

/**
 * Hosts the canvas, bottom menu, top and overlay fragments. All state comes from the
 * ElvoLiaEditPageContext registered with PageNavigator.
 */
class ElvoLiaEditActivity : BasePageActivity() {

    /**
     * Null until onCreate finds a registered context; it stays null only on the path where the
     * activity finishes at once.
     */
    private var pageContext: ElvoLiaEditPageContext? = null
    /**
     * Kept so onBackPressed can cancel the ten-second loop before the back action is handled.
     */
    private var collectJob: Job? = null

    val viewModel: ElvoLiaEditPageViewModel by viewModels()

    override fun onReceiveEvent(event: Event) {

    }

    override fun onBackPressed() {
        // Cancelling first ends the loop at its suspended delay, so no resume action reaches the
        // view model after back is pressed.
        collectJob?.cancel(null)

        viewModel.handleBottomAction(BottomAction.Back)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageContext = PageNavigator.Holder.instance.findPage(ElvoLiaEditPageContext::class.java)

        // With no context there is nothing to edit, so the method returns before any view or
        // fragment is created.
        if (pageContext == null) {
            finish()
            return
        }
        val activityBinding = ActivityElvoLiaEditBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)

        pageContext!!.bindActivity(this, savedInstanceState)

        // Set before the fragment transaction is committed, so the fragments are added after the
        // view model already holds the context and project file.
        viewModel.pageContext = pageContext
        viewModel.prjFileModel = pageContext!!.projectFile
        // Sent once on each onCreate, before the fragments are added.
        viewModel.handlePageAction(LifecycleAction.ExitAnimationAction)
        val supportFragmentManager = supportFragmentManager
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.add(R.id.fragment_canvas, ElvoLiaCanvasFragment())
        fragmentTransaction.add(R.id.fragment_bottom_menu, ElvoLiaBottomMenuFragment())
        fragmentTransaction.add(R.id.fragment_top, ElvoLiaEditTopFragment())
        fragmentTransaction.add(R.id.fragment_overlay, ElvoLiaOverlayFragment())
        // commit is asynchronous, so the fragments attach after onCreate returns, not during this
        // call.
        fragmentTransaction.commit()

        // While started, dispatch a resume action every 10 seconds.
        collectJob = lifecycleScope.launch {
            // repeatOnLifecycle cancels the block when the activity drops below STARTED and reruns
            // it on the next start. The delay therefore restarts each time: if the activity stops
            // 25 s after starting and starts again, the next action comes 10 s after that restart,
            // not at the 30 s mark.
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                delay(10 * 1000L)
                while (true) {
                    viewModel.handlePageAction(LifecycleAction.ResumeAction)
                    delay(10 * 1000L)
                }
            }
        }

        lifecycleScope.launch {
        }
    }

    override fun onResume() {
        super.onResume()
        // The result is shown once: the flag is cleared right after, so later resumes show nothing
        // until a new result is pending.
        if (viewModel.hasPendingResult) {
            viewModel.showSaveTips(viewModel.pendingResult)
            viewModel.hasPendingResult = false
        }
    }

}
