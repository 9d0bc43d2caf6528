/*
 * Hosts the CyriLix editing page. It looks up its page context from the navigator and copies that
 * context's data into the view model. It then adds four fragments to their containers. Tab actions
 * drive the page: Init on creation, CropPageClosed on every resume, and ShowHint on back.
 */
package com.weltetec.depthEditor.app.page.cyriLix

import android.os.Bundle
import androidx.activity.viewModels
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.cyriLix.fragment.canvasFragment.CanvasFragment
import com.weltetec.depthEditor.app.page.cyriLix.fragment.overlayFragment.CyriLixOverlayFragment
import com.weltetec.depthEditor.app.page.cyriLix.fragment.topFragment.CyriLixTopFragment
import com.weltetec.depthEditor.databinding.ActivityCyriLixBinding
import dispatch.TaskRunnable
import action.TabAction
import app.navbar.BasePageActivity
import app.base.PageNavigator

class CyriLixActivity : BasePageActivity() {

    companion object {
        const val FLAG_DEFAULT = 0x0
    }

    val viewModel: CyriLixViewModel by viewModels()

    private var binding: ActivityCyriLixBinding? = null

    var pageContext: CyriLixPageContext? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If no page context is registered, the activity finishes and returns before inflating, so
        // no fragments are added.
        pageContext = PageNavigator.Holder.instance.findPage(CyriLixPageContext::class.java)
        // The local val shadows the property, giving a non-null value for the rest of the method.
        val pageContext = pageContext ?: kotlin.run {
            finish()
            return
        }

        binding = ActivityCyriLixBinding.inflate(layoutInflater).apply {
            setContentView(this.root)
        }

        // The context is bound to the activity before the view model reads its data.
        pageContext.bindActivity(this, savedInstanceState)

        viewModel.pageContext = pageContext
        viewModel.fileLocation = pageContext.data.fileLocation
        viewModel.mmd = pageContext.data.mmd
        // The edit state's own models are filled from the page data's models through
        // copyValueFrom.
        viewModel.editState.tuneModel2.copyValueFrom(pageContext.data.tuneModel)
        viewModel.editState.elvoLiaModel2.copyValueFrom(pageContext.data.elvoLiaModel)
        viewModel.cameraMediaBean = pageContext.data.cameraMediaBean
        binding?.let {
            // The task runs later from the root view's message queue, not during onCreate.
            it.root.post(TaskRunnable(12, this, it))
        }
        //初始化
        supportFragmentManager.beginTransaction().apply {
            add(R.id.flCanvas, CanvasFragment())
            add(R.id.flBottomSub, CyriLixBottomFragment())
            add(R.id.flTop, CyriLixTopFragment())

            add(R.id.panelHost, CyriLixOverlayFragment())
            commit()
        }

        // commit only schedules the transaction, so the fragments may not be attached yet when
        // Init is handled.
        viewModel.handleTabAction(TabAction.Init)
    }

    override fun onResume() {
        super.onResume()
        // This also runs on the first resume, right after Init.
        viewModel.handleTabAction(TabAction.CropPageClosed)
    }

    override fun onReceiveEvent(event: Event) {

    }

    /**
     * super is not called, so back presses never finish the activity here; they only send
     * ShowHint.
     */
    override fun onBackPressed() {
        viewModel.handleTabAction(TabAction.ShowHint)
    }
}
