package com.weltetec.depthEditor.app.page.lanvaVo

import android.os.Bundle
import app.base.PageNavigator
import app.camera.guide.DelegatingTouchListener2
import app.edit.opHistory.OpManager
import app.lanvavo.LanvaVoMenuController
import app.navbar.BasePageActivity
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.databinding.ActivityLanvaVoBinding
import com.weltetec.depthEditor.databinding.PageLanvaVoBottomMenuBinding
import com.weltetec.depthEditor.databinding.PageLanvaVoCanvasViewBinding
import lanvavo.LanvaVoCanvasHolder

/**
 * The region-fix page's activity. Like the crop page, it takes its page context from the
 * navigator and closes when none is registered.
 */
class LanvaVoActivity : BasePageActivity() {

    var pageContext: BaseLanvaVoPageContext? = null

    var binding: ActivityLanvaVoBinding? = null

    /** The bottom menu's controller: its tabs, tools, rules and nav buttons act on the page's state. */
    val menuController = LanvaVoMenuController()

    /** The canvas panel, held for the page's edit helper. */
    var canvasHolder: LanvaVoCanvasHolder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = PageNavigator.Holder.instance.findPage(BaseLanvaVoPageContext::class.java)
        pageContext = context
        if (context == null) {
            finish()
            return
        }
        context.bindActivity(this, savedInstanceState)
    }

    /**
     * Event types 1 and 2 create the layout, as on the crop page: the canvas panel, whose touches
     * paint through the page's edit helper, then the bottom menu over it, whose clicks and rules go
     * to the menu controller. Every event then shows the selected tab and tool and the undo/redo
     * state.
     */
    override fun onReceiveEvent(event: Event) {
        if (binding == null && (event.type == 1 || event.type == 2)) {
            val inflated = ActivityLanvaVoBinding.inflate(layoutInflater)
            binding = inflated
            setContentView(inflated.root)
        }
        val root = binding?.root ?: return
        val pageContext = pageContext ?: return
        if (menuController.binding == null) {
            val canvas = PageLanvaVoCanvasViewBinding.inflate(layoutInflater, root, true)
            val holder = LanvaVoCanvasHolder(pageContext.editHelper).apply { ownerPanel = canvas.root }
            canvasHolder = holder
            canvas.root.setOnTouchListener(DelegatingTouchListener2(holder, 3))
            val menu = PageLanvaVoBottomMenuBinding.inflate(layoutInflater, root, true)
            menuController.state = pageContext.renderController
            menuController.binding = menu
            for (button in listOf(
                menu.btnTabRegionFront, menu.btnTabRegionBack, menu.btnTabRegionSky,
                menu.btnBrush, menu.btnEraser, menu.btnFeather,
                menu.btnNavClose, menu.btnNavDone, menu.btnShowMask, menu.btnReset,
            )) {
                button.setOnClickListener(menuController::onMenuClick)
            }
            menu.ruleViewBrushPaintSize.setRange(0, 100, 5F, menuController.brushRuleListener)
            menu.ruleViewBrushPaintHardness.setRange(0, 100, 5F, menuController.eraserRuleListener)
            menu.ruleViewFeatherSize.setRange(0, 100, 5F, menuController.featherRuleListener)
            menu.undoRedoView.manager = pageContext.renderController.opManager as OpManager
            menu.undoRedoView.binding.btnUndo.setOnClickListener { menu.undoRedoView.onButtonClick(it) }
            menu.undoRedoView.binding.btnRedo.setOnClickListener { menu.undoRedoView.onButtonClick(it) }
        }
        val menu = menuController.binding ?: return
        val state = pageContext.renderController
        menu.btnTabRegionFront.isSelected = state.curTab2 == 0
        menu.btnTabRegionBack.isSelected = state.curTab2 == 1
        menu.btnTabRegionSky.isSelected = state.curTab2 == 2
        menu.btnBrush.isSelected = state.tool == 0
        menu.btnEraser.isSelected = state.tool == 1
        menu.btnFeather.isSelected = state.tool == 2
        menu.btnShowMask.isSelected = state.project.renderModel.lanvaVoModel.showMask
        menu.undoRedoView.updateButtons()
    }
}
