/*
 * Routes many list-item and panel clicks through one View.OnClickListener. The integer action
 * picks a branch, and each branch casts target and data to the types it expects before calling
 * into that adapter, controller, page or activity. No state is kept beyond the three constructor
 * values, so each instance serves a single click site. If action does not match the runtime types
 * of target or data, the cast fails with a ClassCastException at click time, not at construction.
 * Action 8 and any other unlisted value fall into the report-selection else branch.
 */
package app.listeners

import android.view.View
import app.camera.shootmode.ShootModeAdapter
import app.filter.shop.TagAdapter
import app.tune.TuneParamsConfig
import camera.presetshop.PresetShopPage
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.melmemex.entity.QueryReportResponse
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.changeShootModeView.ShootMode
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.BeautyPanelAdapter
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DslrStyleAdapter
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DslrStyleRvBean
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.sidecontinuouszoom.SideZoomController
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorConfig
import com.weltetec.depthEditor.app.page.camera.model.BraviNorShopBean
import com.weltetec.depthEditor.app.page.camera.model.PCameraFacePresetBean
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.StyleAction
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixBottomFragment
import com.weltetec.depthEditor.app.page.cyriLix.fragment.bottomFragment.CyriLixTabBean
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.tune.bean.TuneParamsListItemInfo
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bottomPanel.bean.USPBean
import com.weltetec.depthEditor.app.page.home.functionPanel.HomeFunctionPanelController
import com.weltetec.depthEditor.app.page.reportlist.ReportListActivity
import com.weltetec.depthEditor.app.serviceManager.RenderDebugManager
import analytics2.Analytics
import scope.PrjFileHelper

/**
 * Shared click listener; [action] selects which handler runs on [target] with [data].
 */
class ClickDispatcher(
    val action: Int,
    val target: Any?,
    val data: Any?
) : View.OnClickListener {

    /**
     * The clicked view v is never read; each branch works only from action, target and data.
     */
    override fun onClick(v: View) {
        when (action) {
            0 -> {
                // Action 0 forwards a delete to the adapter's listener, and a null listener makes
                // the click do nothing. A null fileItem is still passed on.
                val holder = target as PhotoListAdapter.PhotoViewHolder
                val fileItem = data as FileItem?
                val listener = holder.adapter.listener
                listener?.onItemDelete(fileItem)
            }

            1 -> {
                val view = target as PresetShopPage
                val bean = data as BraviNorShopBean
                // Action 1 runs only when the page has a state. selectPreset is called even when
                // the id lookup returns null, but the second analytics event is logged only for a
                // found preset. disable() runs last, after selection and logging.
                view.state?.apply {
                    val presetBean = BraviNorConfig.instance.getPresetById(bean.id)
                    val panel = owner.presetPanelView
                    panel.selectPreset(presetBean, false)
                    Analytics.logEvent("相机_预设_商店页_使用预设")
                    presetBean?.let { preset ->
                        Analytics.logEvent("相机_预设_商店页_使用预设_" + PrjFileHelper.getLocalizedString(preset.name))
                    }
                    disable()
                }
            }

            2 -> {
                val holder = target as ShootModeAdapter.ShootModeViewHolder
                val mode = data as ShootMode?
                holder.adapter.controller?.run {
                    setMode(mode)
                }
            }

            3 -> {
                val adapter = target as BeautyPanelAdapter
                val presetBean = data as PCameraFacePresetBean?
                adapter.onPresetClick?.invoke(presetBean!!)
            }

            4 -> {
                val adapter = target as DslrStyleAdapter
                val model = data as DslrStyleRvBean
                // The style id is wrapped in a StyleAction, so the adapter's callback receives an
                // intent rather than the bean.
                adapter.onItemClick.invoke(StyleAction.OnUserClickStyle(model.styleId))
            }

            5 -> {
                val controller = target as SideZoomController
                val holder = data as SideZoomController.ZoomWheelAdapter.ZoomItemViewHolder
                // layoutPosition is read at click time, so it reflects the item's current position
                // in the layout.
                controller.viewModel.dispatch(CameraAction3.ClickContinuousSideZoomAction(holder.layoutPosition))
            }

            6 -> {
                val adapter = target as CyriLixBottomFragment.TabAdapter
                val tab = data as CyriLixTabBean?
                adapter.onTabSelected(tab!!)
            }

            7 -> {
                val panel = target as MaskEditPanel
                val holder = data as MaskEditPanel.TuneParamsAdapter.TuneParamsViewHolder
                val mEdit = panel.page as MaskEditTab
                // The holder's position indexes the shared TuneParamsConfig list, so the panel
                // must show items in that order. For example, position 2 opens the page for the
                // third entry's paramsId. A position outside the list throws.
                val paramsId = TuneParamsConfig.tuneParamsList[holder.layoutPosition].paramsId
                val page = mEdit.pageContext
                // Open the tune page that belongs to the tapped parameter
                when (paramsId) {
                    "light" -> page.serviceManager.lightTunePage.run {
                        // In each branch suppressReset is set before show2() is called. An
                        // unmatched paramsId opens nothing.
                        suppressReset = true
                        show2()
                    }

                    "white balance" -> page.serviceManager.whiteBalancePage.run {
                        suppressReset = true
                        show2()
                    }

                    "color" -> page.serviceManager.colorTunePage.run {
                        suppressReset = true
                        show2()
                    }

                    "hsl" -> page.serviceManager.tuneHslPage.run {
                        suppressReset = true
                        show2()
                    }

                    "curve" -> page.serviceManager.curveEditTab.run {
                        suppressReset = true
                        show2()
                    }

                    "motion" -> page.serviceManager.motionBlurMenu.run {
                        suppressReset = true
                        show2()
                    }

                    "grain" -> page.serviceManager.grainTunePage.run {
                        suppressReset = true
                        show2()
                    }

                    "glow" -> page.serviceManager.glowTuneMenu.run {
                        suppressReset = true
                        show2()
                    }

                    "detail" -> page.serviceManager.tuneDetailPage.run {
                        suppressReset = true
                        show2()
                    }

                    else -> {}
                }
            }


            9 -> {
                val adapter = target as TagAdapter
                val holder = data as TagAdapter.TagViewHolder
                // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the item is
                // being removed. The call is skipped when onTagSelected is null.
                adapter.onTagSelected?.invoke(holder.bindingAdapterPosition)
            }

            10 -> {
                val controller = target as HomeFunctionPanelController
                val uspBean = data as USPBean
                // The panel's state is collapsed before the chosen USP is handed to the bottom
                // panel.
                controller.state.expanded = false
                controller.state.pageContext.bottomPanel.onUspSelected(uspBean)
            }

            else -> {
                val report = target as ReportListActivity
                val bean = data as QueryReportResponse
                report.pageContext.run {
                    // Toggle the report's selection
                    if (containsReportId(bean.reportId)) {
                        reportIds.remove(bean.reportId)
                    } else {
                        // Adding uses !!, so a null reportId that is not already contained throws.
                        reportIds.add(bean.reportId!!)
                    }
                    // SCALE is dispatched after either a removal or an addition.
                    dispatchEvent(Event.EventPresets.SCALE)
                }
            }
        }
    }
}
