package com.weltetec.depthEditor.app.page.ralriLio

import android.os.Bundle
import android.view.ViewGroup
import app.threads.TouchListener
import app.base.PageNavigator
import app.dispatch6.DispatchRunnable4
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.RalriLioBottomMenu2
import com.weltetec.depthEditor.databinding.ActivityRalriLioBinding
import com.weltetec.depthEditor.databinding.PageRalriLioCanvasViewBinding
import depth.fix.DepthSurfaceView
import depth.fix.SurfaceCallback
import ralrilio.RalriLioClickHandler

/**
 * The RalriLio edit page's activity. Like the crop page, it takes its page context from the
 * navigator and closes when none is registered.
 */
class RalriLioActivity : BasePageActivity() {

    var pageContext: BaseRalriLioPageContext? = null

    var binding: ActivityRalriLioBinding? = null

    /** The page's canvas (its canvas-view binding, surface and gesture state); the gestures read its size. */
    val canvasController = RalriLioClickHandler()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = PageNavigator.Holder.instance.findPage(BaseRalriLioPageContext::class.java)
        pageContext = context
        if (context == null) {
            finish()
            return
        }
        context.bindActivity(this, savedInstanceState)
    }

    /** The bottom menu's view (tabs, rules, undo/redo, close and done), drawn from the page's bottom menu. */
    val bottomMenuView = RalriLioBottomMenu2()

    /**
     * Event types 1 and 2 create the layout, as on the crop page. The canvas goes in first, under
     * the bottom menu: its buttons go to the canvas controller. Its depth surface lies under the
     * canvas's views, filling the canvas; touches that the views above leave (the depth picker's)
     * reach it and go to the page's gesture controller, which takes the surface's size as the
     * picker's area once it is laid out. Every event then redraws the bottom menu from the page's
     * state.
     */
    override fun onReceiveEvent(event: Event) {
        if (binding == null && (event.type == 1 || event.type == 2)) {
            val inflated = ActivityRalriLioBinding.inflate(layoutInflater)
            binding = inflated
            setContentView(inflated.root)
        }
        val root = binding?.root ?: return
        val pageContext = pageContext ?: return
        if (canvasController.binding == null) {
            val canvas = PageRalriLioCanvasViewBinding.inflate(layoutInflater, root, true)
            canvasController.binding = canvas
            canvasController.state = pageContext.pickerState
            for (button in listOf(canvas.ivBtnMagnify, canvas.ivBtnShrink, canvas.btnDepthColorTypeSwitch, canvas.tvPreview)) {
                button.setOnClickListener(canvasController::handleClick)
            }
            val surface = DepthSurfaceView(this, null, 0)
            canvas.root.addView(surface, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            surface.holder.addCallback(SurfaceCallback(surface))
            surface.setOnTouchListener(TouchListener(canvasController, 1))
            canvasController.presenter = surface
        }
        canvasController.presenter?.post(DispatchRunnable4(canvasController, 26))
        bottomMenuView.state = pageContext.bottomMenu
        bottomMenuView.refresh(event, root)
    }

}
